package fi.caldedor.Robot;

/**
 * A position on the screen. The coordinates are doubles, so the ball can move by fractions of a
 * pixel.
 */
public class Point
{
	private double x;
	private double y;

	public Point(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public final double getX()
	{
		return x;
	}

	public final double getY()
	{
		return y;
	}

	public final void moveBy(double dx, double dy)
	{
		x += dx;
		y += dy;
	}
}
