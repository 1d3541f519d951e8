// Stand-in for the automation API's inventory of 28 slots, over the Client's inventory items.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Client.all(Static.getClient().getInventory(), filter);
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static int getFreeSlots()
	{
		return 28 - Static.getClient().getInventory().size();
	}
}
