/*
 * Shows the main menu: a background, a logo and three stacked buttons (play, about, help), plus a
 * way out chosen by the device's reported keyboard type. The constructor loads the images, and
 * paint lays out the buttons from the canvas height. The pointer handlers hit-test that same
 * geometry, so layout and hit tests must change together. A press swaps the touched button to its
 * highlighted image. The release calls the matching RobotMain method and reloads the plain images.
 */
package unnamed;

import fi.caldedor.Robot.RobotMain;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas implements CommandListener {

    private RobotMain midlet;
    
    /**
     * Added only when the keyboard type is "None"; commandAction quits on any command, since this
     * is the only one attached.
     */
    private Command backCommand = new Command("Back", Command.BACK, 1);
    
    private Image bgImage = null;
    private Image logoImage = null;
    private Image playImage = null;
    private Image aboutImage = null;
    private Image helpImage = null;
    private Image playSelectImage = null;
    private Image aboutSelectImage = null;
    private Image helpSelectImage = null;
    /**
     * Stays null unless the keyboard type is neither "None" nor "OnekeyBack"; paint and both
     * pointer handlers check for null, so those devices get no drawn back button.
     */
    private Image backImage = null;
    private Image backSelectImage = null;
    
    /**
     * Set by a press in the back image's corner and cleared on release; it picks which back image
     * paint draws.
     */
    private boolean backPressed = false;
    
    public MainMenuCanvas(RobotMain midlet) {
        
        new ClassLogger(this);
        this.midlet = midlet;
        
        // Devices reporting no keyboard get a Back command
        if("None".equals(System.getProperty("com.nokia.keyboard.type"))) {
            
            this.addCommand(backCommand);
            this.setCommandListener(this);
            
            // Set the title of the canvas
            this.setTitle(RobotMain.getAppName());
            
        // Devices with a one-key back
        } else if("OnekeyBack".equals(System.getProperty("com.nokia.keyboard.type"))) {
            
            // Set the app to fullscreen
            this.setFullScreenMode(true);
            
        // All other devices
        } else {
            
            // Set the app to fullscreen
            this.setFullScreenMode(true);

            // Make own back command
            try {
                // A failure here leaves one or both back images null; paint then draws the plain
                // one or nothing.
                backImage = Image.createImage("/back.png");
                backSelectImage = Image.createImage("/backselect.png");
            } catch(Exception e) {
                e.printStackTrace();
            }
            
        }
            
         // Assigns the plain button images that getSelectedImage compares against by reference.
         loadButtonImages();
         
         try {
             bgImage = Image.createImage("/mainmenu/bg.png");
             logoImage = Image.createImage("/mainmenu/logo.png");
             playSelectImage = Image.createImage("/mainmenu/playselect.png");
             aboutSelectImage = Image.createImage("/mainmenu/aboutselect.png");
             helpSelectImage = Image.createImage("/mainmenu/helpselect.png");
         } catch(IOException ex) {
             ex.printStackTrace();
         }
        
    }
        
    public final void commandAction(Command cmd, Displayable d) {
        midlet.quit();
    }
    
    
    
    protected final void paint(Graphics g) {
        // Stores the current canvas size in RobotMain on every repaint, so the stored values
        // follow size changes.
        RobotMain.setScreenHeight(this.getHeight());
        RobotMain.setScreenWidth(this.getWidth());
        

        
        g.drawImage(bgImage, this.getWidth()/2, 0, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(logoImage, this.getWidth()-10, 10, Graphics.TOP | Graphics.RIGHT);
        
        
        // Buttons start 20 pixels below mid-height with 10-pixel gaps: with a height of 320 and
        // 40-pixel buttons, play sits at y 180, about at 230 and help at 280. This reads playImage
        // and aboutImage heights, so both must have loaded.
        g.drawImage(playImage, this.getWidth()/2, this.getHeight()/2+20, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(aboutImage, this.getWidth()/2, this.getHeight()/2+20+playImage.getHeight()+10, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(helpImage, this.getWidth()/2, this.getHeight()/2+20+playImage.getHeight()+10+aboutImage.getHeight()+10, Graphics.TOP | Graphics.HCENTER);
        

        

        
        // The highlighted back image is drawn only while a press in the back corner is held and
        // that image loaded.
        if(backPressed && backSelectImage != null) {
            g.drawImage(backSelectImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        } else if(backImage != null) {
            g.drawImage(backImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        }
        
    }
    
    private void loadButtonImages() {
        try {
            playImage = Image.createImage("/mainmenu/play.png");
            aboutImage = Image.createImage("/mainmenu/about.png");
            helpImage = Image.createImage("/mainmenu/help.png");
            
        } catch(IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Matches by identity against the current plain button fields and returns null for any other
     * image, including one already highlighted.
     */
    private Image getSelectedImage(Image image) {
        Image selectedImage = null;
        // Play button
        if(image == playImage)
            selectedImage = playSelectImage;
        // About button
        else if(image == aboutImage)
            selectedImage = aboutSelectImage;
        // Help button
        else if(image == helpImage)
            selectedImage = helpSelectImage;
        
        return selectedImage;
    }
    
    protected final void pointerPressed(int x, int y) {
     
        // The back corner is tested first because it overlaps the help band, which runs to the
        // bottom of the canvas. Only y is checked and band bounds are exclusive, so in the example
        // above a touch at y 225 falls in a gap and highlights nothing.
        if(backImage != null && x > this.getWidth()-backImage.getWidth() && y > this.getHeight()-backImage.getHeight()) {
            backPressed = true;
            
        // Play button
        } else if(y > this.getHeight()/2+20 && y < this.getHeight()/2+20+playImage.getHeight()) {

            // The field now holds the highlighted image until pointerReleased reloads the plain
            // ones.
            playImage = getSelectedImage(playImage);
                        
            
        // About button    
        } else if(y > this.getHeight()/2+20+playImage.getHeight()+10 && y < this.getHeight()/2+20+playImage.getHeight()+10+aboutImage.getHeight()) {

            aboutImage = getSelectedImage(aboutImage);
            
        // Help button    
        } else if(y > this.getHeight()/2+20+playImage.getHeight()+10+aboutImage.getHeight()) {

            helpImage = getSelectedImage(helpImage);
            
        }
        
        repaint();
        
    }
    
    protected final void pointerReleased(int x, int y) {
     
        // Uses the same bounds as pointerPressed, so the action follows where the pointer is
        // lifted, not where it went down.
        if(backImage != null && x > this.getWidth()-backImage.getWidth() && y > this.getHeight()-backImage.getHeight()) {

            backPressed = false;
            
            midlet.quit();
            
        // Play button
        } else if(y > this.getHeight()/2+20 && y < this.getHeight()/2+20+playImage.getHeight()) {
            
            // Each button triggers its RobotMain method only on release, never on press.
            midlet.showLevelSelect();
            
        // About button
        } else if(y > this.getHeight()/2+20+playImage.getHeight()+10 && y < this.getHeight()/2+20+playImage.getHeight()+10+aboutImage.getHeight()) {
            
            midlet.showAbout();
            
        // Help button
        } else if(y > this.getHeight()/2+20+playImage.getHeight()+10+aboutImage.getHeight()) {
            
            midlet.showHelp();
            
        }

        // Reloading restores the unhighlighted images that pointerPressed swapped in, and the back
        // highlight is cleared, whichever button was released.
        backPressed = false;
        loadButtonImages();
        
        repaint();
        
    }
    
}
