// Stand-in for the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
