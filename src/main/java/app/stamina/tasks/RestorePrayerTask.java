/*
 * Restores prayer points once they reach the configured level. canRun compares Prayers.getPoints
 * with config.drinkPrayerAt. At or below it, canRun uses the first inventory item that has a
 * decoded action and whose lowercased name contains either of two decoded texts, then sleeps and
 * reports true. The four strings are decoded in the static block, after the integer table that
 * supplies the array size, indices, cipher mode and DES key length.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 50)
public class RestorePrayerTask extends AbstractTask {

    private static String[] stringConstants;
    private static int[] intConstants;

    @Override
    public boolean canRun() {
        // Example: with drinkPrayerAt 20, 21 points returns false, while 20 points continues.
        if (isGreaterThan(Prayers.getPoints(), config.drinkPrayerAt())) {
            return intConstants[0] != 0;
        }

        // The int wrappers reduce to: the item has action stringConstants[1], and its lowercased
        // name contains stringConstants[2] or stringConstants[3]; a match yields intConstants[2],
        // which is true.
        Item item = Inventory.getFirst(o -> isNonZero(o.hasAction(new String[]{stringConstants[1]}) ? 1 : 0) && (!isZero(o.getName().toLowerCase().contains(stringConstants[2]) ? 1 : 0) || isNonZero(o.getName()
                .toLowerCase()
                .contains(stringConstants[3]) ? 1 : 0)) ? intConstants[2] != 0 : intConstants[0] != 0);
        if (isNull(item)) return intConstants[0] != 0;

        item.interact(stringConstants[0]);
        // Pauses with sleep(intConstants[1]), which is sleep(4), after the interaction and before
        // reporting true.
        sleep(intConstants[1]);
        return intConstants[2] != 0;
    }

    static {
        // initInts must precede initStrings, which reads the array size, indices, cipher mode and
        // DES key length from intConstants.
        initInts();
        initStrings();
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static void initInts() {
        RestorePrayerTask.intConstants = new int[6];
        RestorePrayerTask.intConstants[0] = 0;
        RestorePrayerTask.intConstants[1] = 4;
        RestorePrayerTask.intConstants[2] = 1;
        RestorePrayerTask.intConstants[3] = 1 + 1;
        RestorePrayerTask.intConstants[4] = 1 + 1 + 1;
        RestorePrayerTask.intConstants[5] = 8;
    }

    private static boolean isGreaterThan(final int a, final int b) {
        return a > b;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static String decryptBlowfish(final String encryptedData, final String key) {
        try {
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode intConstants[3] is 2, the Cipher decrypt mode, and the key is the digest of the
            // UTF-8 key text.
            cipher.init(intConstants[3], new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            // Any failure prints the trace and returns null.
            return null;
        }
    }

    private static void initStrings() {
        // intConstants[1] is 4, one slot per string: slots 0 and 1 come from Blowfish and slots 2
        // and 3 from DES.
        RestorePrayerTask.stringConstants = new String[intConstants[1]];
        RestorePrayerTask.stringConstants[intConstants[0]] = decryptBlowfish("", "dybyX");
        RestorePrayerTask.stringConstants[intConstants[2]] = decryptBlowfish("", "");
        RestorePrayerTask.stringConstants[intConstants[3]] = decryptDes("", "");
        RestorePrayerTask.stringConstants[intConstants[4]] = decryptDes("C6Alepe+Hk8=", "");
    }

    private static String decryptDes(final String encryptedData, final String key) {
        try {
            final Cipher cipher = Cipher.getInstance("DES");
            // Arrays.copyOf keeps the first intConstants[5] digest bytes, which is 8, the length a
            // DES key needs.
            cipher.init(intConstants[3], new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            // On any exception it prints the trace and returns null, leaving that slot null.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
