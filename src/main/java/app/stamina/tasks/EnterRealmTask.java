/*
 * Task that, when the first inventory item matching a fixed id is held and the shared context says
 * the player is not in the realm, interacts with that item using a stored action string and
 * reports that it ran. The static initializer must fill the int table first, because both the
 * action array and the item id are read from it.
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

@TaskDesc(name = "Entering Realm", priority = 100)
public class EnterRealmTask extends AbstractTask {

    private static final int realmToolId;

    private static String[] actions;
    private static int[] constants;

    static  {
        initConstants();
        initActions();
        realmToolId = constants[2];
    }

    @Override
    public boolean canRun() {
        Item realmTool = Inventory.getFirst(realmToolId);

        if (realmTool == null)
            return false;

        if (context.isInRealm())
            return false;

        // This sends the interaction itself, so true means the action was already issued, not just
        // that the task may run.
        realmTool.interact(actions[constants[1]]);

        return true;
    }

    private static void initActions() {
        actions = new String[constants[0]];
        actions[constants[1]] = decryptDes("", "");
    }

    private static String decryptDes(String message, String key) {
        try {
            // Hashes the UTF-8 key and keeps the first constants[3] bytes, which is 8 (0x32^0x45
            // is 0x77, then 0x77^127 is 8), the DES key length; any exception is printed and null
            // is returned.
            SecretKeySpec theKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4], theKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = (33 + 150 - 151 + 139 ^ 97 + 71 - 46 + 42) & (89 + 19 - 27 + 46 ^ (0x4b ^ 0x3b) ^ -" ".length());
        constants[2] = ~0x1001 & 0x7ec5;
        constants[3] = 0x32 ^ 0x45 ^ 15 + 9 - -58 + 45;
        constants[4] = "  ".length();
    }
}
