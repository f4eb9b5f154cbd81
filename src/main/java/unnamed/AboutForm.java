package unnamed;

import fi.caldedor.Robot.RobotMain;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Form for showing about that tells user about application. Shows version and
 * vendor of the application.
 */
public final class AboutForm extends Form {

    /**
     * Class constructor.
     */
    public AboutForm(RobotMain main) {
        // Call super class
        super("About");

        // Create backCommand
        Command backCommand = new Command("back", Command.BACK, 1);

        // Add command to form
        addCommand(backCommand);

        // Set listener
        setCommandListener(new AboutCommandListener(this, main));

        // Create about texts
        // Name, vendor and version are read from RobotMain once, when the form is built.
        StringItem aboutStringItem = new StringItem(RobotMain.getAppName(),
                "by " + RobotMain.getAppVendor());
        StringItem versionStringItem = new StringItem("Version", RobotMain.getAppVersion());
        // The credit line is a fixed string rather than read from the application properties.
        StringItem artistStringItem = new StringItem("Code & Graphics", "Jane Doe");

        // Append texts to form
        append(aboutStringItem);
        append(versionStringItem);
        append(artistStringItem);
    }
}
