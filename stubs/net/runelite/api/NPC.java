package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

// Stand-in for an NPC in the world.
public class NPC extends Actor
{
	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}
}
