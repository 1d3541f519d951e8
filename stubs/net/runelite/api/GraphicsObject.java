// Stand-in for a graphics object shown in the world.
package net.runelite.api;

import lombok.Value;

@Value
public class GraphicsObject
{
	int id;
}
