package net.runelite.api.events;

import lombok.Value;

// Stand-in for the event of a chat message.
@Value
public class ChatMessage
{
	String message;
}
