/*
 * Answers where the local player is: the current region id, with instance coordinates mapped back,
 * whether a region is among the loaded map regions, whether the player is inside a world area, and
 * the nearest instanced copy of a region point.
 */
package app.stamina.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class LocationTracker {
	@Inject
	private Client client;

	public int getCurrentRegionId() {
		WorldPoint wp = client.getLocalPlayer().getWorldLocation();
		LocalPoint lp = client.getLocalPlayer().getLocalLocation();
		if (client.isInInstancedRegion()) {
			// Inside an instance, the raw world location belongs to the instance copy. Mapping the
			// local point back gives the template region id that static ids are compared against.
			wp = WorldPoint.fromLocalInstance(client, lp);
		}

		return wp.getRegionID();
	}

	public boolean isInRegion(int reg) {
		return getCurrentRegionId() == reg;
	}

	/**
	 * Checks the loaded map regions, not the player's position. It can be true while the player
	 * stands in a different region.
	 */
	public boolean isInMapRegion(int reg) {
		int[] mapRegions = client.getMapRegions();

		for (int i : mapRegions) {
			if (i == reg) {
				return true;
			}
		}

		return false;
	}

	public boolean isInArea(WorldArea area) {
		return area.contains(client.getLocalPlayer().getWorldLocation());
	}

	public WorldPoint findNearestWorldPoint(RegionPoint r) {
		Client client = Static.getClient();
		// One region point can map to several instance copies. The stream keeps only copies on the
		// client's current plane, picks the one closest to the local player, and returns null if
		// none are on that plane.
		return WorldPoint.toLocalInstance(client, r.toWorld()).stream().filter((w) -> {
			return w.getPlane() == client.getPlane();
		}).min(Comparator.comparingInt((w) -> {
			return w.distanceTo(Players.getLocal());
		})).orElse(null);
	}
}
