/*
 * Runs one level. A thread repaints every 10 ms, and paint both draws the scene and advances the
 * game by updating obstacles, moving the ball and testing the finish and collisions. Touch input
 * drives the rest: dragging from the start area draws the ball's path, the go button starts the
 * run, and the back control or Back command pauses. Clearing running ends the loop and hands
 * control back to RobotMain, which goes to the next level when levelComplete is set and to level
 * select otherwise. Ball's state is static, so this canvas reads it through Ball.getState.
 */
package fi.caldedor.Robot;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.ClassLogger;

final public class PlayCanvas extends Canvas implements Runnable, CommandListener
{
	private Thread gameThread;
	/**
	 * Volatile because event callbacks clear it while the game thread reads it.
	 */
	private volatile boolean running;
	private Ball ball;
	private Level level;
	private Sprite finishSprite;
	private Sprite startSprite;

	/**
	 * True while the player draws a path; paint then marks the path's end with the red ball.
	 */
	private boolean dragging;
	private boolean goPressed;
	
	private Command backCommand;

	private Image goImage;
	private Image goSelectedImage;
	private Image pauseBackground;
	private Image pauseMenuImage;
	private Image pauseBackImage;
	private Image redBallImage;
	private Image succeedImage;

	private Image backImage;
	private Image backSelectedImage;
	
	private RobotMain robotMain;
	
	private boolean levelComplete;
	private boolean paused;
	
	/**
	 * True when back is an on-screen image instead of the Back command.
	 */
	private boolean usesBackImage;
	private boolean backPressed;

