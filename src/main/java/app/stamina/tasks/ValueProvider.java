package app.stamina.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Singleton;

@TaskDesc(name = "Tracking value")
@Singleton
public class ValueProvider extends AbstractTask {
	private int value;

	// Keeps the varbit's value during the fight; never takes the tick
	@Override
	public boolean canRun() {
		value = context.getVarBit();
		return false;
	}

	@Override
	public void onFinish() {
		value = context.getUnsetValue();
	}

	public int getValue() {
		return value;
	}
}
