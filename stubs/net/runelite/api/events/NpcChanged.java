// Stand-in for the event of an NPC changing form.
package net.runelite.api.events;

import net.runelite.api.NPC;
import lombok.Value;

@Value
public class NpcChanged
{
	NPC npc;
}
