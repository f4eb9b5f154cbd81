package unnamed;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level with moving lanes.
 */
public final class ScrollStage extends Level {

    /**
     * Class constructor.
     */
    public ScrollStage() {
        // Call parent
        super(6);
    }

    /**
     * Clears previous objects from stage and creates new.
     */
    protected final void clearObstacles() {
        // Call parent
        super.clearObstacles();
        
        // Add obstacles
        // Both lanes move at speed 2, y 100 rightward and y 250 leftward. Both
        // start at x minus the image width.
        addObstacle(new MovingObject(getWallImage(), 2, MovingObject.RIGHT,  new Point(0, 100)));
        addObstacle(new MovingObject(getWallImage(), 2, MovingObject.LEFT,  new Point(0, 250)));
    }
}
