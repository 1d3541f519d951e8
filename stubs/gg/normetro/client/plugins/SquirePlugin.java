// Stand-in for the maker's plug-in base: builds the task list from tasks() at start and runs it on each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;
	@Getter
	private final TaskManager manager = new TaskManager();
	@Getter
	private Instant started;
	@Getter
	@Setter
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();
		manager.start(injector, eventBus, tasks());
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		manager.stop(eventBus);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.onGameTick();
	}

	// Stops the plug-in as the host's plug-in manager would
	public void forceStop()
	{
		eventBus.unregister(this);
		shutDown();
	}
}
