// Stand-in for a world tile: x, y and plane.
package net.runelite.api.coords;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public double distanceTo2DHypotenuse(WorldPoint other)
	{
		return Math.hypot(x - other.x, y - other.y);
	}

	public WorldPoint dx(int d)
	{
		return new WorldPoint(x + d, y, plane);
	}

	public WorldPoint dy(int d)
	{
		return new WorldPoint(x, y + d, plane);
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | y >> 6;
	}

	// This point is the south-west corner
	public WorldArea createWorldArea(int width, int height)
	{
		return new WorldArea(this, width, height);
	}

	// The square of the given radius around this point
	public WorldArea createWorldArea(int radius)
	{
		return new WorldArea(dx(-radius).dy(-radius), 2 * radius + 1, 2 * radius + 1);
	}

	public boolean isInScene(Client client)
	{
		return Arrays.stream(client.getMapRegions()).anyMatch(region -> region == getRegionID());
	}

	// There are no instance templates here: a local point is the world point itself
	public static WorldPoint fromLocalInstance(Client client, LocalPoint localPoint)
	{
		return new WorldPoint(localPoint.getX(), localPoint.getY(), client.getPlane());
	}

	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint worldPoint)
	{
		return List.of(worldPoint);
	}
}
