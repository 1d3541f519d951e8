// Stand-in for the automation API's reach checks: every tile but the Client's blocked ones can be walked on.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().getBlockedTiles().contains(point);
	}

	public static boolean isInteractable(Locatable thing)
	{
		return isWalkable(thing.getWorldLocation());
	}
}
