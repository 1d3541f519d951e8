/*
 * Checks the plug-in's use of supplies and loot one tick at a time: brews, restores, stamina
 * potions, the imbued heart, dropping vials and picking up ground items. Each test builds its
 * world with TestWorld and looks for the recorded action text.
 */
package app.stamina.tasks;

import static gg.normetro.whisperer.TestWorld.LAIR;
import static gg.normetro.whisperer.TestWorld.fight;
import static gg.normetro.whisperer.TestWorld.start;
import static gg.normetro.whisperer.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.client.plugins.PluginHost;
import org.junit.jupiter.api.Test;

class SuppliesTest
{
	@Test
	void brewsUnderEatAt() throws Exception
	{
		PluginHost host = start();
		fight(host, 12204);
		// Hitpoints of 49 are under the default eat-at of 50, so the brew is drunk.
		host.getClient().setLevel(Skill.HITPOINTS, 99, 49);
		host.getClient().getInventory().add(new Item(6685, "Saradomin brew(4)"));
		assertTrue(tick(host, 1).contains("null Saradomin brew(4)"));
	}

	@Test
	void restoresDrainedStrengthAtFullHealthUntilItIsBack() throws Exception
	{
		PluginHost host = start();
		fight(host, 12204);
		// Strength drained from 99 to 90 with hitpoints still full calls for a restore; back at 99
		// the restoring stops.
		host.getClient().setLevel(Skill.STRENGTH, 99, 90);
		host.getClient().getInventory().add(new Item(3024, "Super restore(4)"));
		assertTrue(tick(host, 1).contains("null Super restore(4)"));
		host.getClient().setLevel(Skill.STRENGTH, 99, 99);
		assertFalse(tick(host, 1).contains("null Super restore(4)"));
	}

	@Test
	void drinksStaminaUnder30EnergyThenPausesThreeTicks() throws Exception
	{
		PluginHost host = start();
		// Outside a fight, energy 29 is under 30; after the drink three ticks send nothing, the
		// fourth drinks again, and a stamina boost ends the drinking.
		host.getClient().setRunEnergy(29);
		host.getClient().getInventory().add(new Item(12625, "Stamina potion(4)"));
		assertTrue(tick(host, 1).contains(" Stamina potion(4)"));
		assertTrue(tick(host, 3).isEmpty());
		assertTrue(tick(host, 1).contains(" Stamina potion(4)"));
		host.getClient().setStaminaBoosted(true);
		assertFalse(tick(host, 1).contains(" Stamina potion(4)"));
	}

	@Test
	void usesTheImbuedHeartOffCooldown() throws Exception
	{
		PluginHost host = start();
		fight(host, 12204);
		host.getClient().getInventory().add(new Item(20724, "Imbued heart"));
		assertTrue(tick(host, 1).contains(" Imbued heart"));
		// Varbit 5361 at 1 keeps the heart unused.
		host.getClient().getVarbits().put(5361, 1);
		assertFalse(tick(host, 1).contains(" Imbued heart"));
	}

	@Test
	void dropsTheVial() throws Exception
	{
		PluginHost host = start();
		// The vial's hidden name comes out null
		host.getClient().getInventory().add(new Item(229, null));
		assertTrue(tick(host, 1).contains(" null"));
	}

	@Test
	void takesTheMostValuableGroundItemOnceTheBossIsGone() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		// With no boss present the platebody at 38000 beats the platelegs at 24000.
		client.getPrices().put(1127, 38000);
		client.getPrices().put(1079, 24000);
		client.getGroundItems().add(new TileItem(1079, "Rune platelegs", 1, true, LAIR.dx(1)));
		client.getGroundItems().add(new TileItem(1127, "Rune platebody", 1, true, LAIR.dx(2)));
		assertEquals(List.of("null Rune platebody"), tick(host, 1));
	}

	@Test
	void lootRules() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		client.getPrices().put(1127, 38000);
		client.getGroundItems().add(new TileItem(1127, "Rune platebody", 1, true, LAIR.dx(2)));
		TileItem untradable = new TileItem(1, "Lantern", 1, false, LAIR.dx(1));
		client.getGroundItems().add(untradable);
		// The untradable lantern, which has no price, is taken before the platebody.
		assertEquals(List.of("null Lantern"), tick(host, 1));

		// Blocking the lantern's tile makes the platebody next.
		client.getBlockedTiles().add(untradable.getWorldLocation());
		assertEquals(List.of("null Rune platebody"), tick(host, 1));

		// Twenty-six coins in the inventory stop the looting.
		for (int i = 0; i < 26; i++)
		{
			client.getInventory().add(new Item(995, "Coins"));
		}
		assertFalse(tick(host, 1).contains("null Rune platebody"));

		client.getInventory().clear();
		// A boss back ten tiles east stops the looting too.
		NPC boss = new NPC(12204, "", LAIR.dx(10));
		client.getNpcs().add(boss);
		assertFalse(tick(host, 1).contains("null Rune platebody"));

		client.getNpcs().remove(boss);
		// At a price of 5000 the platebody is no longer picked up.
		client.getPrices().put(1127, 5000);
		assertFalse(tick(host, 1).contains("null Rune platebody"));
	}
}
