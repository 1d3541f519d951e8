// Stand-in for the automation API's prayers, over the Client's active prayers; the points are the boosted Prayer level.
package net.unethicalite.api.widgets;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static void disableAll()
	{
		Static.getClient().getActivePrayers().clear();
	}

	// Makes exactly these prayers active; true when that changed something
	public static boolean flick(List<Prayer> prayers)
	{
		Set<Prayer> active = Static.getClient().getActivePrayers();
		Set<Prayer> wanted = EnumSet.copyOf(prayers);
		if (active.equals(wanted))
		{
			return false;
		}
		active.clear();
		active.addAll(wanted);
		return true;
	}
}
