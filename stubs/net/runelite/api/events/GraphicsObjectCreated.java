// Stand-in for the event of a graphics object appearing.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;
import lombok.Value;

@Value
public class GraphicsObjectCreated
{
	GraphicsObject graphicsObject;
}
