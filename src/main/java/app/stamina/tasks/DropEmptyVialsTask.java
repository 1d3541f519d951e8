/*
 * Performs one inventory step: run finds the first inventory item matching a decoded name and
 * interacts with it using a decoded action, returning true when it acted. Both strings live in a
 * two-slot static table. The static block fills that table after the integer table, since the
 * array size, the indices, the XOR start and the cipher mode all come from intConstants.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty vials", priority = 15)
public class DropEmptyVialsTask extends Task {

    private static String[] stringConstants;
    private static int[] intConstants;

    public boolean run() {
        final Item vial = Inventory.getFirst(stringConstants[0]);
        // With no matching item, run returns intConstants[1] as a boolean without interacting.
        if (isNull(vial)) return intConstants[1] != 0;

        vial.interact(stringConstants[1]);
        // intConstants[0] is 1, so an interaction yields true.
        return intConstants[0] != 0;
    }

    static {
        // Order matters: initStrings reads the size, indices and cipher mode that initInts stores.
        initInts();
        initStrings();
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    /**
     * XORs the Base64-decoded text with the repeating key, beginning at key position
     * intConstants[1] and wrapping by key length.
     */
    private static String xorDecode(String encodedString, final String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder s = new StringBuilder();
        final char[] chars = key.toCharArray();
        int position = intConstants[1];
        for (final char c : encodedString.toCharArray()) {
            s.append((char) (c ^ chars[position % chars.length]));
            ++position;
        }
        return String.valueOf(s);
    }

    private static String decrypt(final String encryptedData, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // intConstants[2] is 2, the Cipher decrypt mode.
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // The table has two slots: the XOR-decoded name goes to index intConstants[0], which is 1,
        // and the decrypted action goes to index intConstants[1].
        DropEmptyVialsTask.stringConstants = new String[intConstants[2]];
        DropEmptyVialsTask.stringConstants[intConstants[1]] = decrypt(
                "", "");
        DropEmptyVialsTask.stringConstants[intConstants[0]] = xorDecode(
                "", "");
    }

    private static void initInts() {
        DropEmptyVialsTask.intConstants = new int[3];
        DropEmptyVialsTask.intConstants[0] = 1;
        DropEmptyVialsTask.intConstants[1] =
                (0x1FF542 >>> 30624 & (0xE00A0 ^ 0xEA500 ^ 0x7D8A ^ 0x50487) >> 93663) & (0x147F6E >>> 41597 ^ 0x35EC >>> 25 ^ 0x0 ^ 611 - 611 % 163 & -1);
        DropEmptyVialsTask.intConstants[2] = 1 + 1;
    }
}
