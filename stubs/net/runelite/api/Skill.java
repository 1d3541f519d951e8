package net.runelite.api;

// Stand-in for the game's skills the plug-in reads.
public enum Skill
{
	HITPOINTS,
	STRENGTH,
	MAGIC,
	PRAYER
}