	public PlayCanvas(RobotMain robotMain, Level level)
	{
		new ClassLogger(this);
		
		ball = null;
		this.level = null;
		finishSprite = null;
		startSprite = null;

		dragging = false;
		goPressed = false;
		backCommand = new Command("Back", Command.BACK, 1);
		
		levelComplete = false;
		
		usesBackImage = false;
		
		backPressed = false;

		this.robotMain = robotMain;
		
		try
		{
			this.level = level;
			ball = new Ball();
			// Puts the shared state in RETREAT, so the first frame clears any path and position
			// left over and the ball goes IDLE.
			ball.stopMoving();

			finishSprite = new Sprite(Image.createImage("/finish.png"));
			finishSprite.setPosition(0,0);
			startSprite = new Sprite(Image.createImage("/start.png"));
			startSprite.setPosition(0, RobotMain.getScreenHeight() - startSprite.getHeight());
			
			pauseBackground = Image.createImage("/pausebg.png");
			pauseMenuImage = Image.createImage("/pausemenu.png");
			pauseBackImage = Image.createImage("/pauseback.png");
			
			redBallImage = Image.createImage("/redball.png");
			
			succeedImage = Image.createImage("/level/succeed.png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// With "None" the canvas keeps its title and a Back command, and with "OnekeyBack" it goes
		// full screen but keeps the command. Any other value, including a missing property, gives
		// full screen with a drawn back button at the bottom right.
		String keyType = System.getProperty("com.nokia.keyboard.type");
		
		if ("None".equals(keyType))
		{
			setTitle(level.getTitle());
			
			addCommand(backCommand);
		}
		
		else if ("OnekeyBack".equals(keyType))
		{
			setFullScreenMode(true);
			
			addCommand(backCommand);
		}
			
		else
		{
			setFullScreenMode(true);
			usesBackImage = true;
			
			try
			{
				backImage = Image.createImage("/back.png");
				backSelectedImage = Image.createImage("/backselect.png");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		try
		{
			goImage = Image.createImage("/gocmd.png");
			goSelectedImage = Image.createImage("/gocmdselect.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		setCommandListener(this);
		
		gameThread = new Thread(this);
		running = false;
		
		start();
	}
	
	private void start()
	{
		running = true;

		if (gameThread != null)
		{
			gameThread.start();
		}
	}
	
	private void pauseGame()
	{
		// Removing Back while paused leaves the pause menu as the only way out; resuming adds it
		// again.
		if (!usesBackImage)
		{
			removeCommand(backCommand);
		}
		
		paused = true;
	}

	protected final void pointerPressed(int x, int y)
	{
		// Once the finish is reached, any press ends the loop with levelComplete set, so run
		// starts the next level.
		if (level.isFinished())
		{
			levelComplete = true;
			
			ball.stopMoving();
			running = false;

			return;
		}

		if (paused)
		{
			// The menu image is drawn ending 5 pixels above the centre, so its hit box spans its
			// height above the centre line; choosing it ends the loop, and run then shows level
			// select.
			if (x > this.getWidth() / 2 - pauseMenuImage.getWidth() / 2 &&
				x < this.getWidth() / 2 + pauseMenuImage.getWidth() / 2 &&
				y < this.getHeight() / 2 &&
				y > this.getHeight() / 2 - pauseMenuImage.getHeight())	
			{
				running = false;
			}
			
			else if (x > this.getWidth() / 2 - pauseBackImage.getWidth() / 2 &&
					x < this.getWidth() / 2 + pauseBackImage.getWidth() / 2 &&
					y > this.getHeight() / 2 && 
					y < this.getHeight() / 2 + pauseBackImage.getHeight())
			{
				// The resume image sits below the centre line; hitting it restores the Back
				// command where one is used and unpauses.
				if (!usesBackImage)
				{
					addCommand(backCommand);
				}
				
				paused = false;
				
				return;
			}
		}
		
		else
		{
			// x,y within back image
			if (backImage != null && x > this.getWidth() - backImage.getWidth() && y > this.getHeight() - backImage.getHeight())
			{
				backPressed = true;
				
				return;
			}
	
			// x,y within go button area
			if (goImage != null && x > this.getWidth() - (10 + goImage.getWidth()) && y < 10 + goImage.getHeight())
			{
				// The hit box adds a 10 pixel margin left of and below the image: on a 240 pixel
				// wide canvas with a 40 by 30 image, presses with x over 190 and y under 40 count.
				goPressed = true;
				repaint();
				
				return;
			}
			
			if (!dragging)
			{
				// A press during a run kills the ball, which sends it back to its start point.
				if (Ball.getState() == Ball.RUNNING)
				{
					ball.toggleRetreat();
					return;
				}
				
				// Any other press begins a new drawing; RETREAT clears the old path on the next
				// frame.
				ball.stopMoving();
				dragging = true;
			}
		}
	}

	protected final void pointerReleased(int x, int y)
	{
		if (paused)
		{
			return;
		}
		
		else
		{
			// Only a press and a release both over the back image pause the game; pressing it just
			// shows the highlighted image, and any release clears that.
			if (backPressed && x > this.getWidth() - backImage.getWidth() && y > this.getHeight() - backImage.getHeight())
			{
				backPressed = false;
				pauseGame();
				
				return;
			}
			
			backPressed = false;
		}
		
		// Releasing after a go press starts the run, which needs a non-empty path; otherwise the
		// release ends the drag.
		if (goPressed)
		{
			ball.startMoving();
			goPressed = false;
		}
		
		else
		{
			dragging = false;
		}
	}

	protected final void pointerDragged(int x, int y)
	{
		if (paused)
		{
			return;
		}
		
		if (goPressed)
		{
			return;
		}
		
		dragging = true;
		
		// Dragging over a dead ball retreats it, so the old path is cleared before drawing begins
		// again.
		if (Ball.getState() == Ball.DEAD)
		{
			ball.stopMoving();
			return;
		}
		
		// The first point must lie below the top of the start image, and later points can be
		// anywhere. E.g. a screen 320 high and a start image 40 high put its top at 280, so a path
		// starts only where y exceeds 280.
		if (startSprite.getY() < y && ball.getPathSize() == 0)
		{
			ball.addPathPoint(x, y);
		}
		
		else
		{
			if (ball.getPathSize() > 0)
			{
				ball.addPathPoint(x, y);
			}
		}
	}

	protected final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0,  0, getWidth(), getHeight());

		level.drawLevel(g);

		finishSprite.paint(g);
		startSprite.paint(g);

		if (goImage != null && goPressed)
		{
			g.drawImage(goSelectedImage, RobotMain.getScreenWidth(), 0, Graphics.TOP | Graphics.RIGHT);
		}
		else if (goImage != null)
		{
			g.drawImage(goImage, RobotMain.getScreenWidth(), 0, Graphics.TOP | Graphics.RIGHT);
		}

		Point lastPoint = null;

		g.setColor(0xFF0000);

		// Consecutive path points are joined with red lines.
		for (int i = 0; i < ball.getPathSize(); i++)
		{
			Point point = ball.getPathPoint(i);

			if (lastPoint != null)
			{
				g.drawLine((int) lastPoint.getX(), (int) lastPoint.getY(), (int) point.getX(), (int) point.getY());
			}
			
			lastPoint = point;
		}

		if (ball.getPosition() != null)
		{
			ball.paint(g);
		}

		if (ball.getPathSize() > 0)
		{
			if (dragging)
			{
				Point lastPos = ball.getPathPoint(ball.getPathSize() - 1);
				
				g.drawImage(redBallImage, (int) lastPos.getX(), (int) lastPos.getY(), Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		
		if (level.isFinished())
		{
			g.drawImage(succeedImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
		
		// While paused, drawing stops at the overlay and the game step below is skipped, which
		// freezes the level.
		if (paused)
		{
			g.setColor(0xAAAAAA);
			g.drawRect(0, 0, this.getWidth(), this.getHeight());
			
			g.drawImage(pauseBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
			
			g.drawImage(pauseMenuImage, this.getWidth() / 2, this.getHeight() / 2 - 5, Graphics.BOTTOM | Graphics.HCENTER);
			g.drawImage(pauseBackImage, this.getWidth() / 2, this.getHeight() / 2 + 5, Graphics.TOP | Graphics.HCENTER);
			
			return;
		}
		
		if (backPressed && backSelectedImage != null)
		{
			g.drawImage(backSelectedImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
		else if (backImage != null)
		{
			g.drawImage(backImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
		
		// The game advances here, once per paint, so its speed depends on how often paint runs.
		level.updateObstacles();

		ball.updateMovement();

		// Uses a bounding-box test against the finish image; reaching it idles the ball and skips
		// the hazard check.
		if (ball.collidesWith(finishSprite, false))
		{
			level.markFinished();
			ball.setIdle();
			
			return;
		}

		boolean hitsBall = false;
		
		// Only a running ball can be hit; on a canvas 320 high, positions with y of 280 or more
		// aren't tested.
		if (Ball.getState() == Ball.RUNNING)
		{
			// Skip the collision check near the bottom of the screen.
			if (ball.getPosition().getY() < this.getHeight() - 40)
			{
				hitsBall = level.hitsBall(ball);
			}
		}
		
		if (hitsBall)
		{
			// A hit turns RUNNING into DEAD, so the next frame puts the ball back at its start.
			ball.toggleRetreat();
		}
	}

	/**
	 * Repaints every 10 ms until running is cleared, either by a press after finishing or by the
	 * pause menu's upper image.
	 */
	public final void run()
	{
		while (running)
		{
			repaint();

			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		// The next level number can exceed the last level; startLevel then falls back to the main
		// menu.
		if (levelComplete)
		{
			int nextLevel = level.getLevelNumber() + 1;
			
			robotMain.startLevel(nextLevel);
			
			return;
		}
		
		running = false;
		robotMain.showLevelSelect();
	}

	public final void commandAction(Command cmd, Displayable display)
	{
		if (cmd == backCommand)
		{
			pauseGame();
		}
	}

	protected final void hideNotify()
	{
		// Hiding the canvas pauses the game, the same way the Back command does.
		pauseGame();
	}
}
