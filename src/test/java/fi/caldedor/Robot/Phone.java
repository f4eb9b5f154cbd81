package fi.caldedor.Robot;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import unnamed.MainMenuCanvas;

/**
 * Test helper: runs RobotMain in MicroEmulator's Headless mode, in this JVM. The phone paints the
 * screen it shows, which steps the game; tests paint a canvas again into an image to read it.
 */
public final class Phone
{
	private static final String[] ARGS = { "--appclassloader", "system", "--rms", "memory",
			"--resizableDevice", "240", "320", "--propertiesjad", "target/classes/Robot.jad",
			"fi.caldedor.Robot.RobotMain" };

	/** The screen that paint draws into. */
	private static Image screen;

	/** Starts the game if it is not running, and returns it on its main menu. */
	public static RobotMain start()
	{
		System.clearProperty("com.nokia.keyboard.type");
		if (MIDletBridge.getMicroEmulator() == null)
		{
			Headless.main(ARGS);
		}
		else if (!(midlet() instanceof RobotMain))
		{
			// Started again on the same phone, which keeps its record stores.
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		RobotMain main = (RobotMain) MIDletBridge.getCurrentMIDlet();
		if (screen == null)
		{
			screen = Image.createImage(240, 320);
		}
		Displayable before = showing();
		main.showMenu();
		await(before, MainMenuCanvas.class);
		// The phone paints the menu it shows, which records the screen size; painting it here
		// makes sure that is done before the test goes on.
		MIDletBridge.getMIDletAccess().getDisplayAccess().paint(graphics());
		return main;
	}

	public static MIDlet midlet()
	{
		return MIDletBridge.getCurrentMIDlet();
	}

	public static Displayable showing()
	{
		return Display.getDisplay(midlet()).getCurrent();
	}

	/** Waits, at most ten seconds, for what the game's threads do. */
	public static void until(BooleanSupplier condition)
	{
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		assertTrue("showing " + showing(), condition.getAsBoolean());
	}

	/** Waits until a screen of the given class replaces the one before. */
	public static Displayable await(Displayable before, Class type)
	{
		until(() -> showing() != before && type.isInstance(showing()));
		return showing();
	}

	public static Graphics graphics()
	{
		Graphics g = screen.getGraphics();
		g.setClip(0, 0, 240, 320);
		return g;
	}

	/** The colour painted at x, y, without alpha. */
	public static int pixel(int x, int y)
	{
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** The colour of an image of the game, at its top left. */
	public static int colour(String image) throws Exception
	{
		int[] rgb = new int[1];
		Image.createImage(image).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** Fires the screen's first command through its listener, as the phone's soft key does. */
	public static void command(Displayable displayable) throws Exception
	{
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command command = (Command) ((Vector) commands.invoke(displayable)).elementAt(0);
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, displayable);
	}

	/** Stores the highest unlocked level as the game does, whatever the text. */
	public static void storeMaxLevel(String value)
	{
		LevelProgress.getMaxLevel();
		LevelProgress.saveText("maxlevel", value);
	}

	/** Reads a private field of the game. */
	public static Object field(Object owner, String name) throws Exception
	{
		Class type = owner.getClass();
		while (true)
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				type = type.getSuperclass();
			}
		}
	}
}
