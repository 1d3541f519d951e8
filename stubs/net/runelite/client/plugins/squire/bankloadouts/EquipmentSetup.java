package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;

// Stand-in for a loadout's worn items.
@Value
public class EquipmentSetup
{
	int[] ids;
}
