// Stand-in for the automation API's dialogs: open while the Client shows options; a choice is sent to the game.
package net.unethicalite.api.widgets;

import java.util.List;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return !options().isEmpty();
	}

	public static boolean isViewingOptions()
	{
		return isOpen();
	}

	public static boolean hasOption(String option)
	{
		return options().contains(option);
	}

	public static void chooseOption(String option)
	{
		Static.getClient().record("Choose " + option);
	}

	// index counts from 1; no such option, nothing is chosen
	public static void chooseOption(int index)
	{
		if (index >= 1 && index <= options().size())
		{
			chooseOption(options().get(index - 1));
		}
	}

	private static List<String> options()
	{
		return Static.getClient().getDialogOptions();
	}
}
