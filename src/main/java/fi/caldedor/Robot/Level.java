/*
 * A level is a sprite drawn from its level image at the origin, plus a list of obstacles that are
 * painted, updated and collision-tested along with it. PlayCanvas calls drawLevel, updateObstacles
 * and hitsBall on each frame, and calls markFinished once the ball reaches the finish. Subclasses
 * fill the obstacle list through addObstacle and addHazard.
 */
package fi.caldedor.Robot;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.ClassLogger;
import unnamed.ImageSprite;
import unnamed.LevelLoader;
import unnamed.MovingObject;

public class Level extends Sprite 
{
	private int levelNumber = 0;
	/**
	 * Every element is cast to ImageSprite when iterated, whichever add method stored it.
	 */
	private Vector obstacles = new Vector();
	
	private Image wallImage = null;
	
	private boolean finished = false;

	public Level(int levelNumber)
	{
		super(LevelLoader.loadLevel(levelNumber));
		
		new ClassLogger(this);
		
		this.levelNumber = levelNumber;
		
		setUp();
	}
	
	public Level(Image levelImage, int levelNumber)
	{
		super(levelImage);
		
		new ClassLogger(this);
		
		this.levelNumber = levelNumber;

		setUp();
	}
	
	private void setUp()
	{
		this.setVisible(true);
		this.setPosition(0, 0);
		
		clearObstacles();
	}
	
	public final String getTitle()
	{
		return "Level " + levelNumber;
	}
	
	protected final void addObstacle(MovingObject obs)
	{
		obstacles.addElement(obs);
	}
	
	protected final void addHazard(ImageSprite hazard)
	{
		obstacles.addElement(hazard);
	}
	
	public final boolean hitsBall(Ball ball)
	{
		// Tests pixel-level against the level image first, then against each obstacle; an
		// invisible obstacle never counts, and the loop checks every obstacle even after a hit.
		boolean hit = ball.collidesWith(this, true);
		
		for (int i = 0; i < obstacles.size(); i++)
		{
			ImageSprite obs = (ImageSprite)obstacles.elementAt(i);

			if (ball.collidesWith(obs, true) && obs.isVisible())
			{
				hit = true;
			}
		}
		
		return hit;
	}
	
	public final void drawLevel(Graphics g)
	{
		this.paint(g);
		
		// Obstacles are painted over the level in the order they were added.
		for (int i = 0; i < obstacles.size(); i++)
		{
			ImageSprite obs = (ImageSprite)obstacles.elementAt(i);
			
			obs.paint(g);
		}
	}
	
	public void updateObstacles()
	{
		for (int i = 0; i < obstacles.size(); i++)
		{
			ImageSprite obs = (ImageSprite)obstacles.elementAt(i);
			
			obs.update();
		}
	}
	
	public final int getLevelNumber()
	{
		return levelNumber;
	}
	
	protected void clearObstacles()
	{
		obstacles = new Vector();
	}
	
	protected final Image getWallImage()
	{
		// Loaded once and cached; a failed load leaves null, so the next call tries again.
		if (wallImage == null)
		{
			try
			{
				wallImage = Image.createImage("/wall.png");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return wallImage;
	}
	
	public final void markFinished()
	{
		finished = true;
	}
	
	public final boolean isFinished()
	{
		return finished;
	}
}
