// Stand-in for the automation API's worn equipment, over the Client's equipment slots.
package net.unethicalite.api.items;

import java.util.stream.IntStream;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Static.getClient().getEquipment().values().stream().anyMatch(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean containsAllOf(int... ids)
	{
		return IntStream.of(ids).allMatch(id -> contains(id));
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().getEquipment().get(slot);
	}
}
