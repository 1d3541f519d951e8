// Stand-in for the event of a projectile being fired.
package net.runelite.api.events;

import net.runelite.api.Projectile;
import lombok.Value;

@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
