// Stand-in for the automation API's spell casting: the cast is sent to the game.
package net.unethicalite.api.magic;

import net.runelite.api.Actor;
import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(Spell spell, Actor target)
	{
		Static.getClient().record("Cast " + spell + " " + target.getName());
	}
}
