/*
 * Task that uses whichever of two heart item ids is found first in the inventory, as long as the
 * varbit read as a cooldown is zero, and returns true once the interaction is sent. The static
 * initializer builds the single action string with decodeXor before any canRun call can use it.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart")
public class UseImbuedHeartTask extends AbstractTask {
    private static final int IMBUED_HEART = 20724;
    private static final int SATURATED_HEART = 27641;
    private static final int IMBUED_HEART_COOLDOWN = 5361;

    private static String[] actions;

    static {
        initActions();
    }

    @Override
    public boolean canRun() {
        Item imbuedHeart = Inventory.getFirst(IMBUED_HEART, SATURATED_HEART);

        if (imbuedHeart == null)
            return false;

        if (Vars.getBit(IMBUED_HEART_COOLDOWN) > 0)
            return false;

        imbuedHeart.interact(actions[0]);

        return true;
    }

    private static void initActions() {
        actions = new String[1];
        actions[0] = decodeXor("", "");
    }

    // Base64-decodes the message, then XORs it with the key repeated over its length.
    private static String decodeXor(String message, String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char c : message.toCharArray()) {
            // The key repeats: with a 3-char key, the fourth message char is XORed with key[0] and
            // the fifth with key[1].
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(builder);
    }
}
