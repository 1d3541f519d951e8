// Stand-in for a game object on a tile.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public void interact(String action)
	{
		// Only records the text, where the real method sends a menu action.
		Static.getClient().record(action + " " + name);
	}
}
