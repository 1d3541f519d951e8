/*
 * Finds the nearest NPC named by the first decoded string. When a dialog choice menu is open, it
 * picks the decoded option. Otherwise it clears prayers through the injected tracker and interacts
 * with that NPC using the third decoded action. The static block builds the numeric table before
 * the string table because both decoders and the string slots index into it.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
		name = "Disturbing Odd Figure"
)
public class OddFigureTask extends WhispererTask
{
	/**
	 * Returns false only when no matching NPC is found; both other branches return true, since
	 * constants[0] is 1 and constants[1] is 0.
	 */
	public boolean run() {
		final NPC figure = NPCs.getNearest(strings[constants[1]]);
		if (isNull(figure))
		{
			return constants[1] != 0;
		}
		if (isNonZero(Dialog.isViewingOptions() ? 1 : 0))
		{
			Dialog.chooseOption(strings[constants[0]]);
			return constants[0] != 0;
		}
		// Prayers are cleared only on the interact path, never while a dialog menu is being
		// answered.
		prayerTracker.clearPrayers();
		figure.interact(strings[constants[2]]);
		return constants[0] != 0;
	}

	private static final int NOT_FOUND;

	@Inject
	private PrayerTracker prayerTracker;

	static
	{
		// Order matters: initStrings uses constants[0], [1], [2] and [4] as sizes and slots, and
		// the decoders read constants[1], [2] and [5], so the table must exist first.
		initConstants();
		initStrings();
		NOT_FOUND = OddFigureTask.constants[3];
	}
	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}
	/**
	 * constants[1] works out to 0 (189^133 is 56, 14^54 is 56, and 56 & ~56 is 0), and
	 * constants[5] works out to 8 (134 ^ 142), the byte length of a DES key.
	 */
	private static void initConstants() {constants = new int[6];constants[0] = 1;constants[1] = (189 ^ 133) & ~(14 ^ 54);constants[2] = 2;constants[3] = -1;constants[4] = 3;constants[5] = 81 + 21 - 76 + 108 ^ 118 + 99 - 105 + 30;}
	private static int[] constants;
	private static boolean isNonZero(int value)
	{
		return value != 0;
	}
	// Decodes a Base64 DES ciphertext with a key derived from the digest of the given key string
	private static String decryptDes(String encrypted, String key) {
		// Arrays.copyOf cuts or zero-pads the digest to constants[5], 8 bytes; cipher mode
		// constants[2], 2, is Cipher.DECRYPT_MODE; any exception prints its trace and returns
		// null, which then sits in the string table.
		try {SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");Cipher cipher = Cipher.getInstance("DES");cipher.init(constants[2], keySpec);return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	}
	catch (Exception e)
	{
		e.printStackTrace();
		return null;
	}}
	// Decodes a Base64 string and XORs it with the repeating key
	private static String decodeXor(String encodedStr, String key)
	{
		encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		char[] array = key.toCharArray();
		// i cycles through the key and j walks the decoded text, both starting at constants[1], 0;
		// with key "ab", the text chars are XORed with a, b, a, b and so on until j reaches the
		// length.
		for (int i = constants[1], j = constants[1], length = encodedStr.toCharArray().length; isLessThan(j, length); i++)
		{
			sb.append((char)(encodedStr.toCharArray()[j] ^ array[i % array.length]));
			j+=1;
		}
		return String.valueOf(sb);
	}
	private static boolean isNull(Object value)
	{
		return value == null;
	}
	/**
	 * Slot 0 holds the NPC name and slot 1 the dialog option read by run, and slot 2 holds the
	 * interaction action.
	 */
	private static void initStrings() {strings = new String[constants[4]];strings[constants[1]] = decodeXor("", "");strings[constants[0]] = decodeXor("", "");strings[constants[2]] = decryptDes("", "");}
	private static String[] strings;
}
