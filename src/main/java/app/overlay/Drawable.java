/*
 * Something paintable that reports its depth and whether it overlaps a rectangle.
 */
package app.overlay;

import java.awt.Graphics2D;

public interface Drawable {
	public boolean intersects(int left, int top, int right, int bottom);
	public void paint(Graphics2D g);
	public int getZOrder();
}
