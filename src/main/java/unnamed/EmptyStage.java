package unnamed;

import fi.caldedor.Robot.Level;

/**
 * Stage for level 1 without own obstacles.
 */
public final class EmptyStage extends Level {

    /**
     * No clearObstacles override, so obstacle setup is whatever Level provides.
     */
    public EmptyStage() {
        super(1);
    }
}
