package gg.normetro.whisperer;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;

// The shared test world: the plug-in started through the host start on a player in the lair's region (10595).
// The plug-in's hidden texts come out "" or null, so an action it sends reads " Name" or "null Name".
public class TestWorld
{
	public static final WorldPoint LAIR = new WorldPoint(2650, 6370, 0);
	// Outside the lair's region while it is loaded: the realm
	public static final WorldPoint REALM = new WorldPoint(2700, 6370, 0);

	public static PluginHost start() throws Exception
	{
		Client client = new Client();
		client.setLocalPlayer(new Player("Player", LAIR));
		client.setMapRegions(new int[]{LAIR.getRegionID()});
		for (Skill skill : Skill.values())
		{
			client.setLevel(skill, 99, 99);
		}
		client.setRunEnergy(100);
		client.setRunEnabled(true);
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(4151, "Abyssal whip"));
		return new PluginHost(client);
	}

	// A fight: in an instance, the boss (its hidden name comes out empty) ten tiles east, the prayers it wants already up
	public static NPC fight(PluginHost host, int bossId)
	{
		Client client = host.getClient();
		client.setInInstancedRegion(true);
		NPC boss = new NPC(bossId, "", LAIR.dx(10));
		client.getNpcs().add(boss);
		client.getActivePrayers().addAll(List.of(Prayer.PROTECT_FROM_MELEE, Prayer.MYSTIC_MIGHT));
		return boss;
	}

	// The actions the plug-in sent in these ticks
	public static List<String> tick(PluginHost host, int ticks)
	{
		host.getClient().getActions().clear();
		host.tick(ticks);
		return host.getClient().getActions();
	}

	public static List<String> render(PluginHost host)
	{
		return host.render(new BufferedImage(240, 160, BufferedImage.TYPE_INT_ARGB).createGraphics());
	}
}
