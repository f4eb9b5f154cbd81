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
        // Four rows alternate right (type 2) and left (type 1) at speed 1, with different x
        // spacing in each row.
        addObstacle(new MovingObject(getWallImage(), 1, 2,  new Point(130, 50)));
        addObstacle(new MovingObject(getWallImage(), 1, 2,  new Point(50, 50)));
        
        addObstacle(new MovingObject(getWallImage(), 1, 1,  new Point(120, 110)));
        addObstacle(new MovingObject(getWallImage(), 1, 1,  new Point(80, 110)));
        
        addObstacle(new MovingObject(getWallImage(), 1, 2,  new Point(120, 170)));
        addObstacle(new MovingObject(getWallImage(), 1, 2,  new Point(0, 170)));
        
        addObstacle(new MovingObject(getWallImage(), 1, 1,  new Point(120, 240)));
        addObstacle(new MovingObject(getWallImage(), 1, 1,  new Point(0, 240)));
        
        // Columns sit at x 40 and 150. Objects starting at y 0 move up (type 3) and wrap to the
        // bottom after one step. Objects at y 280 move down (type 4).
        addObstacle(new MovingObject(getWallImage(), 1, 3, new Point(40, 0)));
        addObstacle(new MovingObject(getWallImage(), 1, 4, new Point(40, 280)));
        
        addObstacle(new MovingObject(getWallImage(), 1, 3, new Point(150, 0)));
        addObstacle(new MovingObject(getWallImage(), 1, 4, new Point(150, 280)));        
    }
}
