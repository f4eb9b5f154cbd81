/*
 * Checks how one Ball moves along its path and how a level tests it against its obstacles.
 * Ball.getState is static, so the setup starts the phone and sets a new ball idle before each
 * test. Without that, a state left by an earlier test would carry over.
 */
package fi.caldedor.Robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import unnamed.WallStage;

/**
 * Runs on the menu, where no game steps the ball's shared state.
 */
public class BallTest
{
	private Ball ball;

	@Before
	public void start()
	{
		Phone.start();
		ball = new Ball();
		ball.setIdle();
	}

	@Test
	public void emptyPathDoesNotStart()
	{
		ball.startMoving();
		assertEquals(Ball.IDLE, Ball.getState());
	}

	@Test
	public void endOfPathDiesAtTheStartThenRetreatParksIdle()
	{
		ball.addPathPoint(100, 100);
		ball.addPathPoint(100, 175);
		ball.startMoving();
		// The loop stops after 1000 updates, so a ball that never leaves RUNNING fails the asserts
		// below instead of hanging the run.
		for (int i = 0; i < 1000 && Ball.getState() == Ball.RUNNING; i++)
		{
			ball.updateMovement();
		}
		assertEquals(Ball.DEAD, Ball.getState());
		assertTrue(ball.getPosition().getY() > 120);

		// One update after death puts the ball back at its path's first point, y 100, and leaves
		// it DEAD.
		ball.updateMovement();
		assertEquals(100, (int) ball.getPosition().getY());
		assertEquals(Ball.DEAD, Ball.getState());

		// Retreat then clears the path and parks the ball at -20, -20, with the state IDLE.
		ball.toggleRetreat();
		ball.updateMovement();
		assertEquals(Ball.IDLE, Ball.getState());
		assertEquals(0, ball.getPathSize());
		assertEquals(-20, ball.getX());
		assertEquals(-20, ball.getY());
	}

	@Test
	public void levelHitsOnlyWithVisibleObstacles()
	{
		// Level 22's wall stands at x 95 and shows from its 351st update.
		Level level = new WallStage();
		ball.setPosition(100, 50);
		assertFalse(level.hitsBall(ball));
		for (int i = 0; i < 351; i++)
		{
			level.updateObstacles();
		}
		assertTrue(level.hitsBall(ball));
		ball.setPosition(10, 50);
		assertFalse(level.hitsBall(ball));
	}
}
