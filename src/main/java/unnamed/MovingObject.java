package unnamed;

import fi.caldedor.Robot.Point;
import fi.caldedor.Robot.RobotMain;

import javax.microedition.lcdui.Image;

/**
 * Moving object in levels. This class provides easy access to objects that move
 * around in the game, such as falling object.
 */
public final class MovingObject extends ImageSprite {

    /** Left direction. */
    public static final int LEFT = 1;
    
    /** Right direction. */
    public static final int RIGHT = 2;
    
    /** Up direction. */
    public static final int UP = 3;
    
    /** Down direction. */
    public static final int DOWN = 4;

    /** Invisible, toggle between time */
    public static final int INVISIBLE = 5;

    /**
     * Speed of the object in level, in pixels per update call. A negative speed reverses the
     * direction.
     */
    private int speed = 0;
    
    /** Direction of movement. */
    private int type;

    /** Number of frame when this should be visible. */
    private int visibleFrom = 0;

    /** Number of frame when this should be NOT be visible. */
    private int visibleUntil = 0;

    /** Frame count when tested against visibleFrom and visibleUntil. */
    private int timer = 0;

    /**
     * Class constructor. Constructs moving object and sets it to declared
     * position.
     * 
     * @param image The image of the object.
     * @param speed The speed of the object in pixels.
     * @param type The type of the object.
     * @param point The position in the stage.
     */
    public MovingObject(Image image, int speed, int type, Point point) {
        // Call parent
        super(image);

        // Logging
        new ClassLogger(this);
        
        // Set speed and type
        this.speed = speed;
        // The type must be set before setPosition below, which applies the off-screen correction
        // only for types LEFT to DOWN.
        this.type = type;
        
        // Set position to this moving object
        this.setPosition((int) point.getX(), (int) point.getY());
    }

    /**
     * Class constructor. This constructor also sets timer where the object's
     * visibility is updated.
     *
     * @param image
     * @param visibleFrom When visible.
     * @param visibleUntil When visibility is lost.
     * @param newType Unused, type is always INVISIBLE.
     * @param point Coordinates.
     */
    public MovingObject(Image image, int visibleFrom, int visibleUntil, int newType, Point point) {
        // Call parent
        super(image);

        // Logging
        new ClassLogger(this);
        
        // Set from and to
        // Example with 350/500: hidden while the timer is up to 350, shown from 351 to 500, then
        // hidden with the timer reset at 501.
        this.visibleFrom = visibleFrom;
        this.visibleUntil = visibleUntil;

        // Set this to be invisible by default. Type is forced to INVISIBLE before setPosition,
        // so a 0 coordinate is kept as given.
        this.type = INVISIBLE;
        
        // Reset timer
        this.timer = 0;
        
        // Hide sprite
        setVisible(false);

        // Set position to this moving object
        this.setPosition((int) point.getX(), (int) point.getY());
    }

    
    /**
     * Updates the object. This method should be called whenever update is
     * desired, afterwards game scene can be repainted. 
     */
    public final void update() {
        // Check object movement type
        switch (type) {
            // Go left
            case LEFT: {
                // Decrease speed from X-position frame by frame
                move(-speed, 0);
                // Moving cases break instead of returning so the wrap-around check after the
                // switch runs.
                break;
            }
            // Go right
            case RIGHT: {
                // Increase speed from X-position frame by frame
                move(speed, 0);
                break;
            }
            // Go up
            case UP: {
                // Decrease speed from Y-position frame by frame
                move(0, -speed);
                break;
            }
            // Go down
            case DOWN: {
                // Increase speed from Y-position frame by frame
                move(0, speed);
                break;
            }
            // Blink
            case INVISIBLE: {
                // Increase timer
                timer++;
                
                // See if it is over time to go invisible
                if (timer > visibleUntil) {
                    // Reset timer
                    timer = 0;
                    
                    // Make sprite invisible
                    setVisible(false);
                    
                    // Return here
                    return;
                }

                // See if it is time to be visible
                if (timer > visibleFrom) {
                    // Make sprite visible
                    setVisible(true);
                }

                // Return nothing
                return;
            }
            // Unknown types do not move but still reach the wrap check below. That check fixes at
            // most one edge per call, against the screen size from RobotMain. A reset to 0 passes
            // through setPosition and lands one image size off-screen.
            default:
                // Movement type is unknown. Just return;
                break;
        }

        // Check so that sprite is visible in the game
        if (getY() > RobotMain.getScreenHeight()) {
            // Sprite is too below, re-enter from top
            setPosition(getX(), 0);
        }
        else if (getY() < 0 - getHeight()) {
            // Sprite is too high, re-enter from bottom
            setPosition(getX(), RobotMain.getScreenHeight());
        }
        // Check so that sprite is visible in the game
        else if (getX() > RobotMain.getScreenWidth()) {
            // Sprite is too at right, re-enter from left
            setPosition(0, getY());
        }
        else if (getX() < 0 - getWidth()) {
            // Sprite is too at left, re-enter from right
            setPosition(RobotMain.getScreenWidth(), getY());
        }
    }

    /**
     * Sets position for the sprite. This is overriden so that moving objects
     * placed at zero start just outside the screen.
     * 
     * @param x X-coordinate.
     * @param y Y-coordinate.
     */
    public final void setPosition(int x, int y) {
        // Check if current type is a moving one
        if (type >= LEFT && type <= DOWN) {
            // Only moving types get the correction, and 0 means start just outside the edge. For
            // example, a 16-pixel-wide image at x 0 is placed at x -16.
            if (x == 0) {
                x = 0 - getWidth();
            }
        
            // Do y-correction as well
            if (y == 0) {
                // Same for y, so an object at y 0 starts fully above the screen.
                y = 0 - getHeight();
            }
        }

        // Call parent
        super.setPosition(x, y);
    }
}
