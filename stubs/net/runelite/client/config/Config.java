// Stand-in for the client's config base type.
package net.runelite.client.config;

public interface Config
{
}
