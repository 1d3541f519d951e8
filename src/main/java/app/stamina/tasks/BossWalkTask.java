/*
 * Walks the player toward a boss area, performing one step per call to doTask. It first equips the
 * loadout items held in the inventory. It then picks an action by the map region the player is in:
 * interacting with an object, answering a dialog, using an inventory item, climbing via an object,
 * or walking to a tile. Every branch that acts returns constants[3] != 0, which is true. run skips
 * all of this while the state's enabled flag is set. Object ids, region ids, tiles and labels are
 * all derived from the constants table when the class loads.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Walking to boss")
public class BossWalkTask extends BankTask {
    /**
     * Integer table that supplies label indices, the cipher mode, the DES key length, region and
     * object ids, and tile coordinates.
     */
    private static final int[] constants;
    private static String[] labels;

    private static final RegionPoint DESTINATION_REGION;
    private static final WorldPoint BOSS_TILE;
    private static final WorldPoint FALLBACK_TILE;
    private static final int SCENE_REGION;
    private static final int VARBIT_ID;
    private static final int DONE_REGION;
    private static final int DESTINATION_REGION_ID;
    private static final int LADDER_REGION;
    private static final int FIRST_OBJECT_REGION;
    private static final int DIALOG_REGION;
    private static final int SKIP_REGION;
    private static final int LADDER_OBJECT_ID;
    private static final int FIRST_OBJECT_ID;
    private static final int NEAREST_OBJECT_ID;

    @Override
    public boolean run() {
        // Whenever state.getEnabled() is true, doTask is not called, and constants[0] != 0 is
        // returned instead.
        if (isTrue(this.state.getEnabled() ? 1 : 0)) {
            return constants[0] != 0;
        }
        return this.doTask();
    }

    @Override
    protected boolean doTask() {
        // Inside DONE_REGION nothing else is done, including the equip step below.
        if (isTrue(this.locationTracker.isInRegion(DONE_REGION) ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Runs on every call that gets past the region check, before any movement or interaction.
        this.loadoutChecker.equipFromInventory(this.loadoutChecker.getLoadoutEquipmentIds());
        // Each branch that acts returns constants[3] != 0. Because constants[3] is " ".length(),
        // or 1, this result is true, and only one action happens per call.
        if (isTrue(this.locationTracker.isInMapRegion(FIRST_OBJECT_REGION) ? 1 : 0)) {
            TileObject o = TileObjects.getNearest(FIRST_OBJECT_ID);
            if (isNotNull(o)) {
                o.interact(labels[constants[0]]);
                return constants[3] != 0;
            }
        }
        if (isTrue(this.locationTracker.isInMapRegion(DIALOG_REGION) ? 1 : 0)) {
            // The option tested for is labels[constants[3]], while the option chosen is
            // labels[constants[6]]. Without a matching open dialog, the nearest NEAREST_OBJECT_ID
            // object is used instead.
            if (isTrue(Dialog.isOpen() ? 1 : 0) && isTrue(Dialog.hasOption(labels[constants[3]]) ? 1 : 0)) {
                Dialog.chooseOption(labels[constants[6]]);
                return constants[3] != 0;
            }
            TileObject o = TileObjects.getNearest(NEAREST_OBJECT_ID);
            if (isNotNull(o)) {
                o.interact(labels[constants[8]]);
                return constants[3] != 0;
            }
        }
        // This block runs only outside both SKIP_REGION and DESTINATION_REGION_ID. Inside either
        // of them, control falls through to setDestination.
        if (isZero(this.locationTracker.isInMapRegion(SKIP_REGION) ? 1 : 0)
                && !isTrue(this.locationTracker.isInMapRegion(DESTINATION_REGION_ID) ? 1 : 0)) {
            if (isTrue(Inventory.contains(labels[constants[11]]) ? 1 : 0)
                    && intsEqual(Vars.getBit(VARBIT_ID), constants[3])) {
                if (isTrue(Dialog.isOpen() ? 1 : 0) && isTrue(Dialog.isViewingOptions() ? 1 : 0)) {
                    Dialog.chooseOption(constants[11]);
                }
                Inventory.getFirst(labels[constants[13]]).interact(labels[constants[14]]);
                return constants[3] != 0;
            }
            if (isTrue(this.locationTracker.isInMapRegion(LADDER_REGION) ? 1 : 0)) {
                TileObject o = TileObjects.getNearest(LADDER_OBJECT_ID);
                if (isNotNull(o)) {
                    o.interact(labels[constants[17]]);
                    return constants[3] != 0;
                }
            }
            // The code walks to BOSS_TILE only while that tile is outside the loaded scene and the
            // player is outside SCENE_REGION. In every other case it walks to FALLBACK_TILE.
            if (isZero(BOSS_TILE.isInScene(this.client) ? 1 : 0)
                    && !isTrue(this.locationTracker.isInRegion(SCENE_REGION) ? 1 : 0)) {
                Movement.walkTo(BOSS_TILE);
                return constants[3] != 0;
            }
            Movement.walkTo(FALLBACK_TILE);
            return constants[3] != 0;
        }
        // Sets the movement destination to the world point that locationTracker finds nearest to
        // DESTINATION_REGION. This differs from the walkTo calls above.
        Movement.setDestination(this.locationTracker.findNearestWorldPoint(DESTINATION_REGION));
        return constants[3] != 0;
    }

    /**
     * Works the same way as the digest-key decryption in BankWithdrawTask. constants[6] is "
     * ".length(), or 2, which is Cipher.DECRYPT_MODE. Failures print the exception and leave the
     * slot null.
     */
    private static String decryptWithDigestKey(final String encryptedText, final String keysStr) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance("").digest(keysStr.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Must run after constants is filled, because it reads constants for the array length, every
     * slot index and the decoders' cipher mode. It fills eight slots, and doTask reads exactly
     * those.
     */
    private static void initLabels() {
        labels = new String[constants[25]];
        labels[constants[0]] = decodeXor("",
                "");
        labels[constants[3]] = decryptWithDigestKey("",
                "");
        labels[constants[6]] = decryptWithDigestKey("",
                "");
        labels[constants[8]] = decodeXor("",
                "");
        labels[constants[11]] = decryptWithDigestKey("",
                "");
        labels[constants[13]] = decodeXor("",
                "");
        labels[constants[14]] = decryptDes("",
                "");
        labels[constants[17]] = decryptWithDigestKey("",
                "");
    }

    private static boolean intsEqual(int n1, int n2) {
        return n1 == n2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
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
        char[] textCharArray = modText.toCharArray();
        int textCharArrayLength = textCharArray.length;
        int keyIndex = constants[0];
        for (int textCharArrayOffset = constants[0]; isLess(textCharArrayOffset, textCharArrayLength);
                ++textCharArrayOffset, ++keyIndex) {
            char character = textCharArray[textCharArrayOffset];
            char keyChar = keyCharArray[keyIndex % keyCharArray.length];
            sBuilder.append((char) (character ^ keyChar));
        }
        return String.valueOf(sBuilder);
    }

    /**
     * The digest is cut or zero-padded to constants[25] bytes by Arrays.copyOf before it becomes a
     * DES key. That same constant also sizes labels.
     */
    private static String decryptDes(final String encryptedText, final String keysStr) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest
                            .getInstance("").digest(keysStr.getBytes(StandardCharsets.UTF_8)),
                    constants[25]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    static {
        // Filled before initLabels and before every static final below, because all of them read
        // this table.
        constants = new int[26];
        constants[0] = (0xB7 ^ 0x86 ^ (0x2C ^ 5)) & (0xEF ^ 0x95 ^ (0xDE ^ 0xBC) ^ -" ".length());
        constants[1] = ~0x419D & 0x65FF;
        constants[2] = -(~0x3A48 & 0x7A6D) & (~0x1080 & 0x7DFF);
        constants[3] = " ".length();
        constants[4] = ~0xE20 & 0xCF65;
        constants[5] = -(~0xC65 & 0x4DE7) & (~0x1400 & 0x7DE5);
        constants[6] = "  ".length();
        constants[7] = ~0x3C08 & 0xFD4F;
        constants[8] = "   ".length();
        constants[9] = -(~0x2986 & 0x7D97) & (~1 & 0x7D75);
        constants[10] = ~0x5414 & 0x7D77;
        constants[11] = 0x7A ^ 0x1E ^ (0x45 ^ 0x25);
        constants[12] = ~0x450 & 0x3F73;
        constants[13] = 0xCF ^ 0xA1 ^ (0x38 ^ 0x53);
        constants[14] = 0x5E ^ 0x3D ^ (0xA ^ 0x6F);
        constants[15] = ~0x982 & 0x39BA;
        constants[16] = ~0x124A & 0x7A5F;
        constants[17] = 0xA0 ^ 0xC2 ^ (0xD8 ^ 0xBD);
        constants[18] = ~0x5185 & 0x7FDF;
        constants[19] = -(~0x185C & 0x7C5D) & (~9 & 0x6FBF);
        constants[20] = -(~0x1524 & 0x577E) & (~0x1000 & 0x5FFF);
        constants[21] = ~0x5414 & 0x5F7E;
        constants[22] = -(~0x5010 & 0x591B) & (~0x4034 & 0x5FFF);
        constants[23] = 0x55 ^ 0x75;
        constants[24] = 0x72 ^ 0x55;
        constants[25] = 0x13 ^ 0x30 ^ (0x88 ^ 0xA3);

        initLabels();

        // Built from four constants. Its fourth argument, constants[10], is also assigned to
        // DESTINATION_REGION_ID below.
        DESTINATION_REGION = new RegionPoint(
                constants[23],
                constants[24],
                constants[0],
                constants[10]
        );

        // Both tiles take constants[0] as their third argument.
        BOSS_TILE = new WorldPoint(
                constants[19],
                constants[20],
                constants[0]
        );

        FALLBACK_TILE = new WorldPoint(
                constants[21],
                constants[22],
                constants[0]
        );

        // The region and object ids are plain copies of table entries, assigned only after the
        // table is complete.
        SCENE_REGION = constants[18];
        VARBIT_ID = constants[12];
        DONE_REGION = constants[1];
        DESTINATION_REGION_ID = constants[10];
        LADDER_REGION = constants[15];
        FIRST_OBJECT_REGION = constants[2];
        DIALOG_REGION = constants[5];
        SKIP_REGION = constants[9];
        LADDER_OBJECT_ID = constants[16];
        FIRST_OBJECT_ID = constants[4];
        NEAREST_OBJECT_ID = constants[7];
    }
}
