package app.display;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Toolkit;

/**
 * The visible graphics plane. Whoever starts the program hands it the graphics of its
 * surface once, with setGraphics.
 */
public class Screen {
	/**
	 * This is null until setGraphics is called, and clearRect then throws NullPointerException.
	 */
	static Graphics2D graphics;
	
	public static void setGraphics(Graphics2D g) {
		graphics = g;
	}
	
	/**
	 * Clears the area to fully transparent.
	 */
	public static void clearRect(int x, int y, int w, int h) {
		clear(graphics, x, y, w, h);
	}
	
	/**
	 * Flushes what was drawn to the display.
	 */
	public static void sync2() {
		Toolkit.getDefaultToolkit().sync();
	}
	
	static void clear(Graphics2D g, int x, int y, int w, int h) {
		Composite old = g.getComposite();
		// Clear makes the pixels transparent whatever the paint colour. The old composite is put
		// back for the caller.
		g.setComposite(AlphaComposite.Clear);
		g.fillRect(x, y, w, h);
		g.setComposite(old);
	}
}
