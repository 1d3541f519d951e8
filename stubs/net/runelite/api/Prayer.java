// Stand-in for the game's prayers the plug-in uses.
package net.runelite.api;

public enum Prayer
{
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	MYSTIC_MIGHT,
	AUGURY
}
