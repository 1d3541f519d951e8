// Stand-in for the game's actors, players and NPCs, as the world shows them.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Actor implements Locatable
{
	private int id;
	private String name;
	private WorldPoint worldLocation;
	private int size = 1;
	private int healthRatio;
	private boolean dead;
	private boolean moving;
	private String overheadText;
	private Actor interacting;

	public Actor(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, size, size);
	}

	/**
	 * Records action and name as text; unethicalite's interact sends a game menu action.
	 */
	public void interact(String action)
	{
		Static.getClient().record(action + " " + name);
	}
}
