package net.runelite.api.coords;

import lombok.Value;

// Stand-in for a scene-local point; the scene has no offset here, so it holds world x and y.
@Value
public class LocalPoint
{
	int x;
	int y;
}
