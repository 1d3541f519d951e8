package net.runelite.api;

import lombok.Value;

// Stand-in for a hitsplat: the damage dealt.
@Value
public class Hitsplat
{
	int amount;
}
