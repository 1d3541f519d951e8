package net.runelite.api;

import lombok.Value;

// Stand-in for a graphics object shown in the world.
@Value
public class GraphicsObject
{
	int id;
}
