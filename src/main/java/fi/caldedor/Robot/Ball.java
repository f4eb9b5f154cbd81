/*
 * A sprite that follows a drawn path point by point, driven by one updateMovement call per frame.
 * Callers add points with addPathPoint and then call startMoving. The state then moves through
 * RUNNING, DEAD, RETREAT and IDLE as the ball arrives, is hit or is stopped. The state field is
 * static, so every Ball shares it and getState reads it without an instance. The position field
 * holds the ball's centre as doubles, and centerOnPosition copies it to the sprite's integer
 * top-left corner.
 */
package fi.caldedor.Robot;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.ClassLogger;

final public class Ball extends Sprite 
{
	private Vector path;
	private int pathIndex;

	/**
	 * Null means the ball has not been placed yet: paint skips drawing it, and a RUNNING update
	 * calls resetToStart first.
	 */
	private Point position;
	
	public final static int DEAD = -1;
	public final static int IDLE = 0;
	public final static int RUNNING = 1;
	public final static int RETREAT = 2;
	
	private static int state = IDLE;
	
	private int frameTick = 0;
	private int[] frameSequence;
	
	public Ball()
	{
		super(createBallImage(), 20, 20);
		
		new ClassLogger(this);
		
		path = new Vector(20);
		pathIndex = 0;
		
		position = null;
		
		// The image is cut into 20 by 20 frames, and this sequence loops through frame indices 1,
		// 0, 1, 2.
		frameSequence = new int[] { 1, 0, 1, 2 };
		
		this.setFrameSequence(frameSequence);
		this.setVisible(true);
	}
	
	/**
	 * Returns null when the resource can't be loaded, after printing the error.
	 */
	private static Image createBallImage()
	{
		Image ballImage = null;
		
		try
		{
			ballImage = Image.createImage("/george/game.png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (ballImage == null)
		{
			System.out.println("image is null");
		}
		
		return ballImage;
	}
	
	public final void updateMovement()
	{
		// While DEAD, the ball is put back on the first path point on every call and stays there
		// until another call changes the state.
		if (state == DEAD)
		{
			resetToStart();
			return;
		}
		
		if (state == IDLE)
		{
			return;
		}
		
		if (state == RUNNING)
		{
			if (position == null)
			{
				resetToStart();
			}

			// Advances the animation on every third tick, that is on ticks 0, 3, 6 and so on.
			if (frameTick % 3 == 0)
			{
				nextFrame();
			}
			
			frameTick++;
			
			Point nextPos = getPathPoint(pathIndex);
			
			// A point counts as reached when the ball is within 5 pixels of it on both axes, e.g.
			// a ball at (100, 100) reaches (104, 97); only then does the index move on.
			if (nextPos.getX() <= position.getX() + 5 && nextPos.getX() >= position.getX() - 5 &&
			nextPos.getY() <= position.getY() + 5 && nextPos.getY() >= position.getY() - 5)
			{
				pathIndex++;
			}
			
			else
			{
				// The step is a ratio of coordinates, not a distance. With point x 50 and ball x
				// 100, stepX is 0.5, negated to -0.5, so the ball moves left by 0.5.
				double stepX = nextPos.getX() / position.getX();
				double stepY = nextPos.getY() / position.getY();
				
				if (nextPos.getX() < position.getX())
				{
					stepX = -stepX;
				}
				
				if (nextPos.getY() < position.getY())
				{
					stepY = -stepY;
				}
				
				if (stepY > 0)
			    {
					setTransform(Sprite.TRANS_MIRROR);
			    }
				
				position.moveBy(stepX, stepY);
				
				centerOnPosition();
			}
			
			// After the last point, toggleRetreat turns RUNNING into DEAD, so the next call resets
			// the ball to the start.
			if (pathIndex >= path.size())
			{
				toggleRetreat();
				return;
			}
		}
		
		if (state == RETREAT)
		{
			// Drops the path, forgets the position and parks the sprite off-screen at (-20, -20)
			// before going IDLE.
			path.removeAllElements();
			
			position = null;
			
			setPosition(-20, -20);
			
			state = IDLE;
		}
	}
	
	/**
	 * Needs at least one path point; startMoving sets RUNNING only when the path is non-empty.
	 */
	private void resetToStart()
	{
		pathIndex = 0;
		
		Point start = getPathPoint(pathIndex);
		
		position = new Point(start.getX(), start.getY());
		centerOnPosition();
	}
	
	/**
	 * E.g. a position of (100, 200) and a 20 by 20 frame give a top-left corner of (90, 190).
	 */
	private void centerOnPosition()
	{
		this.setPosition((int) position.getX() - this.getWidth() / 2, (int) position.getY() - this.getHeight() / 2);
	}
		
	public final Point getPosition()
	{
		return position;
	}
	
	public final void addPathPoint(int x, int y)
	{
		// Every point after the first is shifted up by 45 pixels.
		if (path.size() != 0)
		{
			y -= 45;
		}
		
		Point newPoint = new Point(x, y);
		path.addElement(newPoint);
	}
	
	public final int getPathSize()
	{
		return path.size();
	}
	
	public final Point getPathPoint(int index)
	{
		return (Point) path.elementAt(index);
	}
	
	public final void setIdle()
	{
		state = IDLE;
	}
	
	// A dead ball retreats; any other ball dies.
	public final void toggleRetreat()
	{
		if (state == DEAD)
		{
			state = RETREAT;
		}
		
		else
		{
			state = DEAD;
		}
	}
	
	public final void startMoving()
	{
		if (path.size() > 0)
		{
			state = RUNNING;
		}
	}
	
	public final void stopMoving()
	{
		state = RETREAT;
	}
	
	public static int getState()
	{
		return state;
	}
}
