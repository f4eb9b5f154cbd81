package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite with a no-op update hook; MovingObject overrides it to move or blink each frame.
 */
public class ImageSprite extends Sprite {
    
    public ImageSprite(Image image) {
        super(image);
    }

    /**
     * Updates the sprite. Does nothing by default.
     */
    public void update() {
    }
}
