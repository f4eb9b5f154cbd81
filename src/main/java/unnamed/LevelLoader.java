package unnamed;

import fi.caldedor.Robot.RobotMain;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Utility class for loading level stages from resources.
 */
public final class LevelLoader {

    /**
     * Cached level count. Zero until it has been computed from the level
     * images found. Note that if image is not found, functions assume that
     * maxim level count has been reached.
     */
    private static int levelCount = 0;

    /** Empty method to avoid initializing of object. */
    private LevelLoader() {
    }

    /**
     * Returns maxim level count.
     *
     * @return maximum level count.
     */
    public static int getLevelCount() {

        // Check to see if level count has been already computed
        if (levelCount == 0) {
            // Counts consecutive images from level1.png upward, stopping at the first gap or after
            // 100. level0 is not counted. A result of 0 is not cached, so it is recomputed on
            // every call.
            int i;

            // Loop accepted levels
            for (i = 0; i < 100; i++) {
                // Check if level exists
                if (loadLevel(i + 1) == null) {
                    // Level can't be loaded, break loop
                    break;
                }
            }

            // Store level count
            levelCount = i;
        }

        // Check if app is free version. App names ending in "free", in any case, get half the
        // count, rounded down: 25 levels give 12.
        if (RobotMain.getAppName().toLowerCase().endsWith("free")) {
            // Return maxim level count devided by two
            return levelCount / 2;
        }

        return levelCount;
    }

    /**
     * Loads level image from resources and returns it.
     *
     * @param levelID ID of the image being loaded.
     *
     * @return The loaded image, or <code>null</code> if it can't be loaded.
     */
    public static Image loadLevel(int levelID) {
        // Initialize image to null
        Image image = null;
        try {
            // Level 21 loads "/level21.png". A missing file yields null instead of an exception.
            image = Image.createImage("/level" + levelID + ".png");
        }
        catch (IOException ex) {
            // Image loading failed
            image = null;
        }

        return image;
    }
}
