/*
 * Decides, on each call, whether the player must withdraw a bank loadout and tries to do so. It
 * leaves early when away from a bank or when no loadout exists. When the loadout reports nothing
 * to bank, it sets the state's enabled flag. Otherwise it asks BankLoadouts to withdraw with
 * retries and pauses if that fails. Its log messages are built from encoded strings when the class
 * loads.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.SquireWhisperer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Withdrawing items")
public class BankWithdrawTask extends BankTask {
    @Inject
    private SquireWhisperer whisperer;

    /**
     * Integer table filled once by initConstants. Its entries serve as label indices, the cipher
     * mode, the retry and sleep argument, and the source of every boolean doTask returns.
     */
    private static int[] constants;
    /**
     * Log messages decoded at class load, each stored at a slot chosen through constants.
     */
    private static String[] labels;

    private CompletableFuture<Boolean> pendingWithdraw = null;
    private int retries;

    @Override
    public boolean doTask() {
        // isZero(x ? 1 : 0) is a roundabout !x, so away from a bank the task returns at once
        // without reading the loadout.
        if (isZero(this.isNearBank() ? 1 : 0)) {
            return constants[0] != 0;
        }
        BankLoadout bankLoadout = getBankLoadout();
        if (isNull(bankLoadout)) {
            Log.error(labels[constants[0]]);
            return constants[0] != 0;
        }
        Log.info(labels[constants[1]], bankLoadout.needsToBank());
        // When the loadout reports nothing to bank, this.state's enabled flag is set to the same
        // value this method returns.
        if (isZero(bankLoadout.needsToBank() ? 1 : 0)) {
            this.state.setEnabled(constants[0] != 0);
            return constants[0] != 0;
        }
        // constants[2] is passed as the retry argument. On failure the same value is used as the
        // sleep length before returning.
        if (isZero(BankLoadouts.withdrawWithRetries(bankLoadout, constants[2]) ? 1 : 0)) {
            Log.info(labels[constants[3]]);
            this.sleep(constants[2]);
            return constants[0] != 0;
        }
        // A successful withdrawal and a failed one both return the same constant expression.
        return constants[0] != 0;
    }

    /**
     * Hashes the key string with MessageDigest and uses the digest bytes as the secret key, then
     * decrypts the Base64 input as UTF-8. Any exception is printed and null is returned, so the
     * label slot it fills stays null.
     */
    private static String decryptWithDigestKey(final String encryptedText, final String keysStr) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance("").digest(keysStr.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int bln) {
        return bln == 0;
    }

    private static boolean isLess(int n1, int n2) {
        return n1 < n2;
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decodeXor(final String text, final String key) {
        String modText = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sBuilder = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        int keyIndex = constants[0];
        char[] textCharArray = modText.toCharArray();
        int textCharArrayLength = textCharArray.length;
        for (int textCharArrayOffset = constants[0]; isLess(textCharArrayOffset, textCharArrayLength);
                ++textCharArrayOffset, ++keyIndex) {
            char character = textCharArray[textCharArrayOffset];
            char keyChar = keyCharArray[keyIndex % keyCharArray.length];
            sBuilder.append((char) (character ^ keyChar));
        }
        return String.valueOf(sBuilder);
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x2C ^ 0x4D ^ 93 + 33 - 25 + 26) & ("  ".length() ^ (0x7F ^ 0x63) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0x2F ^ 0x2A;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
    }

    static {
        // Must run first, because both decoders read constants for the cipher mode and loop start.
        initConstants();

        // constants[4] is "   ".length(), so the array has three slots, one for each label filled
        // below.
        labels = new String[constants[4]];

        labels[constants[0]] = decryptWithDigestKey("",
                "");
        labels[constants[1]] = decodeXor("",
                "");
        labels[constants[3]] = decodeXor("",
                "");
    }
}
