/*
 * Contract for holding drawables by z-order and collecting invalidated screen rectangles.
 */
package app.overlay;

public interface Compositor {
	public void add(Drawable item, int zOrder);
	public void remove(Drawable item);
	public void invalidate(int x1, int y1, int x2, int y2);
}
