/*
 * Checks the game's stage classes and the MovingObject that their obstacles use. play starts a
 * level through RobotMain and reads the private level and its obstacles Vector by reflection.
 * Stages are also built directly so that updateObstacles can be stepped by hand and its effect
 * checked frame by frame. The ball's state is static, so a Ball made here changes what ToggleStage
 * shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import fi.caldedor.Robot.Ball;
import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.Phone;
import fi.caldedor.Robot.Point;
import fi.caldedor.Robot.RobotMain;

public class StagesTest {

    private RobotMain main;

    private Image wall;

    @Before
    public void start() throws Exception {
        main = Phone.start();
        wall = Image.createImage("/wall.png");
    }

    private Level play(int number) throws Exception {
        // Awaiting any Displayable other than the one shown before picks up the new play screen,
        // whatever its class.
        Displayable before = Phone.showing();
        main.startLevel(number);
        return (Level) Phone.field(Phone.await(before, Displayable.class), "level");
    }

    private static ImageSprite obstacle(Level level, int index) throws Exception {
        return (ImageSprite) ((Vector) Phone.field(level, "obstacles")).elementAt(index);
    }

    private static void update(Level level, int times) {
        for (int i = 0; i < times; i++) {
            level.updateObstacles();
        }
    }

    @Test
    public void stagesHaveTheirClassesAndObstacles() throws Exception {
        // Each row lists a level number, the Level class it must load as, and its obstacle count.
        Object[][] stages = {
            { 1, EmptyStage.class, 0 }, { 2, PlainStage.class, 0 }, { 5, BlankStage.class, 0 },
            { 6, ScrollStage.class, 2 }, { 7, ColumnStage.class, 3 }, { 13, FallingStage.class, 1 },
            { 19, FlashStage.class, 1 }, { 20, ToggleStage.class, 1 }, { 21, FrameStage.class, 8 },
            { 22, WallStage.class, 1 }, { 23, RowsStage.class, 8 }, { 24, ObstacleStage.class, 12 },
        };
        for (int i = 0; i < stages.length; i++) {
            Level level = play(((Integer) stages[i][0]).intValue());
            assertSame(stages[i][1], level.getClass());
            assertEquals(stages[i][2], ((Vector) Phone.field(level, "obstacles")).size());
        }

        // Lanes move, the wall falls, rows blink on their timers.
        Level lanes = new ScrollStage();
        // One update moves the first lane obstacle 2 pixels right, and the falling wall 1 pixel
        // down.
        int x = obstacle(lanes, 0).getX();
        update(lanes, 1);
        assertEquals(x + 2, obstacle(lanes, 0).getX());
        Level falling = new FallingStage();
        int y = obstacle(falling, 0).getY();
        update(falling, 1);
        assertEquals(y + 1, obstacle(falling, 0).getY());
        Level rows = new FrameStage();
        // After 180 updates, the frame's fifth obstacle is hidden while the sixth shows, as their
        // timers differ.
        update(rows, 180);
        assertFalse(obstacle(rows, 4).isVisible());
        assertTrue(obstacle(rows, 5).isVisible());
    }

    @Test
    public void flashRaysEvery200FramesAndOverlayWhileRunning() throws Exception {
        Level flash = new FlashStage();
        // The ray stays hidden for 199 updates, shows on the 200th and is hidden again by the
        // 220th.
        update(flash, 199);
        assertFalse(obstacle(flash, 0).isVisible());
        update(flash, 1);
        assertTrue(obstacle(flash, 0).isVisible());
        update(flash, 20);
        assertFalse(obstacle(flash, 0).isVisible());

        Level toggle = new ToggleStage();
        // Starting this ball sets the shared state to RUNNING, which shows the toggle obstacle.
        // setIdle hides it at the next update.
        Ball ball = new Ball();
        ball.addPathPoint(10, 10);
        ball.startMoving();
        toggle.updateObstacles();
        assertTrue(obstacle(toggle, 0).isVisible());
        ball.setIdle();
        toggle.updateObstacles();
        assertFalse(obstacle(toggle, 0).isVisible());
    }

    @Test
    public void movingObjectsStartOffScreenAndWrap() {
        // A left mover starts one image width left of its point, at -width. One update of 2 pixels
        // takes it past that edge, so it wraps to 240, the screen width.
        MovingObject left = new MovingObject(wall, 2, MovingObject.LEFT, new Point(0, 100));
        assertEquals(-wall.getWidth(), left.getX());
        assertEquals(100, left.getY());
        left.update();
        assertEquals(240, left.getX());

        // Moving down 5 from 318 passes the 320 bottom and wraps to -height. Moving up 5 from 0
        // wraps to 320.
        MovingObject down = new MovingObject(wall, 5, MovingObject.DOWN, new Point(50, 318));
        down.update();
        assertEquals(-wall.getHeight(), down.getY());
        MovingObject up = new MovingObject(wall, 5, MovingObject.UP, new Point(50, 0));
        up.update();
        assertEquals(320, up.getY());
    }

    @Test
    public void blinkingObjectShowsBetweenItsTimers() {
        // With timers 350 and 500, the object stays at its point, hidden for 350 updates. It shows
        // from update 351 through 500 and hides at update 501.
        MovingObject blink = new MovingObject(wall, 350, 500, 0, new Point(0, 0));
        assertEquals(0, blink.getX());
        for (int i = 0; i < 350; i++) {
            blink.update();
        }
        assertFalse(blink.isVisible());
        blink.update();
        assertTrue(blink.isVisible());
        for (int i = 0; i < 149; i++) {
            blink.update();
        }
        assertTrue(blink.isVisible());
        blink.update();
        assertFalse(blink.isVisible());
    }

    @Test
    public void levelCountComesFromImagesAndIsHalvedWhenFree() throws Exception {
        // The level count is 24, and it is halved to 12 when appName reads "Robot Free". The
        // finally block puts "Robot" back so later tests see the full count.
        assertEquals(24, LevelLoader.getLevelCount());
        Field name = RobotMain.class.getDeclaredField("appName");
        name.setAccessible(true);
        name.set(null, "Robot Free");
        try {
            assertEquals(12, LevelLoader.getLevelCount());
        } finally {
            name.set(null, "Robot");
        }
    }
}
