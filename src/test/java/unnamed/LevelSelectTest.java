/*
 * Drives the level select canvas with pointer calls and checks what it paints. Pixels are sampled
 * at fixed places and compared with the top-left colour of the game's images. open stores a
 * maximum level, shows the screen and paints it once. Every swipe or tap then paints again, so
 * assertPage always reads the page currently shown. Pages hold level cells, two page dots and left
 * and right arrows at the bottom.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import fi.caldedor.Robot.Level;
import fi.caldedor.Robot.LevelProgress;
import fi.caldedor.Robot.Phone;
import fi.caldedor.Robot.PlayCanvas;
import fi.caldedor.Robot.RobotMain;

public class LevelSelectTest {

    /**
     * Colours read at a page dot: the bright one marks the page shown, the dark one the other
     * page.
     */
    private static final int BRIGHT_DOT = 0xD455;
    private static final int DARK_DOT = 0x5723;

    private RobotMain main;

    private LevelSelectCanvas select;

    /** Opens level select from the menu with the given levels unlocked. */
    private void open(int maxLevel) {
        main = Phone.start();
        Displayable menu = Phone.showing();
        Phone.storeMaxLevel("" + maxLevel);
        main.showLevelSelect();
        select = (LevelSelectCanvas) Phone.await(menu, LevelSelectCanvas.class);
        // This first paint must come before any assertPage, since pixels are read from the test's
        // own image, not from the phone.
        select.paint(Phone.graphics());
    }

    /**
     * A press and a release at another x with no drag between; the canvas judges the swipe from
     * these two points alone.
     */
    private void swipe(int fromX, int toX, int y) {
        select.pointerPressed(fromX, y);
        select.pointerReleased(toX, y);
        select.paint(Phone.graphics());
    }

    private void swipe(int fromX, int toX) {
        swipe(fromX, toX, 150);
    }

    /**
     * A tap is a swipe with no horizontal travel, so it also paints again.
     */
    private void tap(int x, int y) {
        swipe(x, x, y);
    }

    /** Checks the first and last cell of the page shown, and which page dot is bright. */
    private static void assertPage(String first, String last, int dot) throws Exception {
        // 12, 12 falls in a page's first cell and 172, 207 in its last; the dots are read at x 113
        // and 128 on row 271.
        assertEquals(Phone.colour(first), Phone.pixel(12, 12));
        assertEquals(Phone.colour(last), Phone.pixel(172, 207));
        assertEquals(dot == 0 ? BRIGHT_DOT : DARK_DOT, Phone.pixel(113, 271));
        assertEquals(dot == 1 ? BRIGHT_DOT : DARK_DOT, Phone.pixel(128, 271));
    }

    @Test
    public void pagesShowUnlockedLevelsAndFlip() throws Exception {
        open(14);
        // Level 13 and 14 are open on the second page, level 15 on is locked.
        assertPage("/leveliconbase.png", "/leveliconlock.png", 1);
        assertEquals(Phone.colour("/leveliconlock.png"), Phone.pixel(172, 12));
        assertEquals(Phone.colour("/rightarrowblock.png"), Phone.pixel(195, 295));

        // The left arrow at 25, 295 flips back to the first page, whose levels are all open, and
        // blocks that arrow instead.
        tap(25, 295);
        assertPage("/leveliconbase.png", "/leveliconbase.png", 0);
        assertEquals(Phone.colour("/leftarrowblock.png"), Phone.pixel(25, 295));
        assertEquals(Phone.colour("/rightarrow.png"), Phone.pixel(195, 295));

        // Swiping right to left shows the next page, and left to right the previous one.
        swipe(200, 20);
        assertPage("/leveliconbase.png", "/leveliconlock.png", 1);
        swipe(20, 200);
        assertPage("/leveliconbase.png", "/leveliconbase.png", 0);
    }

    @Test
    public void pageBoundsBlockedArrowsAndShortSwipes() throws Exception {
        open(1);
        assertPage("/leveliconbase.png", "/leveliconlock.png", 0);
        // On the first page, the left arrow and a rightward swipe do nothing. A leftward swipe of
        // only 70 pixels does not flip either.
        tap(25, 295);
        swipe(20, 200);
        swipe(200, 130);
        assertPage("/leveliconbase.png", "/leveliconlock.png", 0);

        // The right arrow reaches the second page, all locked, and neither a further arrow tap nor
        // a swipe goes past it.
        tap(195, 295);
        assertPage("/leveliconlock.png", "/leveliconlock.png", 1);
        tap(195, 295);
        swipe(200, 20);
        assertPage("/leveliconlock.png", "/leveliconlock.png", 1);

        // The next press may come before the repaint that follows a release.
        select.pointerPressed(25, 295);
        // Two left taps in a row, the first without its repaint, must still end on the first page.
        select.pointerReleased(25, 295);
        tap(25, 295);
        assertPage("/leveliconbase.png", "/leveliconlock.png", 0);
    }

    @Test
    public void pickStartsUnlockedLevelsOnly() throws Exception {
        open(3);
        // Tapping the first row at x 200 opens level 3, which is unlocked here, as a plain Level,
        // not one of its subclasses.
        tap(200, 40);
        PlayCanvas play = (PlayCanvas) Phone.await(select, PlayCanvas.class);
        Level level = (Level) Phone.field(play, "level");
        assertSame(Level.class, level.getClass());
        assertEquals(3, level.getLevelNumber());

        open(2);
        // A tap on a locked cell keeps level select showing and changes no progress. The cell at
        // 45, 40 then opens level 1, an EmptyStage.
        tap(45, 105);
        assertEquals(2, LevelProgress.getMaxLevel());
        assertSame(select, Phone.showing());
        tap(45, 40);
        play = (PlayCanvas) Phone.await(select, PlayCanvas.class);
        assertSame(EmptyStage.class, Phone.field(play, "level").getClass());

        open(2);
        // The back key at the bottom right goes back to the main menu.
        tap(230, 310);
        Phone.await(select, MainMenuCanvas.class);
    }
}
