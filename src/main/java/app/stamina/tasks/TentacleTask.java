/*
 * Dodges once per matching NPC spawn. The spawn handler sets the armed flag. While the shared
 * context lists tentacles, canRun then chooses a walkable knight's-move tile that is still within
 * 9 tiles of the nearest named NPC but as far from it as possible, sets that tile as the walk
 * destination and disarms. Singleton scope means the event handler, canRun and isArmed all share
 * one armed flag.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Dodging Tentacles",
		register = true,
		blocking = true,
		priority = 10
)
@Singleton
public class TentacleTask extends AbstractTask {

	/**
	 * Set true only by onNpcSpawned; canRun clears it when the tentacle list is empty or after
	 * ordering a move, so each arming produces at most one move.
	 */
	private boolean armed;

	@Override
	public boolean canRun() {
		// constants[0] is 0, so an empty list both disarms and declines to run.
		if (isNonZero(context.getTentacles().isEmpty() ? 1 : 0))
		{
			armed = constants[0] != 0;
			return constants[0] != 0;
		}
		if (isZero(armed ? 1 : 0))
		{
			return constants[0] != 0;
		}
		// A candidate tile must be walkable and at most constants[11], 9, tiles from the nearest
		// named NPC. A tile 9 away passes and one 10 away is dropped. Among the survivors, the one
		// farthest from that NPC wins, so a tile 8 away beats a tile 6 away.
		final WorldPoint destination = surroundingTiles(Players.getLocal().getWorldLocation())
				.filter(Reachable::isWalkable).filter(tile -> isAtMost(tile.distanceTo2D(context.getNearestNamedNpc().getWorldLocation()), constants[11]))
				.max(Comparator.comparingInt(tile -> tile.distanceTo2D(context.getNearestNamedNpc().getWorldLocation())))
				.orElse(null);
		if (isNull(destination))
		{
			// When no candidate qualifies, armed stays true, so the next poll tries again from the
			// player's new position.
			return constants[0] != 0;
		}
		Movement.setDestination(destination);
		armed = constants[0] != 0;
		// Returns true, since constants[1] is 1, only after a destination has been set.
		return constants[1] != 0;
	}

	@Subscribe
	public void onNpcSpawned(final NpcSpawned event) {
		final String name = event.getNpc().getName();
		// Spawns with a null name are skipped before the substring test against the decoded
		// fragment.
		if (isNotNull(name) && isNonZero(name.contains(strings[constants[0]]) ? 1 : 0))
		{
			armed = constants[1] != 0;
		}
	}

	static
	{
		initConstants();
		initStrings();
	}
	private static boolean isZero(int value)
	{
		return value == 0;
	}
	private static boolean isNonZero(int value)
	{
		return value != 0;
	}
	private static boolean isAtMost(int left, int right)
	{
		return left <= right;
	}
	private static boolean isNotNull(Object value)
	{
		return value != null;
	}
	// Decodes a Base64 DES ciphertext with a key derived from the digest of the given key string
	private static String decryptDes(String encrypted, String key) {try {SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");Cipher cipher = Cipher.getInstance("DES");cipher.init(constants[3], keySpec);return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);}catch (Exception e ){e.printStackTrace();return null;}}
	/**
	 * The values are [0]=0, [1]=1, [2]=8, [3]=2, [4]=-2, [5]=-1, [6]=3, [7]=4, [8]=5, [9]=6,
	 * [10]=7 and [11]=9. Indices 0 to 10 serve as array slots, [1] to [5] as ±1 and ±2 tile
	 * offsets, [2] as the 8-slot and 8-byte sizes, and [11] as the distance limit.
	 */
	private static void initConstants() {constants = new int[12];constants[0] = (242 ^ 183 ^ (117 ^ 52)) & (117 ^ 84 ^ (12 ^ 41) ^ -1);constants[1] = 1;constants[2] = 102 ^ 121 ^ (58 ^ 45);constants[3] = 2;constants[4] = -2;constants[5] = -1;constants[6] = 3;constants[7] = 42 + 46 - 41 + 114 ^ 43 + 33 - -12 + 77;constants[8] = 75 ^ 82 ^ (104 ^ 116);constants[9] = 100 + 7 - -45 + 22 ^ 146 + 93 - 225 + 154;constants[10] = 224 ^ 143 ^ (118 ^ 30);constants[11] = 55 ^ 62;}
	private static int[] constants;
	private static boolean isNull(Object value)
	{
		return value == null;
	}
	// The eight tiles a knight's move away from the given tile
	private Stream<WorldPoint> surroundingTiles(WorldPoint origin)
	{
		// The eight slots hold the offsets (+1,+2), (+1,-2), (-1,+2), (-1,-2), (+2,+1), (+2,-1),
		// (-2,+1) and (-2,-1) as dx, dy.
		WorldPoint[] points = new WorldPoint[constants[2]];
		points[constants[0]] = origin.dx(constants[1]).dy(constants[3]);
		points[constants[1]] = origin.dx(constants[1]).dy(constants[4]);
		points[constants[3]] = origin.dx(constants[5]).dy(constants[3]);
		points[constants[6]] = origin.dx(constants[5]).dy(constants[4]);
		points[constants[7]] = origin.dx(constants[3]).dy(constants[1]);
		points[constants[8]] = origin.dx(constants[3]).dy(constants[5]);
		points[constants[9]] = origin.dx(constants[4]).dy(constants[1]);
		points[constants[10]] = origin.dx(constants[4]).dy(constants[5]);
		return Stream.of(points);
	}
	/**
	 * The single slot holds the name fragment that onNpcSpawned looks for.
	 */
	private static void initStrings() {strings = new String[constants[1]];strings[constants[0]] = decryptDes("", "");}
	private static String[] strings;
	public boolean isArmed()
	{
		return armed;
	}
}
