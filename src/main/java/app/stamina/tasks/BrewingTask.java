/*
 * Runs a three-state potion routine. Each canRun call first updates the instance's BrewingState
 * from current health and strength. When the state is not NONE, it uses the first inventory item
 * whose name contains that state's potion text. The static block builds the action and name
 * strings once per class, filling intConstants first because initStrings indexes by them and the
 * decoders read them. Because the state persists between calls, a brewing run continues across
 * calls until the restore condition or a reset applies.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking brews", priority = 25)
public class BrewingTask extends AbstractTask {

    private static String[] stringConstants;
    private static int[] intConstants;
    /**
     * Kept across calls. BREWING is left only when health is full and strength is drained, which
     * moves it to RESTORING. RESTORING falls back to NONE once neither condition holds.
     */
    private BrewingState state = BrewingState.NONE;

    @Override
    public boolean canRun() {
        // Brew while health is low; restore once health is full but strength is drained below its base level.
        if (isLessThan(Combat.getCurrentHealth(), config.eatAt())) {
            // Example: with eatAt 50, health 49 sets BREWING, while health of exactly 50 skips
            // this branch.
            state = BrewingState.BREWING;
        } else if (isZeroOrLess(Combat.getMissingHealth()) && isGreaterThan(Skills.getLevel(Skill.STRENGTH), Skills.getBoostedLevel(Skill.STRENGTH))) {
            // A base strength above the boosted level, e.g. 99 against 90, counts as drained, and
            // health must also have nothing missing.
            state = BrewingState.RESTORING;
        } else if (isSame(state, BrewingState.RESTORING)) {
            state = BrewingState.NONE;
        }

        // With nothing to do, the call takes no action and returns intConstants[0] as a boolean.
        if (isSame(state, BrewingState.NONE)) {
            return intConstants[0] != 0;
        }

        // BREWING searches item names for stringConstants[1] and RESTORING for stringConstants[2];
        // only the first match is used.
        Item potion = Inventory.getFirst(item -> item.getName().contains(isSame(state, BrewingState.BREWING) ? stringConstants[1] : stringConstants[2]));
        if (isNull(potion)) return intConstants[0] != 0;

        potion.interact(stringConstants[0]);
        // intConstants[1] is 1, so using a potion makes canRun report true.
        return intConstants[1] != 0;
    }

    static {
        // initInts must run first, because initStrings takes its array size and indices from
        // intConstants and the decoders read their start position and cipher mode from it.
        initInts();
        initStrings();
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }

    private static boolean isSame(final Object a, final Object b) {
        return a == b;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * position modulo key length, starting at intConstants[0]. With key "ab" and a start of 0,
     * characters are XORed with a, b, a, and so on.
     */
    private static String xorDecode(String encodedString, final String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder s = new StringBuilder();
        final char[] chars = key.toCharArray();
        int position = intConstants[0];
        for (final char c : encodedString.toCharArray()) {
            s.append((char) (c ^ chars[position % chars.length]));
            ++position;
        }
        return String.valueOf(s);
    }

    private static boolean isZeroOrLess(final int a) {
        return a <= 0;
    }

    private static String decryptBlowfish(final String encryptedData, final String key) {
        try {
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode intConstants[2] is 2, the Cipher decrypt mode; the key bytes are the digest of
            // the UTF-8 key text.
            cipher.init(intConstants[2], new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // intConstants[3] is 3, one slot for the action and one for each potion name.
        BrewingTask.stringConstants = new String[intConstants[3]];
        BrewingTask.stringConstants[intConstants[0]] = decryptBlowfish("", "AtpkO");
        BrewingTask.stringConstants[intConstants[1]] = xorDecode("", "");
        BrewingTask.stringConstants[intConstants[2]] = xorDecode("", "");
    }

    private static boolean isGreaterThan(final int a, final int b) {
        return a > b;
    }

    private static void initInts() {
        BrewingTask.intConstants = new int[4];
        BrewingTask.intConstants[0] =
                (0x14B2204 >>> 130395 & (0x15A8280 >>> 3841 ^ 0xA >>> 9 ^ 0x0 ^ 0x6 - -1) >> 93271) & (0x2EC01 ^ 0xC471 ^ 0x2A3D ^ 0x231ED ^ -1);
        BrewingTask.intConstants[1] = 1;
        BrewingTask.intConstants[2] = 1 + 1;
        BrewingTask.intConstants[3] = 1 + 1 + 1;
    }
}
