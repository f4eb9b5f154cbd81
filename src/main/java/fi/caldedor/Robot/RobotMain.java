/*
 * The application entry point: it owns the Display and switches it between the main menu, help,
 * about, level select and play screens. startApp opens the main menu, and PlayCanvas calls back
 * into startLevel and showLevelSelect. startLevel records each level as unlocked before building
 * it. The application name, vendor and version and the screen size live in static fields, readable
 * without a reference to the MIDlet.
 */
package fi.caldedor.Robot;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutForm;
import unnamed.BlankStage;
import unnamed.ColumnStage;
import unnamed.EmptyStage;
import unnamed.FallingStage;
import unnamed.FlashStage;
import unnamed.FrameStage;
import unnamed.HelpForm;
import unnamed.LevelLoader;
import unnamed.LevelSelectCanvas;
import unnamed.MainMenuCanvas;
import unnamed.ObstacleStage;
import unnamed.PlainStage;
import unnamed.RowsStage;
import unnamed.ScrollStage;
import unnamed.ToggleStage;
import unnamed.WallStage;

public class RobotMain extends MIDlet
{
	private Display display;

	/**
	 * Empty until the constructor reads them; getAppProperty gives null for an attribute the
	 * descriptor lacks.
	 */
	private static String appName = "";
	private static String appVersion = "";
	private static String appVendor = "";

	/**
	 * Zero until setScreenWidth and setScreenHeight are called; PlayCanvas uses them to place the
	 * start image and the go button.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	public RobotMain()
	{
		super();

		// first make sure we have a Display ...
		display = Display.getDisplay(this);

		// ... then load the properties
		appVersion = this.getAppProperty ("MIDlet-Version");
		appVendor = this.getAppProperty ("MIDlet-Vendor");
		appName = this.getAppProperty ("MIDlet-Name");
	}

	protected void destroyApp(boolean unconditional) 
	{
		
	}

	protected void pauseApp() 
	{
		
	}
	
	protected void startApp() 
	{
		showMenu();
	}
    
	public static String getAppName()
	{
		return appName;
	}
	
    public static String getAppVendor()
    {
    	return appVendor;
    }    
    
    public static String getAppVersion()
    {
    	return appVersion;
    }
    
	public final void showMenu()
	{
		display.setCurrent(new MainMenuCanvas(this));
	}
	
	public final void startLevel(int level)
	{
		// Unlocking first means that reaching a level records it; unlockLevel itself ignores
		// numbers beyond the level count.
		LevelProgress.unlockLevel(level);

		// The image is only checked for null here; a null image, e.g. past the last level, returns
		// to the main menu.
		Image levelImage = LevelLoader.loadLevel(level);
		
		Level levelObj;
		
		if (levelImage == null)
		{
			levelObj = null;
		}
		
		else
		{
			// The listed numbers get their own Level subclasses; any other level is a plain Level
			// built from its number.
			switch (level)
			{
				case 1:
					levelObj = new EmptyStage();
					break;
					
				case 2:
					levelObj = new PlainStage();
					break;
				
				case 5:
					levelObj = new BlankStage();
					break;
					
				case 6:
					levelObj = new ScrollStage();
					break;
					
				case 7:
					levelObj = new ColumnStage();
					break;
				
				case 13:
					levelObj = new FallingStage();
					break;
					
				case 19:
					levelObj = new FlashStage();
					break;
					
				case 20:
					levelObj = new ToggleStage();
					break;
					
				case 21:
					levelObj = new FrameStage();
					break;
					
				case 22:
					levelObj = new WallStage();
					break;
					
				case 23:
					levelObj = new RowsStage();
					break;
					
				case 24:
					levelObj = new ObstacleStage();
					break;
					
				default:
					levelObj = new Level(level);
					break;
			}
		}
		
		if (levelObj != null)
		{
			display.setCurrent(new PlayCanvas(this, levelObj));
		}
		else
		{
			showMenu();
		}
	}
	
	public final void quit()
	{
		notifyDestroyed();
	}

	public final void showHelp()
	{
		display.setCurrent(new HelpForm(this));
	}
	
	public final void showAbout()
	{
		display.setCurrent(new AboutForm(this));
	}

	public final void showLevelSelect()
	{
		display.setCurrent(new LevelSelectCanvas(this, LevelProgress.getMaxLevel()));
	}

	/**
	 * @param h The screen height to set.
	 */
	public static void setScreenHeight(int h)
	{
		screenHeight = h;
	}

	/**
	 * @param w The screen width to set.
	 */
	public static void setScreenWidth(int w)
	{
		screenWidth = w;
	}

	public static int getScreenHeight()
	{
		return screenHeight;
	}
	
	public static int getScreenWidth()
	{
		return screenWidth;
	}
}
