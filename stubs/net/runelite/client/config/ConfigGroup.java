package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the client's config group name.
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigGroup
{
	String value();
}
