package unnamed;

import fi.caldedor.Robot.Level;

/**
 * Stage where light rays appear periodically on the screen.
 */
public final class FlashStage extends Level {

    /** Counter used to switch rays on and off. */
    private int frameCount = 0;
    
    /** Rays sprite. */
    private ImageSprite flashSprite = null;

    /**
     * Class constructor.
     */
    public FlashStage() {
        // Call parent
        super(LevelLoader.loadLevel(0), 19);

        // Add light rays sprite
        flashSprite = new ImageSprite(LevelLoader.loadLevel(19));
        // Make ray invisible
        flashSprite.setVisible(false);
        // Add sprite to the level
        addHazard(flashSprite);
    }

    /**
     * Updates stage. increase frame count and
     * determines if ray is drawn on the screen or disabled.
     */
    public final void updateObstacles() {
        // Increase frame count
        frameCount++;
        
        // If limit is reached, hide
        if (frameCount >= 220) {
            // Hide ray
            flashSprite.setVisible(false);
            
            // Reset counter
            frameCount = 0;
        } 
        else {
            // If count has reached limit, show rays
            if (frameCount >= 200) {
                // Show rays
                flashSprite.setVisible(true);
            }
        }
    }
}
