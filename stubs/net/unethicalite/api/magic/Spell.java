// Stand-in for a spell the player may cast.
package net.unethicalite.api.magic;

public interface Spell
{
	boolean canCast();
}
