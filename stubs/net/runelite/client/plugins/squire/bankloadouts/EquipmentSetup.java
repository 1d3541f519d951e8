// Stand-in for a loadout's worn items.
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;

@Value
public class EquipmentSetup
{
	int[] ids;
}
