/*
 * Plays real levels on the emulated phone. Each test opens a level from the menu, reads the
 * PlayCanvas's private level and ball by reflection, and drives them with pointer calls. Meanwhile
 * the phone's own repaints step the game on another thread. For that reason, checks on moving
 * state wait with Phone.until or sample in a sleep loop capped at 1000 rounds, instead of counting
 * steps.
 */
package fi.caldedor.Robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import unnamed.LevelLoader;
import unnamed.LevelSelectCanvas;
import unnamed.MainMenuCanvas;

/**
 * The phone steps the game while it shows it; these tests touch the screen and wait.
 */
public class PlayTest
{
	private RobotMain main;
	private PlayCanvas play;
	private Level level;
	private Ball ball;

	/**
	 * The menu shown before is kept so that await can tell the new PlayCanvas from the screen it
	 * replaces.
	 */
	private void startLevel(int number) throws Exception
	{
		main = Phone.start();
		Displayable menu = Phone.showing();
		main.startLevel(number);
		play = (PlayCanvas) Phone.await(menu, PlayCanvas.class);
		level = (Level) Phone.field(play, "level");
		ball = (Ball) Phone.field(play, "ball");
	}

	private void paint()
	{
		play.paint(Phone.graphics());
	}

	private void tap(int x, int y)
	{
		play.pointerPressed(x, y);
		play.pointerReleased(x, y);
	}

	/** Draws a path from a press at x, y and dragged to each y after it. */
	private void draw(int x, int y, int[] ys)
	{
		play.pointerPressed(x, y);
		// In the wall test the ball is still DEAD when this press comes, so points are only added
		// once it reports IDLE again.
		Phone.until(() -> Ball.getState() == Ball.IDLE);
		// A drag at the press point itself comes first, which makes the press position the path's
		// first point. For example, draw(60, 310, {200}) gives two points, the first at 60, 310.
		play.pointerDragged(x, y);
		for (int i = 0; i < ys.length; i++)
		{
			play.pointerDragged(x, ys[i]);
		}
		play.pointerReleased(x, ys[ys.length - 1]);
	}

	/** Draws a path straight up from the start marker's row to the finish's, then presses Go. */
	private void drawAndGo(int x)
	{
		draw(x, 300, new int[] { 250, 200, 150, 100, 50 });
		// The Go button sits at the top right, and the ball must be RUNNING at once after the tap,
		// with no wait.
		tap(200, 15);
		assertEquals(Ball.RUNNING, Ball.getState());
	}

	@Test
	public void finishingTheLevelUnlocksAndStartsTheNext() throws Exception
	{
		startLevel(1);
		// Storing 1 first makes the later check of 2 show that finishing level 1 raised the
		// unlocked level.
		Phone.storeMaxLevel("1");
		drawAndGo(20);
		Phone.until(() -> level.isFinished());
		paint();
		assertEquals(Phone.colour("/level/succeed.png"), Phone.pixel(100, 300));

		tap(120, 150);
		// Awaiting a screen other than the old play canvas picks up the new PlayCanvas for level
		// 2.
		play = (PlayCanvas) Phone.await(play, PlayCanvas.class);
		assertEquals(2, ((Level) Phone.field(play, "level")).getLevelNumber());
		assertEquals(2, LevelProgress.getMaxLevel());
	}

	@Test
	public void wallKillsGeorgeAndTapKillsHimAndDragReplacesPath() throws Exception
	{
		// Level 13 drops a wall down the middle of the screen.
		startLevel(13);
		drawAndGo(120);
		// Starts at the drawn start row, and a null position keeps the last y seen, so lastY is
		// where the ball was when it died.
		double lastY = 300;
		for (int i = 0; i < 1000 && Ball.getState() == Ball.RUNNING; i++)
		{
			Point position = ball.getPosition();
			lastY = position == null ? lastY : position.getY();
			Thread.sleep(10);
		}
		assertEquals(Ball.DEAD, Ball.getState());
		// He died on the wall, far from the end of his path at y 5.
		assertTrue(lastY > 50);
		// After death the ball goes back to the path's first point, 120, 300, where the press
		// started.
		Phone.until(() -> ball.getPosition().getX() == 120 && ball.getPosition().getY() == 300);

		// Neither Go nor a tap elsewhere brings a dead ball back to RUNNING.
		tap(200, 15);
		tap(60, 200);
		assertEquals(Ball.DEAD, Ball.getState());

		draw(60, 310, new int[] { 200 });
		assertEquals(2, ball.getPathSize());
		assertEquals(60, (int) ball.getPathPoint(0).getX());
		assertEquals(310, (int) ball.getPathPoint(0).getY());
	}

	@Test
	public void backPausesAndPauseMenuResumesOrLeaves() throws Exception
	{
		startLevel(1);
		int pauseMenu = Phone.colour("/pausemenu.png");
		// The back key at the bottom right opens the pause menu, with resume at y 180 and leave at
		// y 140.
		tap(230, 310);
		paint();
		assertEquals(pauseMenu, Phone.pixel(120, 140));
		assertEquals(Phone.colour("/pauseback.png"), Phone.pixel(120, 180));

		tap(120, 180);
		paint();
		// After resuming, the pause menu's place shows white again.
		assertEquals(0xFFFFFF, Phone.pixel(120, 140));

		// Hiding the canvas pauses the game just as the back key does.
		play.hideNotify();
		paint();
		assertEquals(pauseMenu, Phone.pixel(120, 140));
		tap(120, 140);
		Phone.await(play, LevelSelectCanvas.class);

		// With the keyboard type set to None, the pause menu comes from the screen's command
		// instead. It is then drawn 20 pixels above the middle of the canvas height.
		System.setProperty("com.nokia.keyboard.type", "None");
		Displayable select = Phone.showing();
		main.startLevel(1);
		play = (PlayCanvas) Phone.await(select, PlayCanvas.class);
		Phone.command(play);
		paint();
		assertEquals(pauseMenu, Phone.pixel(120, play.getHeight() / 2 - 20));
	}

	@Test
	public void finishingTheLastLevelShowsTheMenu() throws Exception
	{
		main = Phone.start();
		startLevel(LevelLoader.getLevelCount());
		// The last level is marked finished directly instead of played. The tap on the finish
		// screen must then lead to the main menu without unlocking a level past the count.
		level.markFinished();
		tap(120, 150);
		Phone.await(play, MainMenuCanvas.class);
		assertFalse(LevelProgress.getMaxLevel() > LevelLoader.getLevelCount());
	}
}
