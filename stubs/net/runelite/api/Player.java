// Stand-in for a player in the world.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super(-1, name, worldLocation);
	}

	/**
	 * World x and y, unlike RuneLite's scene-relative local units of 128 per tile.
	 */
	public LocalPoint getLocalLocation()
	{
		return new LocalPoint(getWorldLocation().getX(), getWorldLocation().getY());
	}
}
