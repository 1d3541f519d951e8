// Stand-in for an NPC in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}
}
