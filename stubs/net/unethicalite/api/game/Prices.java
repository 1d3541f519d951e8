// Stand-in for the automation API's item prices; an unpriced item is worth 0.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices
{
	public static int getItemPrice(int id)
	{
		return Static.getClient().getPrices().getOrDefault(id, 0);
	}
}
