package unnamed;

import fi.caldedor.Robot.Ball;
import fi.caldedor.Robot.Level;

/**
 * Stage where an overlay sprite is shown depending on the ball state.
 */
public final class ToggleStage extends Level {

    private ImageSprite sprite = null;

    public ToggleStage() {
        super(LevelLoader.loadLevel(0), 20);

        sprite = new ImageSprite(LevelLoader.loadLevel(20));
        addHazard(sprite);
    }

    /**
     * Visibility is recomputed on every call, so the sprite follows Ball.getState() without
     * keeping any state of its own.
     */
    public final void updateObstacles() {
        // Show sprite only while ball is running
        if (Ball.getState() == Ball.RUNNING) {
            sprite.setVisible(true);
        }
        else {
            sprite.setVisible(false);
        }
    }
}
