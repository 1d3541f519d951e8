package app.stamina.tasks;

import static gg.normetro.whisperer.TestWorld.LAIR;
import static gg.normetro.whisperer.TestWorld.render;
import static gg.normetro.whisperer.TestWorld.start;
import static gg.normetro.whisperer.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import org.junit.jupiter.api.Test;

class TravelTest
{
	// The middle of the default bank, Ferox Enclave
	private static final WorldPoint BANK = new WorldPoint(3131, 3631, 0);

	// Wears the whip the test world wears, carries a shark
	private static PluginHost atTheBankWithALoadout(int... wornIds) throws Exception
	{
		PluginHost host = start();
		host.getClient().getLocalPlayer().setWorldLocation(BANK);
		// The loadout carries one shark, id 385, besides the worn ids passed in.
		BankLoadout loadout = new BankLoadout(wornIds, new int[]{385});
		host.getConfigManager().setConfiguration("squirewhisperer", "bankLoadout", new BankLoadouts(loadout));
		return host;
	}

	@Test
	void withdrawsTheLoadoutWhileBankingThenStopsBanking() throws Exception
	{
		PluginHost host = atTheBankWithALoadout(4151);
		host.getClient().getBank().add(new Item(385, "Shark"));
		// The banking line reads true on the tick the shark is withdrawn and false one tick later.
		assertEquals(List.of("Withdraw Shark"), tick(host, 1));
		assertEquals("true", render(host).get(5));
		host.tick(1);
		assertEquals("false", render(host).get(5));
	}

	@Test
	void walksBackToTheBankWhenBankingAwayFromIt() throws Exception
	{
		PluginHost host = atTheBankWithALoadout(4151);
		host.tick(1);
		// After one tick at the bank the player is moved to 3100,3600; over the next six ticks a
		// single walk back to the bank's middle is sent.
		host.getClient().getLocalPlayer().setWorldLocation(new WorldPoint(3100, 3600, 0));
		assertEquals(List.of("Walk 3131,3631,0"), tick(host, 6));
	}

	@Test
	void noBankingWithoutALoadout() throws Exception
	{
		PluginHost host = start();
		host.getClient().getLocalPlayer().setWorldLocation(BANK);
		host.getClient().getBank().add(new Item(385, "Shark"));
		// Without a loadout the shark in the bank is ignored: the player walks to the boss and
		// banking stays false.
		assertEquals(List.of("Walk 2656,6375,0"), tick(host, 1));
		assertEquals("false", render(host).get(5));
	}

	@Test
	void equipsTheLoadoutGearAndWalksToTheBoss() throws Exception
	{
		PluginHost host = atTheBankWithALoadout(21006);
		Client client = host.getClient();
		client.getLocalPlayer().setWorldLocation(new WorldPoint(3100, 3600, 0));
		// With no map regions loaded, the wand from the inventory is wielded and the walk to
		// 2998,3494 is sent in the same tick.
		client.setMapRegions(new int[0]);
		// Its hidden wield text comes out empty
		client.getInventory().add(new Item(21006, "Kodai wand", ""));
		client.getInventory().add(new Item(385, "Shark"));
		assertEquals(List.of(" Kodai wand", "Walk 2998,3494,0"), tick(host, 1));
	}

	@Test
	void takesTheStepOfTheLoadedRegion() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		client.getObjects().addAll(List.of(new TileObject(49477, "Passage", LAIR), new TileObject(49479, "Door", LAIR),
			new TileObject(26645, "Ladder", LAIR)));
		// All three objects sit at the lair point; region 11611 uses the passage, 10340 the door,
		// 12344 the ladder, and the region of 2998,3494 walks on to 2922,5825.
		client.setMapRegions(new int[]{11611});
		assertEquals(List.of(" Passage"), tick(host, 1));
		client.setMapRegions(new int[]{10340});
		assertEquals(List.of(" Door"), tick(host, 1));
		client.setMapRegions(new int[]{12344});
		assertEquals(List.of("null Ladder"), tick(host, 1));
		client.setMapRegions(new int[]{new WorldPoint(2998, 3494, 0).getRegionID()});
		assertEquals(List.of("Walk 2922,5825,0"), tick(host, 1));
	}
}
