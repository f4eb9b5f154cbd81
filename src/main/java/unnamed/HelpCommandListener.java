package unnamed;

import fi.caldedor.Robot.RobotMain;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Command listener for help form. Listens for BACK-command and if it is
 * detected, main menu is shown in game.
 */
final class HelpCommandListener implements CommandListener {

    /* Main game object in class scope. */
    private final RobotMain main;

    /**
     * Construct new listener.
     *
     * @param helpForm Help form for which listener attaches to.
     * @param game Game main class.
     */
    HelpCommandListener(HelpForm helpForm, RobotMain game) {
        // The game reference must be set before the form is shown. commandAction calls showMenu on
        // it for every command, whichever one fired.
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
