// Stand-in for a bank loadout: the item ids a trip wears and carries.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import lombok.Getter;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

public class BankLoadout
{
	@Getter
	private final EquipmentSetup equipmentSetup;
	private final int[] inventoryIds;

	public BankLoadout(int[] equipmentIds, int[] inventoryIds)
	{
		this.equipmentSetup = new EquipmentSetup(equipmentIds);
		this.inventoryIds = inventoryIds;
	}

	// The loadout's items that are neither carried nor worn
	public List<Integer> getMissing()
	{
		return IntStream.concat(IntStream.of(equipmentSetup.getIds()), IntStream.of(inventoryIds)).boxed()
			.filter(id -> Inventory.getFirst(id) == null && !Equipment.contains(id))
			.collect(Collectors.toList());
	}

	public boolean needsToBank()
	{
		return !getMissing().isEmpty();
	}
}
