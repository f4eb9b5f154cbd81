package unnamed;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level with rows.
 */
public final class RowsStage extends Level {

    /**
     * Construction.
     */
    public RowsStage() {
        super(23);
    }

    /**
     * Clears obstacles. Creates rows of obstacles.
     */
    protected final void clearObstacles() {
        // Rows at y 50 and 170 move right, and rows at y 110 and 240 move left, all at speed 1.
        // An x of 0 starts one image width off the left edge.
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT, new Point(120, 50)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(0, 50)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(120, 110)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(0, 110)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(120, 170)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.RIGHT,  new Point(0, 170)));
        
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(120, 240)));
        addObstacle(new MovingObject(getWallImage(), 1, MovingObject.LEFT,  new Point(0, 240)));
    }
}
