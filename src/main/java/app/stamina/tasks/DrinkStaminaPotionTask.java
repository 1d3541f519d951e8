/*
 * Uses an inventory item when no stamina boost is active and run energy is below 30, returning
 * true after one interaction and false otherwise. The item is found by a name-prefix match or,
 * failing that, by an action plus a name substring, all read from a static string table. The
 * static block fills that table by decoding entries with xorDecode and aesDecrypt. Those decoders
 * read intConstants, so initIntConstants must run before initStringConstants.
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
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina Potion")
public class DrinkStaminaPotionTask extends Task {

    public boolean run() {
        // intConstants[0] is 0x35 ^ 0x2B = 30, so this branch runs only when energy is 29 or lower
        // and no boost is active.
        if (isZero(Movement.isStaminaBoosted() ? 1 : 0) && !isAtLeast(Movement.getRunEnergy(), intConstants[0])) {
            // intConstants[2] is 3, so this matches names that start with stringConstants[3].
            Item stamina = Inventory.getFirst(item -> item.getName().startsWith(stringConstants[intConstants[2]]));
            if (isNull(stamina)) {
                // Fall back to any item with the given action whose name contains the given text
                stamina = Inventory.getFirst(item -> {
                    // This builds a one-element array (intConstants[3] is 1) whose slot 0
                    // (intConstants[1] is 0) holds stringConstants[1].
                    String[] actions = new String[intConstants[3]];
                    actions[intConstants[1]] = stringConstants[intConstants[3]];
                    return isNonZero(item.hasAction(actions) ? 1 : 0) && isNonZero(item.getName().contains(stringConstants[intConstants[4]]) ? 1 : 0);
                });
                // Neither rule found an item, so the method returns false.
                if (isNull(stamina)) return intConstants[1] != 0;
            }

            // Interacts using stringConstants[0], then sleeps for intConstants[2] = 3 and reports
            // true.
            stamina.interact(stringConstants[intConstants[1]]);
            sleep(intConstants[2]);
            return intConstants[3] != 0;
        }

        return intConstants[1] != 0;
    }
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // The order matters because the table's size, its indices and the cipher mode all come
        // from intConstants.
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Hashes the password to form the key, Base64-decodes the input and decrypts it with mode
     * intConstants[4] = 2, which is Cipher.DECRYPT_MODE. Any exception is printed and null is
     * returned.
     */
    private static String aesDecrypt(String str, String password) {
        try {
            String encryptionKey = password;
            String encryptedText = str;
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length. A key "ab" is therefore applied as a, b, a, b
     * across the text.
     */
    private static String xorDecode(String str, String password) {
        String key = password;
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyCharsIndex = intConstants[1];
        char[] strChars = str.toCharArray();
        for (int i = intConstants[1], strCharsLength = strChars.length; isLessThan(i, strCharsLength); i++, keyCharsIndex++) {
            sb.append((char) (strChars[i] ^ keyChars[keyCharsIndex % keyChars.length]));
        }
        str = String.valueOf(sb);
        return str;
    }

    private static void initIntConstants() {
        // The resulting values are [0]=30, [1]=0, [2]=3, [3]=1, [4]=2 and [5]=3^7=4.
        intConstants = new int[6];
        intConstants[0] = (0x2E ^ 0x1B) ^ (0x5F ^ 0x74);
        intConstants[1] = (0x37 ^ 0x7B) & ~(0x15 ^ 0x59);
        intConstants[2] = (0xF2 ^ 0xC1) & ~(0x62 ^ 0x12);
        intConstants[3] = "   ".length() - 2;
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length() ^ (0x42 ^ 0x45);
    }

    private static void initStringConstants() {
        // The table has four slots (intConstants[5] is 4), filled at indices 0, 1, 2 and 3 below.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
        stringConstants[intConstants[4]] = aesDecrypt("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
    }
}
