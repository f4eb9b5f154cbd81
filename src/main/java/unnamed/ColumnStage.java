package unnamed;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level where few columns goes through screen.
 */
public final class ColumnStage extends Level {

    /**
     * Class constructor 
     */
    public ColumnStage() {
        super(7);
    }

    /**
     * Clears legacy obstacles from the stage and creates new to it.
     */
    protected final void clearObstacles() {
        // Call parent
        super.clearObstacles();
        
        // Add obstacles to the level
        // Middle row moves right, outer rows move left, all at speed 2.
        addObstacle(new MovingObject(getWallImage(), 2, MovingObject.LEFT,  new Point(0, getHeight() / 4)));
        addObstacle(new MovingObject(getWallImage(), 2, MovingObject.RIGHT,  new Point(0, getHeight() / 2)));
        // Divides before multiplying: a height of 322 gives 80 * 3 = 240.
        addObstacle(new MovingObject(getWallImage(), 2, MovingObject.LEFT,  new Point(0, getHeight() / 4 * 3)));
    }
}
