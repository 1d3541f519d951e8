// Stand-in for the event of a hitsplat landing on an actor.
package net.runelite.api.events;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;
import lombok.Value;

@Value
public class HitsplatApplied
{
	Actor actor;
	Hitsplat hitsplat;
}
