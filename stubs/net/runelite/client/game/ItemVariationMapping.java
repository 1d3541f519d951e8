// Stand-in for the client's item variation table; there is no table here, so an item varies only as itself.
package net.runelite.client.game;

import java.util.Collection;
import java.util.List;

public class ItemVariationMapping
{
	public static Collection<Integer> getVariations(int itemId)
	{
		return List.of(itemId);
	}
}
