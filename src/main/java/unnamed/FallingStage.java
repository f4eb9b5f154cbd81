package unnamed;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level where an object falls down the screen.
 */
public final class FallingStage extends Level {

    /**
     * Class constructor.
     */
    public FallingStage() {
        super(13);
    }

    /**
     * Clears potential obstacles from the level and adds new falling object to
     * it.
     */
    protected final void clearObstacles() {
        // Call parent
        super.clearObstacles();

        // Add falling object to the stage. It moves down at speed 1, centred horizontally;
        // setPosition turns its y of 0 into minus its height.
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.DOWN,
                    new Point(getWidth() / 2 - getWallImage().getWidth() / 2, 0)));

    }
}
