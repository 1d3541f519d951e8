// Stand-in for the event of the game tick event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class GameTick
{
}
