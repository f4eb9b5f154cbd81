package unnamed;

import fi.caldedor.Robot.RobotMain;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for selecting level to play. Level windows are shown
 * with level numbers.
 */
public final class LevelSelectCanvas extends Canvas implements CommandListener {

    // MEMBER VARIABLES
    /** Select command. */
    private Command selectCommand = new Command("Select", Command.SCREEN, 1);

    /** Back command. */
    private Command backCommand = new Command("Back", Command.BACK, 1);

    /** Instance to main game class. */
    private RobotMain main;

    /** Background image. */
    private Image background = null;

    /** Locked level icon. */
    private Image lockIcon = null;

    /** Base level icon. */
    private Image baseIcon = null;

    /** Selected base level icon. */
    private Image selectIcon = null;

    /** Current left arrow. */
    private Image currentLeftArrow = null;

    /** Current right arrow. */
    private Image currentRightArrow = null;

    /** Left arrow if it is pressable. */
    private Image leftArrow = null;

    /** Right arrow if it is pressable. */
    private Image rightArrow = null;

    /** Selected left arrow if it is pressable. */
    private Image leftArrowSelect = null;

    /** Selected right arrow if it is pressable. */
    private Image rightArrowSelect = null;

    /** Blocked state of left arrow. */
    private Image leftArrowBlocked = null;

    /** Blocked state of right arrow. */
    private Image rightArrowBlocked = null;
    
    /** Cross image for back functionality. */
    private Image backImage = null;

    /** Cross select image for back functionality. */
    private Image backSelectImage = null;   
                  
    /** Stores information if back button has been pressed. */
    private boolean backPressed = false; 
    
    /** Last available level. */
    private int lastLevel;

    /** Index to level array. */
    private int pageStart = 0;

    /** Pointer X-coordinate when it was pressed. */
    private int pointerDownX = -1;

    /** Selected level index. */
    private int selectedIndex = -1;

    /** Current page in items. */
    private int pageIndex;

