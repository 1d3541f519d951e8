package net.runelite.api.events;

import lombok.Value;

// Stand-in for the event of the game tick event.
@Value
public class GameTick
{
}
