// Stand-in for the client's bank loadout setting: the selected loadout, and taking it out of the bank.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	private final BankLoadout selected;

	public BankLoadouts(BankLoadout selected)
	{
		this.selected = selected;
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(selected);
	}

	// Moves the loadout's missing items from the bank into the inventory; true once nothing is missing
	public static Boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		Client client = Static.getClient();
		for (int i = 0; i < tries && loadout.needsToBank(); i++)
		{
			for (int id : loadout.getMissing())
			{
				Item item = client.getBank().stream().filter(it -> it.getId() == id).findFirst().orElse(null);
				if (item != null)
				{
					client.getBank().remove(item);
					client.getInventory().add(item);
					client.record("Withdraw " + item.getName());
				}
			}
		}
		return !loadout.needsToBank();
	}
}
