// Stand-in for the order the client draws overlays in.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	MED
}
