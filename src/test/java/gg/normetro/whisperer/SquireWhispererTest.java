/*
 * Checks the plug-in as a whole: starting shows one overlay and runs the task loop, stopping
 * removes both, and the info box lines carry runtime, current task, kill count, banking flag and a
 * varbit value.
 */
package gg.normetro.whisperer;

import static gg.normetro.whisperer.TestWorld.fight;
import static gg.normetro.whisperer.TestWorld.render;
import static gg.normetro.whisperer.TestWorld.start;
import static gg.normetro.whisperer.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.client.plugins.PluginHost;
import org.junit.jupiter.api.Test;

class SquireWhispererTest
{
	@Test
	void startRunsTheTaskLoopAndShowsTheOverlayUntilStopped() throws Exception
	{
		PluginHost host = start();
		assertEquals(1, host.getOverlayManager().getOverlays().size());
		assertEquals(List.of("Walk 2656,6375,0"), tick(host, 1));
		// Walking to boss is the name of the task that acted on that tick.
		assertEquals("Walking to boss", host.getPlugin().getManager().getCurrentTask());

		host.stop();
		assertTrue(host.getOverlayManager().getOverlays().isEmpty());
		assertTrue(tick(host, 1).isEmpty());
	}

	@Test
	void infoBoxShowsRuntimeTaskKillCountBankingFlagAndValue() throws Exception
	{
		PluginHost host = start();
		host.tick(1);
		List<String> lines = render(host);
		assertTrue(lines.get(2).matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(List.of("", "", lines.get(2), "Walking to boss", "0", "false", "-1"), lines);

		host.getPlugin().setPaintDisabled(true);
		assertTrue(render(host).isEmpty());
	}

	@Test
	void aStoredEatAtUnderTheHealthStopsTheBrewTheDefaultWouldDrink() throws Exception
	{
		PluginHost host = start();
		fight(host, 12204);
		host.getClient().setLevel(Skill.HITPOINTS, 99, 45);
		host.getClient().getInventory().add(new Item(6685, "Saradomin brew(4)"));
		// With eatAt stored as 45 and hitpoints at 45 the brew is not drunk, where the default of
		// 50 would drink it.
		host.getConfigManager().setConfiguration("squirewhisperer", "eatAt", 45);
		assertFalse(tick(host, 1).contains("null Saradomin brew(4)"));
	}

	@Test
	void valueLineHoldsTheVarbitDuringTheFightAndTheUnsetValueAfter() throws Exception
	{
		PluginHost host = start();
		NPC boss = fight(host, 12204);
		// Varbit 6099 at 3 shows as 3 while the boss is present and as -1 one tick after it is
		// removed.
		host.getClient().getVarbits().put(6099, 3);
		host.tick(1);
		assertEquals("3", render(host).get(6));
		host.getClient().getNpcs().remove(boss);
		host.tick(1);
		assertEquals("-1", render(host).get(6));
	}
}
