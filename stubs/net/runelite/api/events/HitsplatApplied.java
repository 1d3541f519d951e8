package net.runelite.api.events;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;
import lombok.Value;

// Stand-in for the event of a hitsplat landing on an actor.
@Value
public class HitsplatApplied
{
	Actor actor;
	Hitsplat hitsplat;
}
