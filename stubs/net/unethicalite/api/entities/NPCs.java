// Stand-in for the automation API's NPC queries over the Client's NPCs.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().nearest(Static.getClient().getNpcs(), filter);
	}

	public static List<NPC> getAll(int... ids)
	{
		return getAll(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Client.all(Static.getClient().getNpcs(), filter);
	}
}
