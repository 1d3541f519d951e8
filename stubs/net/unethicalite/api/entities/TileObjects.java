// Stand-in for the automation API's queries over the Client's tile objects.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return Static.getClient().nearest(getAll(ids), object -> true);
	}

	public static List<TileObject> getAll(int... ids)
	{
		return getAll(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
	}

	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Client.all(Static.getClient().getObjects(), filter);
	}
}
