package net.runelite.client.ui.overlay;

// Stand-in for the order the client draws overlays in.
public enum OverlayPriority
{
	MED
}
