/*
 * Loads each image once, trying the classpath first and then the local file system, and caches an
 * icon wrapper for it under the combined path so later calls return the same icon.
 */
package com.ur.program.internal;

import com.ur.swing.ImageIconWrapper;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;

public class ImageLoader {

    // Lazy loaded resources.
    private static final HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();
    
    public static Icon getIconImage(String basePath, String filename) {
        // No separator is added, so "/img/" + "a.png" gives "/img/a.png" but "/img" + "a.png"
        // gives "/imga.png".
        String fullPath = basePath + filename;
        if (!cachedIconResources.containsKey(fullPath)) {
            // A failed load still caches a wrapper around a null image, so that path is never
            // retried.
            cachedIconResources.put(fullPath, new ImageIconWrapper(fullPath, tryToLoadImage(fullPath)));
        }
        return cachedIconResources.get(fullPath);
    }
    
    private static BufferedImage tryToLoadImage(String fullPath) {
        try {
            // Try loading image as resource from inside jar
            return ImageIO.read(ImageLoader.class.getResource(fullPath));
        } catch (Exception e) {
            try {
                // Try loading from local filesystem
                return ImageIO.read(new File(fullPath)); 
            } catch (Exception e2) {
                Log.debug("Failed to load image '" + fullPath + "'.");
                return null;
            }
        }
    }
}
