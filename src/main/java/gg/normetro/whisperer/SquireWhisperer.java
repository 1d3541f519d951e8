/*
 * Defines a plugin that supplies the ordered list of task classes its base class runs, counts
 * kills and reacts to chat. Starting adds the info box overlay, clears tracked prayers, turns the
 * toggle state off and subscribes the prayer tracker to the event bus; stopping removes the
 * overlay and the subscription. Chat messages are matched against strings decrypted once in the
 * static initializer. Most indices and numbers come from a constant table instead of literals, so
 * that table must be filled before anything else reads it.
 */
package gg.normetro.whisperer;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.config.SquireWhispererConfig;
import gg.normetro.whisperer.overlay.WhispererInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import app.stamina.tasks.UseImbuedHeartTask;
import app.stamina.tasks.EnterRealmTask;
import app.stamina.tasks.WalkGreenOrbsTask;
import app.stamina.tasks.GhostKillerTask;
import app.stamina.tasks.PillarHideTask;
import app.stamina.tasks.ToggleState;
import app.stamina.tasks.PrayerTracker;
import app.stamina.tasks.DrinkStaminaPotionTask;
import app.stamina.tasks.ValueProvider;
import app.stamina.tasks.WalkToBankTask;
import app.stamina.tasks.BossWalkTask;
import app.stamina.tasks.BankWithdrawTask;
import app.stamina.tasks.WhispererTask;
import app.stamina.tasks.AttackWhispererTask;
import app.stamina.tasks.OddFigureTask;
import app.stamina.tasks.TentacleTask;
import app.stamina.tasks.PrayerTask;
import app.stamina.tasks.MeleeRangeTask;
import app.stamina.tasks.LootTask;
import app.stamina.tasks.BrewingTask;
import app.stamina.tasks.DropEmptyVialsTask;
import app.stamina.tasks.EatFoodTask;
import app.stamina.tasks.RestorePrayerTask;

