package unnamed;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level with many moving obstacles in rows and columns.
 */
public final class ObstacleStage extends Level {

    /**
     * Constructs level.
     */
    public ObstacleStage() {
        super(24);
    }

    /**
     * Creates new obstacles.
     */
    protected final void clearObstacles() {
        // Four rows alternate right and left at speed 1, with different x spacing in each row.
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(130, 50)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(50, 50)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(120, 110)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(80, 110)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(120, 170)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(0, 170)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(120, 240)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(0, 240)));
        
        // Columns sit at x 40 and 150. Objects starting at y 0 move up and wrap to the
        // bottom after one step. Objects at y 280 move down.
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.UP, new Point(40, 0)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.DOWN, new Point(40, 280)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.UP, new Point(150, 0)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.DOWN, new Point(150, 280)));        
    }
}
