package unnamed;

import fi.caldedor.Robot.Level;

/**
 * Stage where there is no obstacles.
 */
public final class PlainStage extends Level {

    /**
     * Class constructor.
     */
    public PlainStage() {
        // Call parent
        super(2);
    }

    /**
     * Clears obstacles. Empty method does nothing.
     */
    protected final void clearObstacles() {
    }
}
