// Stand-in for the walker's bank locations: a few real banks, each an area with its middle tile to walk to.
package net.unethicalite.api.movement.pathfinder.model;

import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
public enum BankLocation
{
	FEROX_ENCLAVE(new WorldArea(3127, 3627, 8, 8, 0)),
	EDGEVILLE(new WorldArea(3091, 3488, 8, 12, 0)),
	GRAND_EXCHANGE(new WorldArea(3160, 3484, 10, 10, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldPoint getLocation()
	{
		return area.getCenter();
	}
}
