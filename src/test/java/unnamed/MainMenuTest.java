/*
 * Checks the main menu canvas: what it paints on a 240 by 320 screen, and the selected image of a
 * pressed button. It also checks where the buttons lead: level select, the about and help forms
 * with their back command, and quitting. Each test starts the phone on the menu and takes the
 * MainMenuCanvas it shows. Buttons are stacked at x 120, with play near y 190, about near 230 and
 * help near 270, and back sits at the bottom right.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

import fi.caldedor.Robot.Phone;
import fi.caldedor.Robot.RobotMain;

public class MainMenuTest {

    private RobotMain main;

    private MainMenuCanvas menu;

    @Before
    public void start() {
        main = Phone.start();
        menu = (MainMenuCanvas) Phone.showing();
    }

    /**
     * A press alone only selects a button; the action follows the release at the same point.
     */
    private void tap(int x, int y) {
        menu.pointerPressed(x, y);
        menu.pointerReleased(x, y);
    }

    /**
     * Form items are read by index, so the order of the items on the form is part of what is
     * checked.
     */
    private static void assertItem(Form form, int index, String label, String text) {
        StringItem item = (StringItem) form.get(index);
        assertEquals(label, item.getLabel());
        assertEquals(text, item.getText());
    }

    @Test
    public void startShowsMenuAndRecordsScreenSize() throws Exception {
        // The screen size must read as the 240 by 320 device the phone was started with.
        menu.paint(Phone.graphics());
        assertEquals(240, RobotMain.getScreenWidth());
        assertEquals(320, RobotMain.getScreenHeight());
        assertEquals(Phone.colour("/mainmenu/bg.png"), Phone.pixel(5, 100));
        assertEquals(Phone.colour("/mainmenu/logo.png"), Phone.pixel(200, 20));
        assertEquals(Phone.colour("/mainmenu/play.png"), Phone.pixel(120, 190));
        assertEquals(Phone.colour("/mainmenu/about.png"), Phone.pixel(120, 230));
        assertEquals(Phone.colour("/mainmenu/help.png"), Phone.pixel(120, 270));
        assertEquals(Phone.colour("/back.png"), Phone.pixel(230, 310));
    }

    @Test
    public void pressedButtonShowsItsSelectedImage() throws Exception {
        // Pressing about without a release swaps in its selected image only, and play keeps its
        // normal one.
        menu.pointerPressed(120, 230);
        menu.paint(Phone.graphics());
        assertEquals(Phone.colour("/mainmenu/aboutselect.png"), Phone.pixel(120, 230));
        assertEquals(Phone.colour("/mainmenu/play.png"), Phone.pixel(120, 190));
    }

    @Test
    public void playOpensLevelSelect() {
        // Taps land a few pixels below each button's sampled centre, still inside the button.
        tap(120, 195);
        Phone.await(menu, LevelSelectCanvas.class);
    }

    @Test
    public void aboutShowsDescriptorAndGoesBack() throws Exception {
        tap(120, 235);
        Form about = (Form) Phone.await(menu, AboutForm.class);
        // The about form lists the game's name, its version and its credits, in that order.
        assertItem(about, 0, "Robot", "by Caldedor");
        assertItem(about, 1, "Version", "1.0.0");
        assertItem(about, 2, "Code & Graphics", "Jane Doe");
        // The form's first command is its back command, which returns to a new main menu screen.
        Phone.command(about);
        Phone.await(about, MainMenuCanvas.class);
    }

    @Test
    public void helpShowsRulesAndGoesBack() throws Exception {
        tap(120, 275);
        Form help = (Form) Phone.await(menu, HelpForm.class);
        assertItem(help, 0, "Game goal", "Help George to find a way home.");
        assertEquals("Game play", ((StringItem) help.get(1)).getLabel());
        assertTrue(((StringItem) help.get(1)).getText().startsWith("Draw path from start to finish"));
        Phone.command(help);
        Phone.await(help, MainMenuCanvas.class);
    }

    @Test
    public void backQuits() throws Exception {
        // Back on the menu quits the game, so the phone's current MIDlet is no longer this one.
        tap(230, 310);
        assertNotSame(main, Phone.midlet());

        main = Phone.start();
        // The keyboard type must be set before the canvas is built; without keys, quitting comes
        // through the canvas's command. Phone.start clears the property again for later tests.
        System.setProperty("com.nokia.keyboard.type", "None");
        MainMenuCanvas noKeys = new MainMenuCanvas(main);
        Phone.command(noKeys);
        assertNotSame(main, Phone.midlet());
    }
}
