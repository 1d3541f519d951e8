/*
 * Declares the plug-in's settings in the squirewhisperer group, each getter's body being the
 * default used until a value is stored through ConfigManager.
 */
package gg.normetro.whisperer.config;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup("squirewhisperer")
public interface SquireWhispererConfig extends Config
{
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat or brew at or under this many hitpoints")
	default int eatAt()
	{
		return 50;
	}

	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink a prayer potion at or under this many prayer points")
	default int drinkPrayerAt()
	{
		return 20;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The items to withdraw and wear")
	default BankLoadouts bankLoadout()
	{
		// An empty holder; TravelTest shows that with no loadout set the plug-in skips banking.
		return new BankLoadouts(null);
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
	default BankLocation bank()
	{
		// TravelTest's bank point, 3131,3631, is taken as the middle of this one.
		return BankLocation.FEROX_ENCLAVE;
	}
}
