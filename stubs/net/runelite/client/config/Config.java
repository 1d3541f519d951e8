package net.runelite.client.config;

// Stand-in for the client's config base type.
public interface Config
{
}
