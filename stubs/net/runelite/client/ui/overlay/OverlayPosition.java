package net.runelite.client.ui.overlay;

// Stand-in for where the client places an overlay.
public enum OverlayPosition
{
	BOTTOM_LEFT
}
