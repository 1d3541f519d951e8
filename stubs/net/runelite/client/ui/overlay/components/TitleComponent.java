// Stand-in for a panel title: one coloured text; a null text draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public String render(Graphics2D graphics, int x, int y, int width)
	{
		String title = text == null ? "" : text;
		graphics.setColor(color);
		graphics.drawString(title, x, y);
		return title;
	}
}
