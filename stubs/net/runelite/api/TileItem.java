// Stand-in for an item lying on the ground.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class TileItem implements Locatable
{
	private final int id;
	private final String name;
	private final int quantity;
	private final boolean tradable;
	private final WorldPoint worldLocation;

	/**
	 * Only records the text, where the real method sends a menu action to the game.
	 */
	public void interact(String action)
	{
		Static.getClient().record(action + " " + name);
	}
}
