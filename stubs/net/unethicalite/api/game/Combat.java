// Stand-in for the automation API's combat state, read from the Hitpoints levels.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}
}
