/*
 * A list holding two ImageResource icons, search then search-exit, added at construction, plus a
 * static helper resolving an icon to its resource URL.
 */
package com.ur.program;

import com.ur.program.internal.ImageResource;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;

public class ScreenshotIcons extends ArrayList<Icon> {
    ImageResource images = new ImageResource();

    public ScreenshotIcons() {
        add(images.programSearch());
        add(images.programSearchExit());
    }

    public static URL asResource(Icon icon) {
        return ImageResource.asResource(icon);
    }
}
