package app.overlay;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A rectangular area of color.
 */
public class ColorBlock extends Item {
	private int width;
	private int height;
	private Color color;
	
	/**
	 * Creates a block in a specific coordinate...
	 * z-order higher equals in front.
	 */
	public ColorBlock(Compositor manager, int x, int y, int width, int height, Color c, int alpha, int zOrder) {
		// Bounds are computed from width and height after the fields are set.
		super(manager, alpha, zOrder);
		
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// Width and height are fixed here; right and bottom do not change afterwards.
		computeBounds(); // set final bounds
		
		this.color = c;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
	
	protected void drawContent(Graphics2D g) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}
	
	private void computeBounds() {
		// Example: x 10, width 30 gives right 40, exclusive.
		right = x + width;
		bottom = y + height;
	}
}
