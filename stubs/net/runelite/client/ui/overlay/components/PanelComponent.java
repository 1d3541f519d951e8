// Stand-in for the client's panel: draws its children top to bottom and keeps the lines it drew last.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private static final int LINE_HEIGHT = 16;
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public Dimension render(Graphics2D graphics)
	{
		lines.clear();
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += LINE_HEIGHT;
			lines.add(child.render(graphics, border.x, y, preferredSize.width));
		}
		return new Dimension(border.x + preferredSize.width + border.width, y + border.height);
	}
}
