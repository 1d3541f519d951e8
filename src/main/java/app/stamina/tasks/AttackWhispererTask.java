/*
 * Casts Ice Barrage, or Ice Blitz below a Magic level threshold, at the nearest named NPC a set
 * number of calls after that NPC changes into a watched form; otherwise it keeps the loadout worn
 * and attacks or casts at it. onNpcChanged arms the casting flag and the cooldown, canRun counts
 * the cooldown down on each call and casts once, and onFinish clears both. The static block fills
 * the int table before the string table, because initStrings and decryptDes read entries of it.
 */
package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Attacking Whisperer",
        register = true
)
public class AttackWhispererTask extends AbstractTask {
	/**
	 * canRun takes the countdown-and-cast path only while this is false, and sets it true right
	 * after that spell is cast, so each change yields one such cast.
	 */
	private boolean casting;
	/**
	 * Reduced by constants[2] (1) on each countdown call; the cast happens on the first call that
	 * leaves it at or below zero, so a start of 4 gives three waiting calls (3, 2, 1) and a cast
	 * on the fourth.
	 */
	private int cooldown;
	@Subscribe
	public void onNpcChanged(final NpcChanged event) {
		// Only a change into the form whose id equals constants[1] rearms the flag and reloads the
		// cooldown from constants[4]; other NPC changes leave both untouched.
		if (isEqual(event.getNpc().getId(), constants[1]))
		{
			casting = constants[0] != 0;
			cooldown = constants[4];
		}
	}

	@Override
	public boolean canRun() {
		final NPC npc = context.getNearestNamedNpc();
		// The nearest named NPC must still be in the watched form when the countdown runs;
		// otherwise the cooldown is not touched.
		if (isZero(casting ? 1 : 0) && isEqual(npc.getId(), constants[1]))
		{
			// Count down the ticks before the first spell is cast
			if (isPositive(cooldown -= constants[2]))
			{
				// Returns true, since constants[2] is 1, so a waiting call counts as this task's
				// action.
				return constants[2] != 0;
			}
			Spell spellToCast;
			if (isAtLeast(Skills.getBoostedLevel(Skill.MAGIC), constants[3]))
			{
				spellToCast = SpellBook.Ancient.ICE_BARRAGE;
			}
			else
			{
				spellToCast = SpellBook.Ancient.ICE_BLITZ;
			}
			// If the spell cannot be cast the flag stays unset, so the next call subtracts again
			// and retries, while this call falls through to the attack path below.
			if (isNonZero(spellToCast.canCast() ? 1 : 0))
			{
				Log.info(strings[constants[0]]);
				Magic.cast(spellToCast, npc);
				casting = constants[2] != 0;
				return constants[2] != 0;
			}
		}
		// While the player already interacts with something, nothing is equipped, cast or clicked.
		if (isNotNull(Players.getLocal().getInteracting()))
		{
			return constants[0] != 0;
		}
		// Loadout gear that sits in the inventory is put on before the worn items are checked
		// below.
		loadoutChecker.equipFromInventory(loadoutChecker.getLoadoutEquipmentIds());
		// Four item ids go in at indices constants[0], 1, 2 and 3 of an array sized constants[4];
		// any index not set stays 0.
		final int[] itemsToCheck = new int[constants[4]];
		itemsToCheck[constants[0]] = constants[5];
		itemsToCheck[constants[2]] = constants[6];
		itemsToCheck[constants[7]] = constants[8];
		itemsToCheck[constants[9]] = constants[10];
		// When Equipment.contains accepts these ids the NPC gets the same Barrage-or-Blitz choice
		// as above; otherwise it is clicked with the second decrypted action.
		if (isNonZero(Equipment.contains(itemsToCheck) ? 1 : 0))
		{
			SpellBook.Ancient spell;
			if (isAtLeast(Skills.getBoostedLevel(Skill.MAGIC), constants[3]))
			{
				spell = SpellBook.Ancient.ICE_BARRAGE;
			}
			else
			{
				spell = SpellBook.Ancient.ICE_BLITZ;
			}
			Magic.cast(spell, npc);
			return constants[2] != 0;
		}
		npc.interact(strings[constants[2]]);
		return constants[2] != 0;
	}

	@Override
	public void onFinish() {
		casting = constants[0] != 0;
		cooldown = constants[0];
	}

	/**
	 * initConstants must run first: initStrings sizes its array from constants[7], and decryptDes
	 * reads constants[7] and constants[11].
	 */
	static
	{
		initConstants();
		initStrings();
	}
	private static boolean isNotNull(Object value)
	{
		return value != null;
	}
	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}
	// Decodes a Base64 DES ciphertext with a key derived from the digest of the given key string
	private static String decryptDes(String encrypted, String key) {try {SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");Cipher cipher = Cipher.getInstance("DES");cipher.init(constants[7], keySpec);return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);}catch (Exception e ){e.printStackTrace();return null;}}
	private static boolean isZero(int value)
	{
		return value == 0;
	}
	private static boolean isNonZero(int value)
	{
		return value != 0;
	}
	private static boolean isAtLeast(int left, int right)
	{
		return left >= right;
	}
	private static boolean isPositive(int value)
	{
		return value > 0;
	}
	/**
	 * Fills two slots, at constants[0] and constants[2]; canRun uses the first for its log line
	 * and the second as the attack action.
	 */
	private static void initStrings() {strings = new String[constants[7]];strings[constants[0]] = decryptDes("", "");strings[constants[2]] = decryptDes("", "");}
	private static String[] strings;
	/**
	 * Builds the twelve-entry table every other member indexes, from plain literals and bit
	 * arithmetic; an index past 11 would throw.
	 */
	private static void initConstants() {constants = new int[12];constants[0] = (0x2a ^ 0x35) & ~(0x40 ^ 0x5f);constants[1] = ~0x5050 & 0x7ffd;constants[2] = 1;constants[3] = 0x42 ^ 0x13 ^ (0xa7 ^ 0xa8);constants[4] = 8 ^ 0xc;constants[5] = -(~0xa01 & 0x6aa3) & (~0x45c & 0x7fff);constants[6] = ~0x2205 & 0x7255;constants[7] = 2;constants[8] = -(~0x284a & 0x2deb) & (~0x2841 & 0x7fef);constants[9] = 3;constants[10] = ~0x2091 & 0x7cdb;constants[11] = 0x24 ^ 0x2c;}
	private static int[] constants;
}
