// Stand-in for a point given within a map region of 64 by 64 tiles.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class RegionPoint
{
	int x;
	int y;
	int plane;
	int region;

	public WorldPoint toWorld()
	{
		return new WorldPoint(((region >> 8) << 6) + x, ((region & 0xFF) << 6) + y, plane);
	}
}
