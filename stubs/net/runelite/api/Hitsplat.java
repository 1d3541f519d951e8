// Stand-in for a hitsplat: the damage dealt.
package net.runelite.api;

import lombok.Value;

@Value
public class Hitsplat
{
	int amount;
}
