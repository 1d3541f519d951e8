package net.runelite.api.events;

import net.runelite.api.NPC;
import lombok.Value;

// Stand-in for the event of an NPC changing form.
@Value
public class NpcChanged
{
	NPC npc;
}
