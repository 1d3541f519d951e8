/*
 * Drives the plug-in through ticks of a boss fight set up by TestWorld and checks what it does:
 * which prayers are up, which actions it records and where it walks. Each test starts its own
 * host, changes NPCs, projectiles, objects or levels in the client, then compares the recorded
 * action texts or active prayers after a given number of ticks.
 */
package app.stamina.tasks;

import static gg.normetro.whisperer.TestWorld.LAIR;
import static gg.normetro.whisperer.TestWorld.REALM;
import static gg.normetro.whisperer.TestWorld.fight;
import static gg.normetro.whisperer.TestWorld.start;
import static gg.normetro.whisperer.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.plugins.PluginHost;
import org.junit.jupiter.api.Test;

class FightTest
{
	// The boss in any form but 12205; the fight puts it at 2660,6370
	private static final int BOSS = 12204;
	/**
	 * Worn in the weapon slot, it turns the usual attack on the boss or a ghost into a spell cast.
	 */
	private static final Item STAFF = new Item(21006, "Kodai wand");

	@Test
	void prayersProtectFromTheProjectileAndGoOffOutsideTheFight() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		NPC boss = fight(host, BOSS);
		// One projectile, id 2445, three tiles east of the lair point with no target, is enough to
		// switch from the melee prayer the fight starts with to magic protection.
		client.getProjectiles().add(new Projectile(2445, 30, LAIR.dx(3), null));
		host.tick(1);
		assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.MYSTIC_MIGHT), client.getActivePrayers());
		// Once the boss is gone, two ticks are enough for every prayer to be turned off.
		client.getNpcs().remove(boss);
		host.tick(2);
		assertTrue(client.getActivePrayers().isEmpty());
	}

	@Test
	void prayerFollowsTheNearestLiveProjectileAndThePrayerLevel() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		fight(host, BOSS);
		// With varbit 5452 at 1 and a real Prayer level of 77 the offensive prayer is Augury; the
		// later change keeps boosted at 99 but drops real to 76, and Mystic Might comes back, so
		// the real level decides.
		client.getVarbits().put(5452, 1);
		client.setLevel(Skill.PRAYER, 77, 77);
		// The 2444 projectile three tiles away is nearer than the 2445 one eight tiles away, so
		// missile protection wins; replacing it with one whose second argument is 25 rather than
		// 26 makes it no longer count, and the farther 2445 picks magic protection.
		client.getProjectiles().addAll(List.of(new Projectile(2445, 30, LAIR.dx(8), null), new Projectile(2444, 26, LAIR.dx(3), null)));
		host.tick(2);
		assertEquals(Set.of(Prayer.PROTECT_FROM_MISSILES, Prayer.AUGURY), client.getActivePrayers());

		client.setLevel(Skill.PRAYER, 76, 99);
		client.getProjectiles().set(1, new Projectile(2444, 25, LAIR.dx(3), null));
		host.tick(2);
		assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.MYSTIC_MIGHT), client.getActivePrayers());

		// Removing the 2445 projectile leaves only the one that no longer counts, so the prayer
		// falls back to melee.
		client.getProjectiles().remove(0);
		host.tick(2);
		assertEquals(Set.of(Prayer.PROTECT_FROM_MELEE, Prayer.MYSTIC_MIGHT), client.getActivePrayers());
	}

	@Test
	void runIsTurnedOnInTheFight() throws Exception
	{
		PluginHost host = start();
		fight(host, BOSS);
		host.getClient().setRunEnabled(false);
		assertTrue(tick(host, 1).contains("Toggle run"));
		assertTrue(host.getClient().isRunEnabled());
	}

	@Test
	void disturbsTheOddFigureOrChoosesItsOption() throws Exception
	{
		PluginHost host = start();
		// The figure's hidden name comes out empty
		host.getClient().getNpcs().add(new NPC(1, "", LAIR.dx(2)));
		// Each tick first walks toward 2656,6375 and then clicks the figure; once the dialog
		// offers an option it chooses instead of clicking.
		assertEquals(List.of("Walk 2656,6375,0", "null "), tick(host, 1));
		host.getClient().getDialogOptions().add("Yes");
		assertEquals(List.of("Walk 2656,6375,0", "Choose "), tick(host, 1));
	}

	@Test
	void castsFourTicksAfterTheChangeThenAttacksOrCastsWithAStaff() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		NPC boss = fight(host, BOSS);
		// Posting the change to form 12205 starts the countdown: three ticks without a Barrage,
		// then the cast on the fourth.
		boss.setId(12205);
		host.getEventBus().post(new NpcChanged(boss));
		assertFalse(tick(host, 3).contains("Cast ICE_BARRAGE "));
		assertEquals("Cast ICE_BARRAGE ", tick(host, 1).get(0));
		// Its attack, then the walk and the odd figure's poke at the same unnamed NPC
		assertEquals(List.of("null ", "Walk 2656,6375,0", "null "), tick(host, 1));
		// With the staff worn the next tick casts at the boss instead of attacking; once the
		// player already interacts with the boss no cast follows.
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, STAFF);
		assertEquals("Cast ICE_BARRAGE ", tick(host, 1).get(0));
		client.getLocalPlayer().setInteracting(boss);
		assertEquals(List.of("Walk 2656,6375,0", "null "), tick(host, 1));
	}

	@Test
	void iceBlitzUnderMagic94OnTheChangeAndWithAStaff() throws Exception
	{
		PluginHost host = start();
		fight(host, 12205);
		// Real Magic 99 but boosted 93 gives Ice Blitz in both set-ups, so the boosted level
		// decides.
		host.getClient().setLevel(Skill.MAGIC, 99, 93);
		assertEquals("Cast ICE_BLITZ ", tick(host, 1).get(0));

		host = start();
		fight(host, BOSS);
		host.getClient().setLevel(Skill.MAGIC, 99, 93);
		host.getClient().getEquipment().put(EquipmentInventorySlot.WEAPON, STAFF);
		assertEquals("Cast ICE_BLITZ ", tick(host, 1).get(0));
	}

	@Test
	void stepsOutOfMeleeRangeToTheFarthestFreeTile() throws Exception
	{
		PluginHost host = start();
		fight(host, BOSS);
		// The boss stands at 2660,6370, so 2657 is three tiles west; the expected walk goes to x
		// 2655.
		host.getClient().getLocalPlayer().setWorldLocation(new WorldPoint(2657, 6370, 0));
		assertTrue(tick(host, 1).get(0).startsWith("Walk 2655,"));
	}

	@Test
	void meleeRangeGrowsBySixForForm12205AndPausesAfterAChatMessage() throws Exception
	{
		PluginHost host = start();
		NPC boss = fight(host, BOSS);
		// At 2653 the player is seven tiles from the boss: outside melee range for form 12204,
		// inside it once the form is 12205.
		host.getClient().getLocalPlayer().setWorldLocation(new WorldPoint(2653, 6370, 0));
		assertFalse(tick(host, 1).get(0).startsWith("Walk 2651,"));
		boss.setId(12205);
		assertTrue(tick(host, 1).get(0).startsWith("Walk 2651,"));
		// After the chat message five ticks pass with no such walk and the sixth walks again.
		host.getEventBus().post(new ChatMessage("Hello"));
		assertFalse(tick(host, 5).stream().anyMatch(action -> action.startsWith("Walk 2651,")));
		assertTrue(tick(host, 1).get(0).startsWith("Walk 2651,"));
	}

	@Test
	void hidesNorthOfTheLowestPillarOrTheNextOneRightAfterTheGraphic() throws Exception
	{
		PluginHost host = start();
		fight(host, BOSS);
		// Pillars at 2647 (health 30) and 2653 (health 60): the hide spot is two tiles north of
		// the lower one, then, after graphic 2451, north of the other.
		NPC low = new NPC(12209, "Pillar", LAIR.dx(-3));
		low.setHealthRatio(30);
		NPC high = new NPC(12209, "Pillar", LAIR.dx(3));
		high.setHealthRatio(60);
		host.getClient().getNpcs().addAll(List.of(low, high));
		host.tick(2);
		assertEquals(List.of("Walk 2647,6372,0"), tick(host, 1));
		host.getEventBus().post(new GraphicsObjectCreated(new GraphicsObject(2451)));
		assertEquals(List.of("Walk 2653,6372,0"), tick(host, 1));
	}

	private static NPC ghost(PluginHost host, String name, WorldPoint where)
	{
		// Ghosts use NPC id 12212 and get an empty overhead text.
		NPC ghost = new NPC(12212, name, where);
		ghost.setOverheadText("");
		host.getClient().getNpcs().add(ghost);
		return ghost;
	}

	@Test
	void drinksAndAttacksAGhost() throws Exception
	{
		PluginHost host = start();
		fight(host, BOSS);
		ghost(host, "Ghost", LAIR.dy(5));
		host.getClient().getInventory().add(new Item(2434, "Prayer potion(4)"));
		assertEquals(List.of(" Prayer potion(4)", " Ghost"), tick(host, 1));
		// With no weapon worn it still drinks and attacks
		host.getClient().getEquipment().remove(EquipmentInventorySlot.WEAPON);
		assertEquals(List.of(" Prayer potion(4)", " Ghost"), tick(host, 1));
	}

	@Test
	void castsWithAStaffOnAGhostThatNoProjectileHitNorLandedNear() throws Exception
	{
		PluginHost host = start();
		fight(host, BOSS);
		host.getClient().getEquipment().put(EquipmentInventorySlot.WEAPON, STAFF);
		NPC hit = ghost(host, "Ghost A", LAIR.dy(6));
		ghost(host, "Ghost B", LAIR.dy(4));
		ghost(host, "Ghost C", LAIR.dx(-6));
		// Ghost A is the projectile's target and Ghost B is four tiles from its point, so only
		// Ghost C, six tiles west, is left to cast at.
		host.getEventBus().post(new ProjectileSpawned(new Projectile(1, 50, LAIR, hit)));
		assertEquals(List.of("Cast ICE_BARRAGE Ghost C"), tick(host, 1));
	}

	@Test
	void usesTheRealmItemUnlessInTheRealm() throws Exception
	{
		PluginHost host = start();
		fight(host, BOSS);
		host.getClient().getInventory().add(new Item(28356, "Realm item"));
		// Outside the realm the realm item is used; standing at REALM it is not.
		assertEquals("null Realm item", tick(host, 1).get(0));
		host.getClient().getLocalPlayer().setWorldLocation(REALM);
		assertFalse(tick(host, 1).contains("null Realm item"));
	}

	@Test
	void stepsOntoTheNearbyOrbFarthestFromTheBossElseTowardTheNearest() throws Exception
	{
		PluginHost host = start();
		Client client = host.getClient();
		fight(host, BOSS);
		client.getLocalPlayer().setWorldLocation(REALM);
		// The player stands at 2700,6370 with orbs two tiles to either side; 2702 is farther from
		// the boss at 2660, so that orb is chosen.
		client.getObjects().addAll(List.of(new TileObject(47573, "Orb", REALM.dx(-2)), new TileObject(47573, "Orb", REALM.dx(2))));
		assertEquals(List.of("Walk 2702,6370,0"), tick(host, 1));

		client.getObjects().clear();
		// A single orb six tiles north is not nearby, so the walk goes toward it, to 2700,6372.
		client.getObjects().add(new TileObject(47573, "Orb", REALM.dy(6)));
		assertEquals(List.of("Walk 2700,6372,0"), tick(host, 1));
	}
}