@SquireUtil
@PluginDescriptor(
		name = "Squire Whisperer",
		enabledByDefault = false
)
public class SquireWhisperer extends SquirePlugin
{
	/**
	 * Guice provider so the config interface can be injected, backed by the client's
	 * ConfigManager.
	 */
	@Provides
	SquireWhispererConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireWhispererConfig.class);
	}

	/**
	 * Incremented once per matching chat message and read by the info box; nothing in this class
	 * resets it, so it carries over if the same instance is stopped and started again.
	 */
	@Getter
	private int killCount;
	@Inject
	private WhispererInfoBox infoBox;
	@Inject
	private OverlayManager overlayManager;

	@Inject
	private EventBus eventBus;


	@Inject
	private ToggleState toggleState;
	@Inject
	private PrayerTracker prayerTracker;

	/**
	 * The static block has already filled constants when this runs, and constants[0] is 0, so the
	 * flag starts false.
	 */
	private boolean stopRequested = constants[0] != 0;

	@Override
	protected void onStart()
	{
		overlayManager.add(infoBox);
		prayerTracker.clearPrayers();

		// Both expressions are false because constants[0] is 0, so each start begins with the
		// toggle off and no stop pending.
		toggleState.setEnabled(constants[0] != 0);
		stopRequested = constants[0] != 0;
		// Lets the tracker receive bus events while running; onStop unregisters it so it does not
		// keep receiving them.
		eventBus.register(prayerTracker);
	}

	@Subscribe
	public void onChatMessage(ChatMessage ev) {
		// A message containing strings[0] adds constants[2], which is 1, to the count;
		// receivedKill becomes 1 or 0 and isTrue turns that back into a boolean.
		boolean receivedKill = ev.getMessage().contains(strings[0]);
		if(isTrue(receivedKill? 1:0)){
			killCount +=constants[2];
		}
		// strings[1] marks a stop request: the flag goes true, strings[2] is logged, then
		// forceStop from the base class halts the plugin.
		boolean receivedStop = ev.getMessage().contains(strings[constants[2]]);
		if(isTrue(receivedStop? 1:0)){
			stopRequested = constants[2] != 0;
			Log.info(strings[constants[3]]);
			forceStop();
		}
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
		eventBus.unregister(prayerTracker);
	}
	/**
	 * True when n differs from constants[0], which is 0, so isTrue(1) is true and isTrue(0) is
	 * false.
	 */
	private static boolean isTrue(int n) {
		return n != constants[0];
	}

	private static String[] strings;

	private static int[] constants;

	static {
		// Order matters: initStrings sizes and indexes its array with entries of constants, which
		// is null until initConstants runs.
		initConstants();
		initStrings();
	}
	private static void initStrings(){
		// constants[4] is 3, giving slots 0, 1 and 2, each filled once below.
		strings = new String[constants[4]];
		strings[constants[0]] = decryptString("", "");
		strings[constants[2]] = decryptDes("", "");
		strings[constants[3]] = decryptString("", "");
	}
	// Base64-decodes the first argument and decrypts it with a key hashed from the second
	private static String decryptString(String encrypted, String password) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure prints the trace and yields null, so the strings slot is null and a
			// later contains call with it would throw NullPointerException.
			e.printStackTrace();
			return null;
		}
	}
	// Same as decryptString, but with a DES key cut from the hashed password
	private static String decryptDes(String encrypted, String password) {
		try {
			// Keeps the first constants[9] bytes of the digest, that is 8, the key length DES
			// takes.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private static void initConstants(){
		constants = new int[22];
		// Worked values: [0] is 0x47 & ~0x47 = 0, [1] is 0x15 = 21, [2] to [4] are 1 to 3 from
		// string lengths, and [5] to [21] run 4 through 20 in order, e.g. [5] is 0xc2 ^ 0xc6 = 4.
		constants[0] = (0x4 ^ 0x7a ^ (0xb6 ^ 0x8f)) & (0x39 + 0x4d -(-0x2f) + 0x13 ^ 0x8 + 0x13 -(-0x6a) + 0xa ^ -" ".length());
		constants[1] = 1 ^ 0x14;
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0x49 + 0x6a - 0x69 + 0x78 ^ 0x7c + 0x77 - 0x7c + 0x4f;
		constants[6] = 0x3d ^ 0x38;
		constants[7] = 0x49 ^ 0x4f;
		constants[8] = 0x41 ^ 0x46;
		constants[9] = 0x48 ^ 0x40;
		constants[10] = 0xaf ^ 0xa6;
		constants[11] = 0x19 ^ 0x1d ^ (0x50 ^ 0x5e);
		constants[12] = 0x4c + 0x33 - 0x7 + 0x53 ^ 0xad + 0xa0 - 0x12a + 0x9d;
		constants[13] = 9 ^ 5;
		constants[14] = 0xb7 ^ 0xba;
		constants[15] = 0xcb ^ 0xc5;
		constants[16] = 9 ^ 6;
		constants[17] = 0x58 ^ 0x48;
		constants[18] = 0x41 + 0x32 - 0x3e + 0x6a ^ 0x2d + 0x66 - 0x55 + 0x50;
		constants[19] = 0x39 ^ 0x2b;
		constants[20] = 5 ^ 0x16;
		constants[21] = 0x4d ^ 0x1f ^ (0x6c ^ 0x2a);
	}
	@Override
	protected Class<?>[] tasks()
	{
		// constants[1] is 21 and the assignments below use indices 0 through 20 in order, so every
		// slot is filled and the order here is the order the base class receives.
		Class<?>[] arrclass = new Class[constants[1]];
		arrclass[constants[0]] = AttackWhispererTask.class;
		arrclass[constants[2]] = WalkToBankTask.class;
		arrclass[constants[3]] = DrinkStaminaPotionTask.class;
		arrclass[constants[4]] = BossWalkTask.class;
		arrclass[constants[5]] = EatFoodTask.class;
		arrclass[constants[6]] = OddFigureTask.class;
		arrclass[constants[7]] = TentacleTask.class;
		arrclass[constants[8]] = PrayerTask.class;
		arrclass[constants[9]] = BankWithdrawTask.class;
		arrclass[constants[10]] = MeleeRangeTask.class;
		arrclass[constants[11]] = UseImbuedHeartTask.class;
		arrclass[constants[12]] = RestorePrayerTask.class;
		arrclass[constants[13]] = DropEmptyVialsTask.class;
		arrclass[constants[14]] = LootTask.class;
		arrclass[constants[15]] = BrewingTask.class;
		arrclass[constants[16]] = EnterRealmTask.class;
		arrclass[constants[17]] = TentacleTask.class;
		arrclass[constants[18]] = ValueProvider.class;
		arrclass[constants[19]] = WalkGreenOrbsTask.class;
		arrclass[constants[20]] = GhostKillerTask.class;
		arrclass[constants[21]] = PillarHideTask.class;
		return arrclass;
	}
}
