package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.client.plugins.PluginHost;
import org.junit.jupiter.api.Test;

class SquireWhispererTest
{
	@Test
	void startRunsTheTaskLoopAndShowsTheOverlayUntilStopped() throws Exception
	{
		PluginHost host = TestWorld.start();
		assertEquals(1, host.getOverlayManager().getOverlays().size());
		host.tick(1);
		assertEquals("Walking to boss", host.getPlugin().getManager().getCurrentTask());
		assertEquals(List.of("Walk 2656,6375,0"), host.getClient().getActions());

		host.stop();
		host.tick(1);
		assertTrue(host.getOverlayManager().getOverlays().isEmpty());
		assertEquals(1, host.getClient().getActions().size());
	}

	@Test
	void infoBoxShowsRuntimeTaskKillCountBankingFlagAndValue() throws Exception
	{
		PluginHost host = TestWorld.start();
		host.tick(1);
		List<String> lines = TestWorld.render(host);
		assertTrue(lines.get(2).matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(List.of("", "", lines.get(2), "Walking to boss", "0", "false", "-1"), lines);

		host.getPlugin().setPaintDisabled(true);
		assertTrue(TestWorld.render(host).isEmpty());
	}
}
