// Stand-in for the maker's task description: higher priority runs first; register puts it on the EventBus; blocking ends the tick.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc
{
	String name();

	int priority() default 0;

	boolean register() default false;

	boolean blocking() default false;
}
