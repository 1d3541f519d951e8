// Stand-in for the maker's task manager: runs the plug-in's tasks each game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import lombok.Getter;
import net.runelite.client.eventbus.EventBus;

public class TaskManager
{
	@Getter
	private final List<Task> tasks = new ArrayList<>();
	@Getter
	private String currentTask;
	private int pausedTicks;

	public void start(Injector injector, EventBus eventBus, Class<?>[] types)
	{
		for (Class<?> type : types)
		{
			Task task = (Task) injector.getInstance(type);
			task.manager = this;
			tasks.add(task);
			if (describe(task).register())
			{
				eventBus.register(task);
			}
		}
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void stop(EventBus eventBus)
	{
		tasks.forEach(eventBus::unregister);
		tasks.clear();
	}

	void pause(int ticks)
	{
		pausedTicks = ticks;
	}

	// A task that acts becomes the current one, and a blocking one ends the tick; one that throws is logged
	public void onGameTick()
	{
		if (pausedTicks > 0)
		{
			pausedTicks--;
			return;
		}
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.error(desc.name() + " failed: " + e);
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
