/*
 * Base class for tasks that get the client, location tracker, config and loadout checker through
 * field injection, so subclasses need no constructor of their own.
 */
package app.stamina.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import net.runelite.api.Client;

public abstract class WhispererTask extends Task {
	@Inject
	protected Client client;

	@Inject
	protected LocationTracker locationTracker;

	@Inject
	protected SquireWhispererConfig config;

	@Inject
	protected BankLoadoutChecker loadoutChecker;
}
