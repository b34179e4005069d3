/*
 * Supplies icons for the program view, loading each image by file name through ImageLoader with a
 * fallback chain. It tries the images path from Settings first; if that throws a
 * NullPointerException, it tries a g3 folder on non-g5 generations and finally the g5 folder. The
 * first static block sets the generation flag from a system property, and the second, which must
 * come after it, loads every icon once during class initialization. Each @Key accessor repeats the
 * lookup on every call, and asResource maps a returned icon back to a URL.
 */
package com.ur.program.internal;

import com.ur.lang.resources.Key;
import com.ur.view.Settings;

import java.net.URL;

import javax.inject.Singleton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

@Singleton
public class ImageResource {

    /**
     * Starts true and is overwritten by the next static block; static blocks run in source order,
     * so the preload block below sees the value read from the property.
     */
    private static boolean isG5 = true;
    static {
        String generation = System.getProperty("polyscope.generation", "g5");
        // Only a case-insensitive match of g5 sets the flag: "G5" gives true, "g3" or "g5x" gives
        // false, and an unset property defaults to "g5" and so gives true.
        isG5 = generation.equalsIgnoreCase("g5");
    }

    static {
        // Preload all icons into the image cache.
        tryGetImage("swipe_left.png");
        tryGetImage("destacking.png");
        tryGetImage("node_list.png");
        tryGetImage("force_simple.png");
        tryGetImage("save_small_hover.png");
        tryGetImage("program_small.png");
        tryGetImage("force_motion.png");
        tryGetImage("save_small.png");
        tryGetImage("swipe_right.png");
        tryGetImage("program-search.png");
        tryGetImage("program_tree.png");
        tryGetImage("program-search-exit.png");
        tryGetImage("question_mark.png");
        tryGetImage("stacking.png");
        tryGetImage("arrow_next_search.png");
        tryGetImage("force_point.png");
        tryGetImage("program_small_hover.png");
        tryGetImage("link_icon.png");
        tryGetImage("arrow_previous_search.png");
    }

    /**
     * A NullPointerException is the only failure that starts the fallback; any other exception
     * from ImageLoader propagates at once.
     */
    private static Icon tryGetImage(String path) {
        try {
            return ImageLoader.getIconImage(Settings.loadImagesPath(), path); // Load from configured images path
        } catch (NullPointerException nullPointer) {
            try {
                // On g5 systems the g3 folder is skipped; on others, a NullPointerException from
                // the g3 load falls through to the g5 folder.
                if (!isG5) {
                    return ImageLoader.getIconImage("/images/g3/", path); // Load icon from g3 folder
                }
            } catch (NullPointerException ignore) {}
            // This last attempt sits inside the outer catch, so a NullPointerException here
            // reaches the caller, and during the preload it fails class initialization.
            return ImageLoader.getIconImage("/images/g5/", path); // Load icon from default/g5 folder
        }
    }
    
    @Key("swipe_left.png")
    public Icon swipeLeft() {return tryGetImage("swipe_left.png");}

    @Key("destacking.png")
    public Icon destacking() {return tryGetImage("destacking.png");}

    @Key("node_list.png")
    public Icon nodeList() {return tryGetImage("node_list.png");}

    @Key("force_simple.png")
    public Icon forceSimple() {return tryGetImage("force_simple.png");}

    @Key("save_small_hover.png")
    public Icon saveSmallHover() {return tryGetImage("save_small_hover.png");}

    @Key("program_small.png")
    public Icon programSmall() {return tryGetImage("program_small.png");}

    @Key("force_motion.png")
    public Icon forceMotion() {return tryGetImage("force_motion.png");}

    @Key("save_small.png")
    public Icon saveSmall() {return tryGetImage("save_small.png");}

    @Key("swipe_right.png")
    public Icon swipeRight() {return tryGetImage("swipe_right.png");}

    @Key("program-search.png")
    public Icon programSearch() {return tryGetImage("program-search.png");}

    @Key("program_tree.png")
    public Icon programTree() {return tryGetImage("program_tree.png");}

    @Key("program-search-exit.png")
    public Icon programSearchExit() {return tryGetImage("program-search-exit.png");}

    @Key("question_mark.png")
    public Icon questionMark() {return tryGetImage("question_mark.png");}

    @Key("stacking.png")
    public Icon stacking() {return tryGetImage("stacking.png");}

    @Key("arrow_next_search.png")
    public Icon arrowNextSearch() {return tryGetImage("arrow_next_search.png");}

    @Key("force_point.png")
    public Icon forcePoint() {return tryGetImage("force_point.png");}

    @Key("program_small_hover.png")
    public Icon programSmallHover() {return tryGetImage("program_small_hover.png");}

    @Key("link_icon.png")
    public Icon linkIcon() {return tryGetImage("link_icon.png");}

    @Key("arrow_previous_search.png")
    public Icon arrowPreviousSearch() {return tryGetImage("arrow_previous_search.png");}


    // Helper to convert Icons from this class to resource URLs.
    public static URL asResource(Icon iconFromImageResource) {
        // The cast throws ClassCastException for any Icon that is not an ImageIcon; the
        // description is resolved as a resource path against this class, and getResource returns
        // null when nothing matches.
        return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }
}
