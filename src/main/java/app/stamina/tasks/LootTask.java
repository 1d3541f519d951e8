package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Taking loot",
		priority = 10,
		blocking = true
)
public class LootTask
		extends AbstractTask {
	private static String[] stringPool;
	private static final int MIN_PRICE;
	private static int[] intPool;

	static {
		LootTask.initIntPool();
		LootTask.initStringPool();
		MIN_PRICE = LootTask.intPool[8];
	}

	private static boolean isAtMost(int n, int n2) {
		return n <= n2;
	}

	private static boolean isLess(int n, int n2) {
		return n < n2;
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), LootTask.intPool[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(LootTask.intPool[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = LootTask.intPool[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = LootTask.intPool[0];
		while (isLess(i, length)) {
			char c = chars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (-(0x2C ^ 0x6 ^ (0xB2 ^ 0xAE)) <= 0) continue;
			return null;
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	@Override
	public boolean run() {
		if (isZero(this.context.isBossGone() ? 1 : 0)) {
			return LootTask.intPool[0] != 0;
		}
		List<TileItem> all = TileItems.getAll(item -> (isNonZero(item.isTradable() ? 1 : 0) && isAtMost(Prices.getItemPrice(item.getId()) * item.getQuantity(), MIN_PRICE) && isZero(item.getName().toLowerCase().contains(stringPool[LootTask.intPool[9]]) ? 1 : 0) && !isNonZero(item.getName().toLowerCase().contains(stringPool[LootTask.intPool[10]]) ? 1 : 0) || !isNonZero(Reachable.isInteractable(item) ? 1 : 0) ? LootTask.intPool[0] : LootTask.intPool[1]) != 0);
		if (isNonZero(all.isEmpty() ? 1 : 0)) {
			return LootTask.intPool[0] != 0;
		}
		// Most valuable item first; untradable items rank highest
		TileItem tileItem = all.stream().max(Comparator.comparingInt(item -> (isZero(item.isTradable() ? 1 : 0) ? LootTask.intPool[7] : Prices.getItemPrice(item.getId()) * item.getQuantity()))).orElse(null);
		if (isZero(tileItem.getName().toLowerCase().contains(stringPool[LootTask.intPool[0]]) ? 1 : 0) && !isNonZero(tileItem.getName().toLowerCase().contains(stringPool[LootTask.intPool[1]]) ? 1 : 0) || !isNonZero(this.freeSlotsBelow(LootTask.intPool[2]) ? 1 : 0)) {
			if (isNonZero(this.freeSlotsBelow(LootTask.intPool[1]) ? 1 : 0)) {
				Item first = Inventory.getFirst(item -> {
					int n;
					if (isNonZero(item.hasAction(LootTask.stringPool[LootTask.intPool[4]]) ? 1 : 0) && (!isZero(item.getName().toLowerCase().contains(stringPool[LootTask.intPool[5]]) ? 1 : 0) || isNonZero(item.getName().toLowerCase().contains(stringPool[LootTask.intPool[6]]) ? 1 : 0))) {
						n = LootTask.intPool[1];
					} else {
						n = LootTask.intPool[0];
					}
					return (n & 1) != 0;
				});
				if (isNonNull(first)) {
					first.interact(LootTask.stringPool[LootTask.intPool[2]]);
				}
			}
			tileItem.interact(LootTask.stringPool[LootTask.intPool[3]]);
			return LootTask.intPool[1] != 0;
		}
		return LootTask.intPool[0] != 0;
	}

	@Override
	public boolean canRun() {
		return LootTask.intPool[0] != 0;
	}

	private boolean freeSlotsBelow(int limit) {
		return isAtMost(Inventory.getFreeSlots(), limit) ? LootTask.intPool[1] != 0 : LootTask.intPool[0] != 0;
	}

	private static boolean isNonNull(Object o) {
		return o != null;
	}

	private static String decryptDefault(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(LootTask.intPool[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static void initIntPool() {
		intPool = new int[12];
		LootTask.intPool[0] = (0x2D ^ 0x7F ^ (0xB7 ^ 0xBF)) & (0xAE ^ 0xA0 ^ (0x62 ^ 0x32) ^ -" ".length());
		LootTask.intPool[1] = " ".length();
		LootTask.intPool[2] = "  ".length();
		LootTask.intPool[3] = "   ".length();
		LootTask.intPool[4] = 0xc5 ^ 0xa1 ^ (0x7f ^ 0x1f);
		LootTask.intPool[5] = 0x2a ^ 0x2f;
		LootTask.intPool[6] = 0xaf ^ 0xa9;
		LootTask.intPool[7] = ~0 & Integer.MAX_VALUE;
		LootTask.intPool[8] = ~0x6804 & 0x7b8c;
		LootTask.intPool[9] = 0x63 ^ 0x64;
		LootTask.intPool[10] = 66 + 39 - -9 + 37 ^ 6 + 79 - -38 + 36;
		LootTask.intPool[11] = 74 + 54 - -44 + 29 ^ 20 + 178 - 72 + 66;
	}

	private static void initStringPool() {
		stringPool = new String[intPool[11]];
		stringPool[intPool[0]] = decodeXor("", "");
		stringPool[intPool[1]] = decryptDes("", "");
		stringPool[intPool[2]] = decodeXor("", "");
		stringPool[intPool[3]] = decryptDefault("", "");
		stringPool[intPool[4]] = decryptDefault("", "");
		stringPool[intPool[5]] = decodeXor("", "");
		stringPool[intPool[6]] = decryptDes("", "");
		stringPool[intPool[9]] = decryptDefault("", "");
		stringPool[intPool[10]] = decryptDes("", "");
	}
}
