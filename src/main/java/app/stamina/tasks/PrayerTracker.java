/*
 * Tracks the state of a fight in one region. Spawned projectiles queue matching protection
 * prayers, and a hitsplat of zero or less on the local player drops the oldest queued prayer.
 * Prayer choice is also made live from the nearest in-flight projectile. The static block must run
 * initInts first, because initStrings and decodeXorString read ints[1] and ints[2]; the constants
 * are then copied out of that table.
 */
package app.stamina.tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Vars;

@Singleton
public class PrayerTracker {
	private static final int region;
	private static final int magicProjectileId;
	private static final int missileProjectileId;
	private static final int tentacleId;

	@Inject
	protected LocationTracker locationTracker;

	private final Queue<Prayer> prayerQueue = new LinkedList<>();
	private static String[] strings;
	/**
	 * Index 1 holds 1, used as a one-element array size. Index 2 holds 0, used both as the index
	 * into those arrays and as the hitsplat threshold.
	 */
	private static int[] ints;

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned e) {
		int projectileId = e.getProjectile().getId();

		if (projectileId == magicProjectileId) {
			prayerQueue.add(Prayer.PROTECT_FROM_MAGIC);
		} else {
			// Any projectile other than the two tracked ids leaves the queue unchanged.
			if (projectileId != missileProjectileId) {
				return;
			}

			prayerQueue.add(Prayer.PROTECT_FROM_MISSILES);
		}
	}

	public NPC getNearestNamedNpc() {
		// Builds a one-element name array, because ints[1] is 1 and ints[2] is 0.
		String[] names = new String[ints[1]];
		names[ints[2]] = strings[ints[2]];
		return NPCs.getNearest(names);
	}

	public boolean isBossGone() {
		// True only while the player is in the tracked region and no NPC with the stored name is
		// nearby.
		return locationTracker.isInRegion(region) && getNearestNamedNpc() == null;
	}

	public List<NPC> getTentacles() {
		int[] ids = new int[ints[1]];
		ids[ints[2]] = tentacleId;
		return NPCs.getAll(ids);
	}

	public boolean isInRealm() {
		// True when the tracked region is loaded around the player but the player's own region id
		// is a different one.
		return !locationTracker.isInRegion(region) && locationTracker.isInMapRegion(region);
	}

	public Prayer getProtectingPrayer() {
		// Only projectiles that are still far enough from landing count
		Projectile nearest = Projectiles.getNearest((p) -> {
			// ints[8] is 25: a projectile with 30 cycles left counts, while one with exactly 25
			// does not.
			return p.getRemainingCycles() > ints[8] && (p.getId() == magicProjectileId || p.getId() == missileProjectileId);
		});
		if (nearest == null) {
			// Melee protection is the fallback when no qualifying projectile is in flight.
			return Prayer.PROTECT_FROM_MELEE;
		} else {
			return nearest.getId() == magicProjectileId ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_FROM_MISSILES;
		}
	}

	public void clearPrayers() {
		prayerQueue.clear();
	}

	@Subscribe
	public void onHitsplatApplied(HitsplatApplied e) {
		if (e.getActor() == Players.getLocal()) {
			// Only hits of zero or less remove an entry. poll on an empty queue returns null and
			// does not throw.
			if (e.getHitsplat().getAmount() <= ints[2]) {
				this.prayerQueue.poll();
			}

		}
	}

	public int getVarBit() {
		return Vars.getBit(ints[4]);
	}

	public int getUnsetValue() {
		// Returns ints[3], which is -1.
		return ints[3];
	}

	private static String decodeXorString(String encoded, String data) {
		encoded = (new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
		StringBuilder res = new StringBuilder();
		char[] theirval = data.toCharArray();
		// The key position starts at ints[2], which is 0, so ints must be set before any string is
		// decoded.
		int index = ints[2];
		char[] val = encoded.toCharArray();

		for (char c : val) {
			res.append((char)(c ^ theirval[index % theirval.length]));
			index++;
		}

		return String.valueOf(res);
	}

	private static void initStrings() {
		strings = new String[ints[1]];
		strings[ints[2]] = decodeXorString("", "");
	}

	private static void initInts() {
		ints = new int[9];
		ints[0] = 10595;
		ints[1] = 1;
		ints[2] = 0;
		ints[3] = -1;
		ints[4] = 6099;
		ints[5] = 2445;
		ints[6] = 12208;
		ints[7] = 2444;
		ints[8] = 25;
	}

	static {
		// Must run before initStrings, which sizes and indexes its array from ints.
		initInts();
		initStrings();
		magicProjectileId = ints[5];
		region = ints[0];
		tentacleId = ints[6];
		missileProjectileId = ints[7];
	}
}
