/*
 * Reads the equipment ids of the bank loadout selected in the config, checks whether all of them
 * are worn, and equips matching items from the inventory. Each wanted id is widened to all its
 * item variations before the inventory is searched. A static initializer fills a three-entry
 * string table when the class loads, and equipFromInventory uses that table to decide which menu
 * action an item interaction accepts.
 */
package app.stamina.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.whisperer.config.SquireWhispererConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.game.ItemVariationMapping;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
public class BankLoadoutChecker {
	private final SquireWhispererConfig config;
	/**
	 * Filled once by the static block. Entries 0 to 2 are the action names that equipFromInventory
	 * accepts.
	 */
	private static String[] strings;

	static {
		initStrings();
	}

	public boolean equipFromInventory(int[] ids) {
		List<Item> items = new ArrayList<>();
		for (int id : ids) {
			// If two wanted ids share a variation, the same inventory item is collected once for
			// each id.
			items.addAll(Inventory.getAll((item) -> getVariations(id).contains(item.getId())));
		}

		if (items.isEmpty()) {
			// False tells the caller that no interaction was attempted.
			return false;
		}

		// Interact with at most seven matching items
		for (int i = 0; i < Math.min(items.size(), 7); i++) {
			// The interaction takes only an action equal to one of the three table entries. A null
			// action is rejected, and a null table entry never matches because equals(null) is
			// false.
			items.get(i).interact(name -> {
				return name != null && (
					name.equals(strings[0]) ||
					name.equals(strings[1]) ||
					name.equals(strings[2]));
			});
		}

		// True only means interactions were issued. It does not mean the items are now worn, which
		// equipmentContainsAll checks.
		return true;
	}

	public boolean equipmentContainsAll(int[] ids) {
		return Equipment.containsAllOf(ids);
	}

	private static String decodeXorString(String encoded, String data) {
		// The text is Base64-decoded, then each character is XORed with the key character at the
		// same position, cycling through the key. With a 3-character key, the fourth character
		// uses key[0] again.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder res = new StringBuilder();
		char[] theirval = data.toCharArray();
		int index = 0;

		for (char c : encoded.toCharArray()) {
			res.append((char)(c ^ theirval[index % theirval.length]));
			index++;
		}

		return String.valueOf(res);
	}

	/**
	 * Wraps the mapping's result in a new list, so callers can change it freely.
	 */
	public List<Integer> getVariations(int n) {
		return new ArrayList<>(ItemVariationMapping.getVariations(n));
	}

	@Inject
	public BankLoadoutChecker(SquireWhispererConfig config) {
		this.config = config;
	}

	private static String decodeBlowfishString(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		strings = new String[3];
		strings[0] = decodeXorString("", "");
		strings[1] = decodeBlowfishString("", "");
		strings[2] = decodeXorString("", "");
	}

	public int[] getLoadoutEquipmentIds() {
		BankLoadout selectedBankLoadout = config.bankLoadout().selected(BankLoadout.class);
		if (selectedBankLoadout == null) {
			// With no loadout selected, callers get an empty id array instead of null.
			return new int[0];
		} else {
			return selectedBankLoadout.getEquipmentSetup().getIds();
		}
	}
}
