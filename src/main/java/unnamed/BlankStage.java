package unnamed;

import fi.caldedor.Robot.Level;

/**
 * Stage for level 5 without own obstacles.
 */
public final class BlankStage extends Level {

    /**
     * Class constructor.
     */
    public BlankStage() {
        // Call parent
        super(5);
    }
}
