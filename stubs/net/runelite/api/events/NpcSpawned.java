package net.runelite.api.events;

import net.runelite.api.NPC;
import lombok.Value;

// Stand-in for the event of an NPC appearing.
@Value
public class NpcSpawned
{
	NPC npc;
}
