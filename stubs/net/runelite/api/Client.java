// Stand-in for the game client and the world it shows: callers set the world, and every action the plug-in sends is kept as text.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client
{
	private Player localPlayer;
	private boolean inInstancedRegion;
	private boolean inHouse;
	private int[] mapRegions = new int[0];
	private int tickCount;
	private int runEnergy;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<Projectile> projectiles = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Integer> prices = new HashMap<>();
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private final List<String> dialogOptions = new ArrayList<>();
	private final Set<WorldPoint> blockedTiles = new HashSet<>();
	private final List<String> actions = new ArrayList<>();

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	public void setLevel(Skill skill, int real, int boosted)
	{
		realLevels.put(skill, real);
		boostedLevels.put(skill, boosted);
	}

	/**
	 * Only this stub has it: each action the plug-in sends lands here as text, while RuneLite's
	 * Client interface keeps no such list.
	 */
	public void record(String action)
	{
		actions.add(action);
	}

	public static <T> List<T> all(Collection<T> things, Predicate<? super T> filter)
	{
		return things.stream().filter(filter).collect(Collectors.toList());
	}

	// The one nearest to the local player by tile distance
	public <T extends Locatable> T nearest(Collection<T> things, Predicate<? super T> filter)
	{
		return things.stream().filter(filter).min(Comparator.comparingInt(t -> t.distanceTo(localPlayer))).orElse(null);
	}
}
