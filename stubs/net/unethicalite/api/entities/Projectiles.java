// Stand-in for the automation API's queries over the Client's projectiles.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
	public static Projectile getNearest(Predicate<Projectile> filter)
	{
		return Static.getClient().nearest(Static.getClient().getProjectiles(), filter);
	}
}
