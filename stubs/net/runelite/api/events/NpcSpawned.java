// Stand-in for the event of an NPC appearing.
package net.runelite.api.events;

import net.runelite.api.NPC;
import lombok.Value;

@Value
public class NpcSpawned
{
	NPC npc;
}
