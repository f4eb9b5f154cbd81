package unnamed;

import fi.caldedor.Robot.RobotMain;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Command listener for about form. Handles back command and lauches show game
 * menu when it is pressed.
 */
final class AboutCommandListener implements CommandListener {

    /** Main game. */
    private final RobotMain main;

    /**
     * Construct new listener.
     *
     * @param aboutForm Form listener attaches too.
     * @param game Game main class.
     */
    AboutCommandListener(AboutForm aboutForm, RobotMain game) {
        // commandAction ignores which command and screen fired, so every command on the About form
        // returns to the main menu.
        this.main = game;
    }

    /**
     * Lauched when command is pressed. This listener just shows main menu.
     *
     * @param command Pressed command.
     * @param displayable Displayable object where command was pressed.
     */
    public final void commandAction(Command command, Displayable displayable) {
        // Show main menu
        main.showMenu();
    }
}