    /**
     * Class constructor. Stores reference to given RobotMain instance and sets
     * class variables.
     */
    public LevelSelectCanvas(RobotMain mainProgram, int maxLevel) {
        // Create logger for class
        new ClassLogger(this);
        
        // Set title for canvas
        setTitle("Level selection");

        // Try to see if keyboard -type is set
        if ("None".equals(System.getProperty("com.nokia.keyboard.type"))) {
    		// Add commands
        	addCommand(backCommand);

        	// Set command listener
        	setCommandListener(this);
        }
    	// Try to see if device has physical back button
        // but no touch sensor
        else if ("OnekeyBack".equals(System.getProperty("com.nokia.keyboard.type"))) {
    		// Make full screen
    		setFullScreenMode(true);
    		
    		// Add commands
        	addCommand(backCommand);

        	// Set command listener
        	setCommandListener(this);         	
        }
        else {
    		// Set canvas to suit whole screen
    		setFullScreenMode(true);    		
    		
    		// Load images
    		try {
    			// Reached only when the keyboard type is neither "None" nor "OnekeyBack", which
    			// get the Back command instead. While backImage is null, the on-screen back button
    			// is neither drawn nor hit-tested.
    			backImage = Image.createImage("/back.png");
    			// If only this image fails to load, paint keeps showing backImage even while
    			// pressed.
    			backSelectImage = Image.createImage("/backselect.png");
    		}
    		catch (Exception ex) {
    			// not critical
    			ex.printStackTrace();
    		}
        }

        // Store reference to main program class
        main = mainProgram;

        // Get last available level
        lastLevel = maxLevel - 1;

        // Set page start to the page of the last available level
        pageStart = (lastLevel / 12) * 12;

        // Verify page start number
        if (pageStart < 0) {
            // Java division truncates toward zero, so a lastLevel of -1 already gives 0. This
            // clamp only catches a lastLevel of -12 or less. Example: maxLevel 15 gives
            // lastLevel 14, pageStart 12 and pageIndex 1.
            pageStart = 0;
        }

        // Initialize page position in items
        pageIndex = lastLevel / 12;

        // Load page items
        try {
            // All ten images share one try block, so if one file is missing, it and every image
            // after it stay null.
            background = Image.createImage("/mainmenu/bg.png");
            lockIcon = Image.createImage("/leveliconlock.png");
            baseIcon = Image.createImage("/leveliconbase.png");
            selectIcon = Image.createImage("/leveliconselect.png");
            leftArrow = Image.createImage("/leftarrow.png");
            rightArrow = Image.createImage("/rightarrow.png");
            leftArrowSelect = Image.createImage("/leftarrowselect.png");
            rightArrowSelect = Image.createImage("/rightarrowselect.png");
            leftArrowBlocked = Image.createImage("/leftarrowblock.png");
            rightArrowBlocked = Image.createImage("/rightarrowblock.png");
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Invoked when command is invoked by user.
     *
     * @param com Command that is issued.
     * @param dis Displayable.
     */
    public final void commandAction(Command com, Displayable dis) {
        // Check what command is issued
        if (com == selectCommand) {
            // Nothing to do
        }
        else if (com == backCommand) {
            // Return to main menu
            main.showMenu();
        }
    }

    /**
     * Invoked when paint is needed. This paints game scene.
     *
     * @param graphics Graphics object to use.
     */
    protected final void paint(Graphics graphics) {
        // Loop variables
        int i = pageStart;
        // Grid origin. Cells are 80 by 65 pixels in 3 columns and 4 rows, 12 levels per page.
        // Index pageStart + row * 3 + col is drawn at x 10 + 80 * col, y 10 + 65 * row; index 13
        // on the second page sits at 90, 10.
        int x = 10;
        int y = 10;
        
        // Draw background 
        graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        
        // Set text color and font
        graphics.setColor(0xFFFFFF);
        // Font and colour are set once and used for every level number. Index i is drawn as i + 1,
        // centred, 17 pixels above the bottom of the icon.
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                                 Font.SIZE_LARGE);
        graphics.setFont(font);    

        // Loop rows
        for (int row = 0; row < 4; row++) {

            // Loop colums
            for (int col = 0; col < 3; col++) {

                // Check so that only available levels are made
                if (i <= lastLevel) {

                    // Check if this is selected level
                    if (i == selectedIndex) {
                        // Draw selected image
                        graphics.drawImage(selectIcon, x, y,
                                                Graphics.TOP | Graphics.LEFT);
                    }
                    else {
                        // Draw basic image
                        graphics.drawImage(baseIcon, x, y, Graphics.TOP | Graphics.LEFT);
                    }

                    // Draw text
                    graphics.drawString("" + (i + 1), x + baseIcon.getWidth() / 2,
                            y + baseIcon.getHeight() - 17,
                            Graphics.BOTTOM | Graphics.HCENTER);                                        
                }
                else if (i < LevelLoader.getLevelCount()) {
                    // Cells past lastLevel show the lock icon while the index is below
                    // getLevelCount(). Later cells are left empty.
                    // Draw locked icon
                    graphics.drawImage(lockIcon, x, y, Graphics.TOP | Graphics.LEFT);                    
                }

                // increase counter
                i++;

                // Increase x-coordinate
                x += 80;
            }

            // Reset x coordinate
            x = 10;

            // Increase y coordinate
            y += 65;
        }
        
        // Draw left arrow
        if (currentLeftArrow == null) {
            // Check page start
            if (pageStart < 12) {
                // Set left arrow blocked
                currentLeftArrow = leftArrowBlocked;
            }
            else {
                // Set left arrow ready
                currentLeftArrow = leftArrow;
            }
        }

        // Arrows are picked only when null. Left is blocked on the first page (pageStart under
        // 12). Right is blocked unless pageStart + 12 is below the level count, so 24 levels with
        // pageStart 12 block it. This must run before drawPageDots, which reads the left arrow's
        // height.
        graphics.drawImage(currentLeftArrow, 10, getHeight() - 10, Graphics.BOTTOM | Graphics.LEFT);
        
        // Draw right arrow
        if (currentRightArrow == null) {
            // Check page start
            if (pageStart + 12 < LevelLoader.getLevelCount()) {
                // Set right arrow ready
                currentRightArrow = rightArrow;
            }
            else {
                // Set right arrow blocked
                currentRightArrow = rightArrowBlocked;
            }
        }

        // The right arrow's right edge sits 30 pixels in from the screen edge. The hit tests
        // accept any x right of width - (arrow width + 30), which includes that strip.
        graphics.drawImage(currentRightArrow, getWidth() - 30, getHeight() - 10, Graphics.BOTTOM
                                | Graphics.RIGHT);
        
        // Draw page control dots
        drawPageDots(graphics);
                
        // Draw back arrow
        if (backPressed && backSelectImage != null) {
    		// The back button is anchored to the bottom-right corner, the same region the pointer
    		// handlers test. backSelectImage shows while backPressed is set.
    		graphics.drawImage(backSelectImage, getWidth(), getHeight(), 
							Graphics.BOTTOM | Graphics.RIGHT);
        }
        else if (backImage != null){
    		graphics.drawImage(backImage, getWidth(), getHeight(), 
							Graphics.BOTTOM | Graphics.RIGHT);        	
        }
    }

    /**
     * Draws dots to graphics object that represents page where user is on the
     * selection screen. Total amount of dots are calculated as number of pages
     * and then selected one is highlighted.
     *
     * @param graphics Graphics object to draw on.
     */
    private void drawPageDots(Graphics graphics) {
        // Page count is the level count / 12, rounded up, so 30 levels give 3 dots. Dots are 10
        // pixels wide with 5-pixel gaps. Two dots span 25 pixels, so on a 240-wide screen they
        // start at x 108 and 123, 4 pixels above the left arrow.
        // Counter for number of pages.
        int totalPages = (LevelLoader.getLevelCount() + 11) / 12;

        // Calculate start position for page dots.
        int totalPaintWidth = 10 * totalPages + (totalPages - 1) * 5;
        int dotStartPosition = getWidth() / 2 - totalPaintWidth / 2;

        // Loop and see how many pages can be seen
        for (int i = 0; i < totalPages; i++) {
            // Check if this is active page
            if (i == pageIndex) {
                // Set to bright green
                graphics.setColor(0xD455);
            }
            else {
                // Set to dark green
                graphics.setColor(0x5723);
            }

            // Draw arc to background
            graphics.fillArc(dotStartPosition, (getHeight() - (currentLeftArrow.getHeight() + 20) - 4), 10, 10,
                                                                            0, 360);
            // Move next level item to right
            dotStartPosition += 15;
        }
    }

    /**
     * Called when pointer key is pressed (1st button).
     *
     * @param x X-coordinate of the pointer.
     * @param y Y-coordinate of the pointer.
     */
    protected final void pointerPressed(int x, int y) {
    	// Check back press
        if (backImage != null && (x > (getWidth() - backImage.getWidth())) &&
                (y > (getHeight() - backImage.getHeight()))) {
        	
        	// button down
        	backPressed = true;
        }        
        
        // Update last pressed pointer position
        this.pointerDownX = x;

        // Change image in arrow
        if (x < this.currentLeftArrow.getWidth() + 10 && y > this.getHeight() - (this.currentLeftArrow.getHeight() + 10) &&
                currentLeftArrow != leftArrowBlocked) {
            // The highlight lasts until release. pointerReleased resets both arrows to the
            // page's plain or blocked images.
            currentLeftArrow = leftArrowSelect;
        }
        else if (x > this.getWidth() - (this.currentRightArrow.getWidth() + 30) &&
                y > this.getHeight() - (this.currentRightArrow.getHeight() +10) &&
                currentRightArrow != rightArrowBlocked) {
            // Arrow hit areas run from the screen edge to 10 or 30 pixels past the arrow, and up
            // to the arrow height plus 10 above the bottom. A blocked arrow ignores presses.
            currentRightArrow = rightArrowSelect;
        }

        // Loop variables
        int i = pageStart;
        int xTemp = 10;
        int yTemp = 10;

        // i is raised before the test, so inside the loop it is the 1-based level number and i - 1
        // is the index. The test i <= lastLevel + 1 limits selection to unlocked levels. Bounds
        // are strict, so a press on a cell border selects nothing.
        // Loop rows
        for (int row = 0; row < 4; row++) {

            // Loop colums
            for (int col = 0; col < 3; col++) {

                // increase counter
                i++;

                // Only check levels that are available
                if (i <= lastLevel + 1) {
                    // Check current item
                    if (x > xTemp && x < xTemp + 80 && y > yTemp && y < yTemp + 65) {
                        // Select pressed item
                        selectedIndex = i - 1;
                    }
                }

                // Increase x-coordinate
                xTemp += 80;
            }

            // Reset x coordinate
            xTemp = 10;

            // Increase y coordinate
            yTemp += 65;
        }


        // Repaint
        repaint();
    }

    /**
     * Called when pointer key is released.
     *
     * @param x X-coordinate of the pointer.
     * @param y Y-coordinate of the pointer.
     */
    protected final void pointerReleased(int x, int y) {
        // Check back press
        if (backImage != null && (x > (getWidth() - backImage.getWidth())) &&
                (y > (getHeight() - backImage.getHeight()))) {
        	
        	// button up
        	backPressed = false;
        	        	
            // Return to main menu
            main.showMenu();        	
        }
        else {
            // Reset action boolean
            boolean didAction = false;

            // A swipe needs horizontal travel over a third of the width, for example more than 80
            // pixels on a 240-wide screen, and moving right goes back a page. The initial -1 and a
            // press at x 0 never start a swipe.
            // Check for page flip
            if (pointerDownX > 0 && Math.abs(pointerDownX - x) > getWidth() / 3) {
                // Action called in page flipping
                didAction = true;

                // Check which way to flip
                if (pointerDownX < x) {
                    // Flip page one backward
                    previousPage();
                }
                else if (pointerDownX > x) {
                    // Flip page one forward
                    nextPage();
                }
            }

            // Check if action was already done
            if (!didAction) {

                // Check left arrow
                if (x < currentLeftArrow.getWidth() + 10 && y > this.getHeight() - (currentLeftArrow.getHeight() + 10) &&
                        currentLeftArrow != leftArrowBlocked) {
                    // Go back one page
                    previousPage();
                }
                else if (x > this.getWidth() - (currentRightArrow.getWidth() + 30) &&
                        y > this.getHeight() - (currentRightArrow.getHeight() + 10) &&
                        currentRightArrow != rightArrowBlocked) {
                    // Go forward one page
                    nextPage();
                }
                else {
                    // Reached only when the release was neither a swipe nor an arrow tap. A level
                    // starts only when the release lands in the same cell that was pressed, so
                    // dragging off cancels. startLevel receives the 1-based number.
                    // Loop variables
                    int i = pageStart;
                    int xTemp = 10;
                    int yTemp = 10;

                    // Loop rows
                    for (int row = 0; row < 4; row++) {

                        // Loop colums
                        for (int col = 0; col < 3; col++) {

                            // increase counter
                            i++;

                            // Only check levels that are available
                            if (i <= lastLevel + 1) {
                                // Check current item
                                if (x > xTemp && x < xTemp + 80 &&
                                        y > yTemp && y < yTemp + 65) {
                                    // Check if coordinate matches select
                                    if (selectedIndex == i - 1) {
                                        // Action performed
                                        didAction = true;

                                        // Launch selected level.
                                        main.startLevel(i);
                                    }
                                }
                            }

                            // Increase x-coordinate
                            xTemp += 80;
                        }

                        // Reset x coordinate
                        xTemp = 10;

                        // Increase y coordinate
                        yTemp += 65;
                    }
                }
            }
        }

        // Reset selection because mouse has been released
        selectedIndex = -1;
        backPressed = false;
        // Runs after every release, including the back button and page flips. The selection and
        // the back highlight are cleared and the arrows are picked for the current page, so a
        // press that comes before the next paint finds them set.
        currentLeftArrow = pageStart < 12 ? leftArrowBlocked : leftArrow;
        currentRightArrow = pageStart + 12 < LevelLoader.getLevelCount() ? rightArrow : rightArrowBlocked;

        // Repaint
        repaint();
    }

    /**
     * Proceeds to next page.
     */
    private void nextPage() {
        // Check page start
        if (pageStart + 12 < LevelLoader.getLevelCount()) {
            // Store new page to pageStart
            pageStart += 12;
        }

        // Update page index
        pageIndex = pageStart / 12;
    }

    /**
     * Proceeds to previous page.
     */
    private void previousPage() {
        // Store new page to pageStart
        pageStart -= 12;

        // Verify new pagestart
        if (pageStart < 0) {
            // Clamped so repeated back flips stay on the first page, and pageIndex then follows
            // pageStart. nextPage likewise stops on the last page that starts below the level
            // count.
            pageStart = 0;
        }

        // Update page index
        pageIndex = pageStart / 12;
    }
}
