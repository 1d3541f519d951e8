/*
 * Draws a bottom-left overlay panel reporting the plugin's status: a title, a fixed label and
 * value row, elapsed run time, the task manager's current task, the kill count, the toggle state
 * and a value from the value provider. Its labels are decrypted or XOR-decoded once in the static
 * initializer, which fills constants first because initStrings takes the array size and indices
 * from it. render rebuilds every row on each call and draws nothing while the plugin reports paint
 * disabled. getPerHour scales a count over the time since the plugin's start instant.
 */
package gg.normetro.whisperer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.stamina.tasks.ToggleState;
import app.stamina.tasks.PrayerTracker;
import app.stamina.tasks.ValueProvider;
import app.stamina.tasks.TentacleTask;

public class WhispererInfoBox extends OverlayPanel {
	private static String[] strings;

	private static int[] constants;

	private final ToggleState toggleState;
	private final SquireWhisperer plugin;
	private final PrayerTracker prayerTracker;
	/**
	 * Read from the plugin once at construction, so later replacement of the plugin's manager is
	 * not seen here.
	 */
	private final TaskManager taskManager;
	private final TentacleTask tentacleTask;
	private final ValueProvider valueProvider;

	static {
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		// constants[11] is 8, giving slots 0 to 7, each assigned once below.
		strings = new String[constants[11]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[4]] = decodeXor("", "");
		strings[constants[5]] = decryptString("", "");
		strings[constants[6]] = decodeXor("", "");
		strings[constants[7]] = decryptString("", "");
		strings[constants[8]] = decryptString("", "");
		strings[constants[9]] = decryptString("", "");
		strings[constants[10]] = decryptDes("", "");
	}

	// Base64-decodes the first argument and decrypts it with a DES key cut from the hashed password
	private static String decryptDes(String encrypted, String password) {
		try {
			// constants[11] is 8, so the DES key is the first 8 digest bytes; constants[5] is 2,
			// Cipher.DECRYPT_MODE.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String decodeXor(String cipher, String key) {
		// The decoded bytes are read as UTF-8 text and the XOR runs on chars, not bytes; e.g.
		// content char 0x41 with key char 0x03 becomes 0x42.
		cipher = new String(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decipher = new StringBuilder();
		char[] contentChars = cipher.toCharArray();
		int keyi = constants[0];
		char[] keyChars = key.toCharArray();
		int n = contentChars.length;
		int i = constants[0];
		while (WhispererInfoBox.isLessThan(i, n)) {
			char c = contentChars[i];
			// keyi and i both start at constants[0], which is 0, and advance together, so content
			// char i pairs with key char i modulo the key length.
			decipher.append((char) (c ^ keyChars[((keyi) % keyChars.length)]));
			"".length();
			++keyi;
			++i;
			"".length();
			// Always true, so the loop only ends when i reaches n and the return null below is not
			// reached.
			if (" ".length() >= 0) continue;
			return null;
		}
		return String.valueOf(decipher);
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	// Base64-decodes the first argument and decrypts it with a key hashed from the second
	private static String decryptString(String encrypted, String password) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[5], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public long getPerHour(int val) {
		Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
		// Divides only when some time has passed; e.g. val 3 after 30 minutes gives 3 * 3,600,000
		// / 1,800,000 = 6. A zero duration returns 0.
		if (isZero(duration.isZero()? 1:0)) {
			// The math runs in double and is cast to int before widening to long, so the result is
			// capped at Integer.MAX_VALUE.
			return (int) ((double) val * (double) Duration.ofHours(1).toMillis() / (double) duration.toMillis());
		}
		return 0;
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	@Inject
	public WhispererInfoBox(SquireWhisperer plugin, PrayerTracker prayerTracker, TentacleTask tentacleTask, ToggleState toggleState, ValueProvider valueProvider) {
		this.plugin = plugin;
		this.prayerTracker = prayerTracker;
		this.taskManager = plugin.getManager();
		this.tentacleTask = tentacleTask;
		this.toggleState = toggleState;
		this.valueProvider = valueProvider;
		// The constructor sets placement and priority once; render only fills the panel.
		this.setPosition(OverlayPosition.BOTTOM_LEFT);
		this.setPriority(OverlayPriority.MED);
	}

	private static boolean isTrue(int n) {
		return n != constants[0];
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// Returning null leaves the overlay undrawn for this frame.
		if (isTrue(this.plugin.isPaintDisabled()? 1:0)) {
			return null;
		}
		String title = strings[constants[0]];
		// constants[1] is 10, a 10 px border on every side; the preferred width below is 193 + 20
		// = 213 with height 0.
		this.panelComponent.setBorder(new Rectangle(constants[1], constants[1], constants[1], constants[1]));
		this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(title).build());
		this.panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[0]));
		// Both sides of this row are fixed decoded strings.
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[4]]).right(strings[constants[5]]).build());
		Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
		// Elapsed time since the plugin's start instant, formatted by Time.format.
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[6]]).right(Time.format(duration)).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[7]]).right(this.taskManager.getCurrentTask()).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[8]]).right(String.valueOf(this.plugin.getKillCount())).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[9]]).right(String.valueOf(this.toggleState.getEnabled())).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[10]]).right(String.valueOf(this.valueProvider.getValue())).build());
		// The parent draws the children added above and by default clears them afterwards, which
		// is why every row is added again on each call.
		return super.render(graphics);
	}

	private static void initConstants() {
		constants = new int[12];
		// Worked values: [0] is 0x22 & ~0x22 = 0, [1] is 10, [2] is 193, [3] is 20, [4] to [10]
		// are 1 to 7, and [11] is 0xbc ^ 0xb4 = 8.
		constants[0] = (0xe ^ 0x2c) & ~(0x1e ^ 0x3c);
		constants[1] = 0x85 ^ 0x8f;
		constants[2] = 0x26 + 0x1c - 0x1 + 0x80;
		constants[3] = 0x28 ^ 0x3c;
		constants[4] = " ".length();
		constants[5] = "  ".length();
		constants[6] = "   ".length();
		constants[7] = 0x1f ^ 0x1b;
		constants[8] = 0x6b ^ 0x6e;
		constants[9] = 0x97 ^ 0x91;
		constants[10] = 0xa2 + 0x32 - 0xb9 + 0x91 ^ 0x30 + 0x28 - 0x6 + 0x59;
		constants[11] = 0x7c + 0x54 - 0x2f + 0x1b ^ 0x12 + 0x9f - 0x3e + 0x41;
	}
}
