package net.unethicalite.api.game;

import net.unethicalite.client.Static;

// Stand-in for the automation API's house state.
public class House
{
	public static boolean isInside()
	{
		return Static.getClient().isInHouse();
	}
}
