package gg.normetro.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the maker's mark of its plug-ins.
@Retention(RetentionPolicy.RUNTIME)
public @interface SquireUtil
{
}
