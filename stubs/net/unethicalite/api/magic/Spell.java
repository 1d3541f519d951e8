package net.unethicalite.api.magic;

// Stand-in for a spell the player may cast.
public interface Spell
{
	boolean canCast();
}
