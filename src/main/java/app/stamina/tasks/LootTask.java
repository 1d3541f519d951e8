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
	private static final int MAX_PRICE;
	private static int[] intPool3;

	static {
		LootTask.initIntPool3();
		LootTask.initStringPool();
		MAX_PRICE = LootTask.intPool3[8];
	}

	private static boolean isAtMost(int n, int n2) {
		return n <= n2;
	}

	private static boolean isLess(int n, int n2) {
		return n < n2;
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), LootTask.intPool3[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(LootTask.intPool3[2], secretKeySpec);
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
		int keyIndex = LootTask.intPool3[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = LootTask.intPool3[0];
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

	private static boolean isNonZero11(int n) {
		return n != 0;
	}

	@Override
	public boolean run() {
		if (isZero11(this.context.isNpcNearby() ? 1 : 0)) {
			return LootTask.intPool3[0] != 0;
		}
		List<TileItem> all = TileItems.getAll(item -> (isNonZero11(item.isTradable() ? 1 : 0) && isAtMost(Prices.getItemPrice(item.getId()) * item.getQuantity(), MAX_PRICE) && isZero11(item.getName().toLowerCase().contains(stringPool[LootTask.intPool3[9]]) ? 1 : 0) && !isNonZero11(item.getName().toLowerCase().contains(stringPool[LootTask.intPool3[10]]) ? 1 : 0) || !isNonZero11(Reachable.isInteractable(item) ? 1 : 0) ? LootTask.intPool3[0] : LootTask.intPool3[1]) != 0);
		if (isNonZero11(all.isEmpty() ? 1 : 0)) {
			return LootTask.intPool3[0] != 0;
		}
		// Most valuable item first; untradable items rank highest
		TileItem tileItem = all.stream().max(Comparator.comparingInt(item -> (isZero11(item.isTradable() ? 1 : 0) ? LootTask.intPool3[7] : Prices.getItemPrice(item.getId()) * item.getQuantity()))).orElse(null);
		if (isZero11(tileItem.getName().toLowerCase().contains(stringPool[LootTask.intPool3[0]]) ? 1 : 0) && !isNonZero11(tileItem.getName().toLowerCase().contains(stringPool[LootTask.intPool3[1]]) ? 1 : 0) || !isNonZero11(this.freeSlotsBelow(LootTask.intPool3[2]) ? 1 : 0)) {
			if (isNonZero11(this.freeSlotsBelow(LootTask.intPool3[1]) ? 1 : 0)) {
				Item first = Inventory.getFirst(item -> {
					int n;
					if (isNonZero11(item.hasAction(LootTask.stringPool[LootTask.intPool3[4]]) ? 1 : 0) && (!isZero11(item.getName().toLowerCase().contains(stringPool[LootTask.intPool3[5]]) ? 1 : 0) || isNonZero11(item.getName().toLowerCase().contains(stringPool[LootTask.intPool3[6]]) ? 1 : 0))) {
						n = LootTask.intPool3[1];
						"".length();
						if (((0x14 ^ 3) & ~(0x9f ^ 0x88)) > ((0xe7 ^ 0xb7) & ~(0xe8 ^ 0xb8))) {
							return ((0x69 ^ 0x39) & ~(0x2d ^ 0x7d) & 1) != 0;
						}
					} else {
						n = LootTask.intPool3[0];
					}
					return (n & 1) != 0;
				});
				if (isNonNull(first)) {
					first.interact(LootTask.stringPool[LootTask.intPool3[2]]);
				}
			}
			tileItem.interact(LootTask.stringPool[LootTask.intPool3[3]]);
			return LootTask.intPool3[1] != 0;
		}
		return LootTask.intPool3[0] != 0;
	}

	@Override
	public boolean canRun() {
		return LootTask.intPool3[0] != 0;
	}

	private boolean freeSlotsBelow(int limit) {
		boolean b = isAtMost(Inventory.getFreeSlots(), limit) ? LootTask.intPool3[1] != 0 : LootTask.intPool3[0] != 0;
		"".length();
		if (" ".length() > "   ".length()) {
			return ((0x52 ^ 0x72) & ~(0x2D ^ 0x1D)) != 0;
		}
		return b;
	}

	private static boolean isNonNull(Object o) {
		return o != null;
	}

	private static String decryptDefault(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(LootTask.intPool3[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isZero11(int n) {
		return n == 0;
	}

	private static void initIntPool3() {
		intPool3 = new int[12];
		LootTask.intPool3[0] = (0x2D ^ 0x7F ^ (0xB7 ^ 0xBF)) & (0xAE ^ 0xA0 ^ (0x62 ^ 0x32) ^ -" ".length());
		LootTask.intPool3[1] = " ".length();
		LootTask.intPool3[2] = "  ".length();
		LootTask.intPool3[3] = "   ".length();
		LootTask.intPool3[4] = 0xc5 ^ 0xa1 ^ (0x7f ^ 0x1f);
		LootTask.intPool3[5] = 0x2a ^ 0x2f;
		LootTask.intPool3[6] = 0xaf ^ 0xa9;
		LootTask.intPool3[7] = ~0 & Integer.MAX_VALUE;
		LootTask.intPool3[8] = ~0x6804 & 0x7b8c;
		LootTask.intPool3[9] = 0x63 ^ 0x64;
		LootTask.intPool3[10] = 66 + 39 - -9 + 37 ^ 6 + 79 - -38 + 36;
		LootTask.intPool3[11] = 74 + 54 - -44 + 29 ^ 20 + 178 - 72 + 66;
	}

	private static void initStringPool() {
		stringPool = new String[intPool3[11]];
		stringPool[intPool3[0]] = decodeXor("", "");
		stringPool[intPool3[1]] = decryptDes("", "");
		stringPool[intPool3[2]] = decodeXor("", "");
		stringPool[intPool3[3]] = decryptDefault("", "");
		stringPool[intPool3[4]] = decryptDefault("", "");
		stringPool[intPool3[5]] = decodeXor("", "");
		stringPool[intPool3[6]] = decryptDes("", "");
		stringPool[intPool3[9]] = decryptDefault("", "");
		stringPool[intPool3[10]] = decryptDes("", "");
	}
}
