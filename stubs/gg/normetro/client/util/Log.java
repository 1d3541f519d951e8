// Stand-in for the maker's log: prints info lines, {} filled in order, and error lines.
package gg.normetro.client.util;

import java.util.regex.Matcher;

public class Log
{
	public static void info(String format, Object... args)
	{
		String line = String.valueOf(format);
		for (Object arg : args)
		{
			line = line.replaceFirst("\\{}", Matcher.quoteReplacement(String.valueOf(arg)));
		}
		System.out.println("[info] " + line);
	}

	public static void error(String message)
	{
		System.err.println("[error] " + message);
	}
}
