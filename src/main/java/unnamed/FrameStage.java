package unnamed;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level with blinking obstacles.
 */
public final class FrameStage extends Level {

    /**
     * Timing base in frames: visibleFrom is 2 * timeUnit = 180 or 1.5 * timeUnit = 135, and
     * visibleUntil is 2.5 * timeUnit = 225 for all four rows.
     */
    private int timeUnit = 90;
    
    public FrameStage() {
        // Call parent
        super(LevelLoader.loadLevel(0), 21);

        // Clear off to create moving objects
        clearObstacles();
    }

    /**
     * Clears potential obstacles from the level and creates few new objects.
     */
    protected final void clearObstacles() {
        // Rows at y 40 and height - 144 show on frames 181 to 225. Rows at y 92 and height - 92
        // show on frames 136 to 225.
        addObstacle(new MovingObject(LevelLoader.loadLevel(21), timeUnit + timeUnit, 
                                            timeUnit + timeUnit + timeUnit / 2, MovingObject.INVISIBLE,
                                            new Point (0,40)));
        
        addObstacle(new MovingObject(LevelLoader.loadLevel(21), timeUnit / 2 + timeUnit, timeUnit + timeUnit + timeUnit / 2, 
                                            MovingObject.INVISIBLE, new Point(0, 92)));
        
        addObstacle(new MovingObject(LevelLoader.loadLevel(21), timeUnit + timeUnit, timeUnit + timeUnit  + timeUnit / 2,
                                            MovingObject.INVISIBLE, new Point(0, getHeight() - 40 - 104)));
        
        addObstacle(new MovingObject(LevelLoader.loadLevel(21), timeUnit / 2 + timeUnit, timeUnit + timeUnit + timeUnit / 2, 
                                            MovingObject.INVISIBLE, new Point(0, getHeight() - 40 - 52)));
    }
}
