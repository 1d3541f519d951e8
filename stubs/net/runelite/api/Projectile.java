// Stand-in for a projectile in flight.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public class Projectile implements Locatable
{
	private final int id;
	private final int remainingCycles;
	private final WorldPoint worldLocation;
	private final Actor interacting;
}
