// Stand-in for a rectangle of world tiles, x and y its south-west corner.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import lombok.Value;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this(southWest.getX(), southWest.getY(), width, height, southWest.getPlane());
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}

	// Grown by n tiles on every side
	public WorldArea offset(int n)
	{
		return new WorldArea(x - n, y - n, width + 2 * n, height + 2 * n, plane);
	}

	// The other area touches one side of this one, not a corner, and does not overlap it
	public boolean isInMeleeDistance(WorldArea other)
	{
		boolean overlapX = other.x < x + width && x < other.x + other.width;
		boolean overlapY = other.y < y + height && y < other.y + other.height;
		boolean nextX = other.x + other.width == x || x + width == other.x;
		boolean nextY = other.y + other.height == y || y + height == other.y;
		return other.plane == plane && (overlapX && nextY || overlapY && nextX);
	}

	public boolean isInMeleeDistance(WorldPoint point)
	{
		return isInMeleeDistance(new WorldArea(point, 1, 1));
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}
}
