package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Moving out of melee range",
		priority = 50,
		blocking = true,
		register = true
)
public class MeleeRangeTask
		extends AbstractTask
{
	private static final int SEARCH_RADIUS;
	private int cooldown;
	private static int[] intPool;
	private static String[] stringPool;
	static {
		MeleeRangeTask.initIntPool();
		MeleeRangeTask.initStringPool();
		SEARCH_RADIUS = MeleeRangeTask.intPool[4];
	}
	private static boolean isPositive(int n) {
		return n > 0;
	}
	private static void initIntPool() {
		intPool = new int[6];
		MeleeRangeTask.intPool[0] = (213 + 90 - 261 + 182 ^ 29 + 148 - 164 + 170) & (0x75 ^ 0x5A ^ (0xBB ^ 0xC3) ^ -" ".length());
		MeleeRangeTask.intPool[1] = " ".length();
		MeleeRangeTask.intPool[2] = -(0x19 ^ 8) & (~0x5002 & 0x7fbf);
		MeleeRangeTask.intPool[3] = 74 + 27 - -47 + 15 ^ 50 + 125 - 169 + 159;
		MeleeRangeTask.intPool[4] = "  ".length();
		MeleeRangeTask.intPool[5] = 87 + 0 - -52 + 4 ^ 96 + 60 - 155 + 137;
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}
	private static void initStringPool() {
		stringPool = new String[MeleeRangeTask.intPool[1]];
		MeleeRangeTask.stringPool[MeleeRangeTask.intPool[0]] = MeleeRangeTask.decodeString("", "");
	}

	private static boolean isLess(int n, int n2) {
		return n < n2;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	// Pauses the task for a few polls after the matching chat message
	@Subscribe
	public void onChatMessage(ChatMessage message) {
		if (isNonZero(message.getMessage().contains(stringPool[intPool[0]]) ? 1 : 0)) {
			cooldown = intPool[5];
		}
	}

	@Override
	public boolean canRun() {
		if (isNonZero(this.context.isInRealm() ? 1 : 0)) {
			return intPool[0] != 0;
		}
		if (isPositive(cooldown)) {
			--cooldown;
			return intPool[0] != 0;
		}
		NPC nearestNamedNpc = this.context.getNearestNamedNpc();
		WorldArea worldArea = nearestNamedNpc.getWorldArea();
		WorldArea offset = worldArea.offset(isEqual(nearestNamedNpc.getId(), intPool[2]) ? intPool[3] : intPool[4]);
		if (isZero(offset.isInMeleeDistance(Players.getLocal().getWorldArea()) ? 1 : 0) && !isNonZero(offset.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
			return intPool[0] != 0;
		}
		// Walk to the reachable nearby tile farthest from the NPC that is outside melee distance
		WorldPoint worldPoint = Players.getLocal().getWorldLocation().createWorldArea(SEARCH_RADIUS).toWorldPointList().stream().filter(point -> (isZero(offset.isInMeleeDistance(point) ? 1 : 0) ? intPool[1] : intPool[0]) != 0).filter(Reachable::isWalkable).max(Comparator.comparingInt(point -> point.distanceTo2D(offset.getCenter()))).orElse(null);
		if (isNull(worldPoint)) {
			return intPool[0] != 0;
		}
		Movement.setDestination(worldPoint);
		return intPool[1] != 0;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeString(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intPool[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intPool[0];
		while (isLess(i, length)) {
			char c = chars[i];
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (((0x6b ^ 0x29 ^ (0x10 ^ 0x5e)) & (0xB5 ^ 0xC6 ^ (0x74 ^ 0x19) ^ -" ".length())) >= 0) continue;
			return null;
		}
		return String.valueOf(sb);
	}
}
