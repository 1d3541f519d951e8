// Stand-in for the game client's start: its parts, and the plug-in loaded and started as its plug-in manager does.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

// main() is the example: a few game ticks, the overlay rendered to target/overlay.png, what the plug-in did printed.
@Getter
public class PluginHost
{
	private final Client client;
	private final EventBus eventBus = new EventBus();
	private final ConfigManager configManager = new ConfigManager();
	private final OverlayManager overlayManager = new OverlayManager();
	private final SquireWhisperer plugin = new SquireWhisperer();

	public PluginHost(Client client) throws Exception
	{
		this.client = client;
		Static.setClient(client);
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		// The plug-in is the child injector's module and bound to itself, which injects its members
		injector.createChildInjector(binder ->
		{
			binder.bind(SquireWhisperer.class).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		((Plugin) plugin).startUp();
	}

	/**
	 * Runs the ticks back to back, unlike the game, which ticks about every 600 ms.
	 */
	public void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			client.setTickCount(client.getTickCount() + 1);
			eventBus.post(new GameTick());
		}
	}

	// Draws every overlay and answers the lines they drew
	public List<String> render(Graphics2D graphics)
	{
		List<String> lines = new ArrayList<>();
		// Each overlay draws at the graphics origin, ignoring its position and priority, unlike
		// the client's overlay renderer.
		for (OverlayPanel overlay : overlayManager.getOverlays())
		{
			if (overlay.render(graphics) != null)
			{
				lines.addAll(overlay.getPanelComponent().getLines());
			}
		}
		return lines;
	}

	public void stop()
	{
		plugin.forceStop();
	}

	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.setLocalPlayer(new Player("Player", new WorldPoint(3164, 3487, 0)));
		for (Skill skill : Skill.values())
		{
			client.setLevel(skill, 99, 99);
		}
		client.setRunEnergy(100);
		client.setRunEnabled(true);
		PluginHost host = new PluginHost(client);
		host.tick(3);

		BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_ARGB);
		List<String> lines = host.render(image.createGraphics());
		File file = new File("target/overlay.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);

		TaskManager manager = host.getPlugin().getManager();
		System.out.println("Tasks: " + manager.getTasks().stream().map(t -> t.getClass().getSimpleName()).collect(Collectors.joining(", ")));
		System.out.println("Current task: " + manager.getCurrentTask());
		lines.forEach(line -> System.out.println("Overlay: " + line));
		client.getActions().forEach(action -> System.out.println("Sent: " + action));
		System.out.println("Overlay image: " + file);
		host.stop();
	}
}
