package unnamed;

import fi.caldedor.Robot.RobotMain;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Form for showing game rules.
 */
public final class HelpForm extends Form {

    /**
     * Construct help form.
     */
    public HelpForm(RobotMain main) {
        // Call super class
        super("Help");

        // Add command to menu
        Command backCommand = new Command("back", Command.BACK, 1);
        // Back is the only command added, and HelpCommandListener shows the main menu for any
        // command it receives.
        addCommand(backCommand);

        // Set command listener
        setCommandListener(new HelpCommandListener(this, main));

        // Create strings and texts
        StringItem goalStringItem = new StringItem("Game goal", "Help George to find a way home.");
        StringItem playStringItem = new StringItem("Game play", "Draw path from start to "
                + "finish and press George-button. Beware walls and moving objects.");

        // Add texts to form. Texts are fixed strings, and items appear in append order with the
        // goal first.
        append(goalStringItem);
        append(playStringItem);
    }
}
