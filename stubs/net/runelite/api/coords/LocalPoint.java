// Stand-in for a scene-local point; the scene has no offset here, so it holds world x and y.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	int x;
	int y;
}
