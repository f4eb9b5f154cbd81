package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Point;

/**
 * Level with a big blinking wall.
 */
public final class WallStage extends Level {

    /**
     * Static, so it is loaded once for all WallStage instances. A failed load stays null and is
     * retried on the next clearObstacles call.
     */
    private static Image wallImage2;

    /**
     * Class constructor.
     */
    public WallStage() {
        super(22);
    }

    /**
     * Clears level from potential earlier laid walls and creates few new walls.
     */
    protected final void clearObstacles() {
        // Load wall image only once
        if (wallImage2 == null) {
            try {
                wallImage2 = Image.createImage("/wall2.png");
            }
            catch (IOException ex) {
                // Report error
                ex.printStackTrace();
            }
        }

        // Set wall to stage
        if (wallImage2 != null) {
            // Shows on updates 351 to 500 of each 501-update cycle.
            addObstacle(new MovingObject(wallImage2,
                    350, 500, MovingObject.INVISIBLE,
                    new Point(95, 0)));
        }
    }
}
