// Stand-in for a part of a panel: draws itself on one line and answers the text it drew.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	String render(Graphics2D graphics, int x, int y, int width);
}
