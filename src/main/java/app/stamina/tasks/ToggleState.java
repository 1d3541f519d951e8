/*
 * Holds one enabled flag, off until it is set, shared as a singleton.
 */
package app.stamina.tasks;

import javax.inject.Singleton;

@Singleton
public class ToggleState {
	private boolean enabled = false;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getEnabled() {
		return enabled;
	}
}
