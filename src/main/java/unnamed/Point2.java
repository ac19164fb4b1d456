/*
 * Immutable float 2D point with exact-coordinate equality, distance through ZXing's MathUtils, and
 * an in-place ordering of three points by side lengths and cross-product sign.
 */
package unnamed;

import com.google.zxing.common.detector.MathUtils;

public class Point2
{
	private final float x;
	private final float y;

	public Point2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * The sign of this value tells which way p1, p2, p3 turn around p2.
	 */
	private static float crossProduct(Point2 p1, Point2 p2, Point2 p3)
	{
		float x2 = p2.x;
		float y2 = p2.y;
		// Z component of (p3 - p2) x (p1 - p2).
		return (p3.x - x2) * (p1.y - y2) - (p3.y - y2) * (p1.x - x2);
	}

	public static float distance(Point2 p1, Point2 p2)
	{
		return MathUtils.distance(p1.x, p1.y, p2.x, p2.y);
	}

	/**
	 * Reorders the three points in place so that the point opposite the longest
	 * side is in the middle and the other two follow a fixed winding order.
	 */
	public static void orderCounterClockwise(final Point2[] vertices)
	{
		Point2 corner, first, last;
		float dst1 = Point2.distance(vertices[0], vertices[1]);
		float dst2 = Point2.distance(vertices[1], vertices[2]);
		float dst3 = Point2.distance(vertices[0], vertices[2]);

		// Ties go to the earlier branch, so dst2 wins over the others when lengths are equal.
		if (dst2 >= dst1 && dst2 >= dst3)
		{
			corner = vertices[0];
			first = vertices[1];
			last = vertices[2];
		}
		else if (dst3 >= dst2 && dst3 >= dst1)
		{
			corner = vertices[1];
			first = vertices[0];
			last = vertices[2];
		}
		else
		{
			corner = vertices[2];
			first = vertices[0];
			last = vertices[1];
		}

		// Example: corner (0,0), first (1,0), last (0,1) gives 0·0 − 1·1 = −1, so first and last
		// swap.
		if (Point2.crossProduct(first, corner, last) < 0)
		{
			Point2 temp = first;
			first = last;
			last = temp;
		}

		vertices[0] = first;
		vertices[1] = corner;
		vertices[2] = last;
	}

	public final float getX()
	{
		return x;
	}

	public final float getY()
	{
		return y;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (obj instanceof Point2)
		{
			Point2 other = (Point2) obj;
			return x == other.x && y == other.y;
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		// Uses the raw bit patterns of the floats, so equal coordinates give equal hashes.
		int xBits = Float.floatToIntBits(x);
		int yBits = Float.floatToIntBits(y);

		return 31 * xBits + yBits;
	}

	@Override
	public final String toString()
	{
		return new StringBuilder().append('(').append(x)
				.append(',').append(y)
				.append(')').toString();
	}
}
