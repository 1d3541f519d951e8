// Stand-in for the maker's task: one step of the plug-in's loop, true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	public abstract boolean run();

	// Pauses the task loop for that many ticks
	protected void sleep(int ticks)
	{
		manager.pause(ticks);
	}
}
