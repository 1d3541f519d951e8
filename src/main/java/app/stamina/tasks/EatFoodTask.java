/*
 * Eats once health drops to the configured threshold. canRun compares current health with
 * config.eatAt and, at or below it, interacts with the first inventory item that offers a decoded
 * action. It returns true only when an interaction happened. Both strings are built once in the
 * static block, after the integer table they depend on.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food")
public class EatFoodTask extends AbstractTask {

    private static int[] intConstants;
    private static String[] stringConstants;

    @Override
    public boolean canRun() {
        // The comparison is strict: with eatAt 40, health 41 skips eating while health 40 goes on.
        if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt())) {
            return intConstants[0] != 0;
        }
        final Item item = Inventory.getFirst(
                o -> o.hasAction(s -> stringConstants[1].equals(s)));
        if (isNull(item)) return intConstants[0] != 0;

        // The interaction uses stringConstants[0], a separate entry from the action that was
        // matched.
        item.interact(stringConstants[0]);
        return intConstants[1] != 0;
    }

    static {
        // initInts runs first because the string table's size, its indices and the decrypt mode
        // come from intConstants.
        initInts();
        initStrings();
    }

    private static void initInts() {
        EatFoodTask.intConstants = new int[3];
        EatFoodTask.intConstants[0] = 0;
        EatFoodTask.intConstants[1] = 1;
        EatFoodTask.intConstants[2] = 1 + 1;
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
            // On any exception it prints the trace and returns null for that slot.
            return null;
        }
    }

    private static void initStrings() {
        // Two entries: index 0 comes from xorDecode and index 1 from decrypt.
        EatFoodTask.stringConstants = new String[intConstants[2]];
        EatFoodTask.stringConstants[intConstants[0]] = xorDecode("", "");
        EatFoodTask.stringConstants[intConstants[1]] = decrypt("", "");
    }

    private static String xorDecode(String encodedString, final String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder s = new StringBuilder();
        final char[] chars = key.toCharArray();
        // intConstants[0] is 0, so the key applies from its first character: with key "xy",
        // characters are XORed with x, y, x, and so on.
        int position = intConstants[0];
        for (final char c : encodedString.toCharArray()) {
            s.append((char) (c ^ chars[position % chars.length]));
            ++position;
        }
        return String.valueOf(s);
    }

    private static boolean isGreaterThan(final int a, final int b) {
        return a > b;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }
}
