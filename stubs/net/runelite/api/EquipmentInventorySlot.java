package net.runelite.api;

// Stand-in for the equipment slots the plug-in reads.
public enum EquipmentInventorySlot
{
	WEAPON
}
