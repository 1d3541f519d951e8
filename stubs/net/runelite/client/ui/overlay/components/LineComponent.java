// Stand-in for a panel line: a left text and a right-aligned text; a null text draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public String render(Graphics2D graphics, int x, int y, int width)
	{
		String leftText = left == null ? "" : left;
		String rightText = right == null ? "" : right;
		graphics.drawString(leftText, x, y);
		graphics.drawString(rightText, x + width - graphics.getFontMetrics().stringWidth(rightText), y);
		return (leftText + " " + rightText).trim();
	}
}
