package app.display;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The off-screen 1920x1080 plane that items are painted on before they are blitted to the Screen.
 */
public class BackBuffer {
	/**
	 * ARGB keeps transparent areas transparent when they are blitted to the screen.
	 */
	private static BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
	/**
	 * Shared by all painters. A translate or clip stays in force until it is undone.
	 */
	public static Graphics2D graphics = image.createGraphics();
	
	public static void translate(int dx, int dy) {
		graphics.translate(dx, dy);
	}
	
	public static void setClip(int x, int y, int w, int h) {
		graphics.setClip(x, y, w, h);
	}
	
	public static void clearClip() {
		graphics.setClip(null);
	}
	
	/**
	 * Clears the area to fully transparent.
	 */
	public static void clearRect(int x, int y, int w, int h) {
		// This uses the Clear composite and restores the previous one afterwards.
		Screen.clear(graphics, x, y, w, h);
	}
	
	public static void setOverMode() {
		graphics.setComposite(AlphaComposite.SrcOver);
	}
	
	/**
	 * Src replaces pixels, alpha included, instead of blending over them.
	 */
	public static void setCopyMode() {
		graphics.setComposite(AlphaComposite.Src);
	}
	
	/**
	 * Puts the area (0, 0, w, h) of the back buffer onto the screen at (x, y).
	 */
	public static void blitArea(int x, int y, int w, int h) {
		blit(0, 0, x, y, w, h);
	}
	
	/**
	 * Puts the area (x, y, w, h) of the back buffer onto the same place of the screen.
	 */
	public static void blitInPlace(int x, int y, int w, int h) {
		blit(x, y, x, y, w, h);
	}
	
	private static void blit(int sx, int sy, int dx, int dy, int w, int h) {
		// This is null until Screen.setGraphics has been called.
		Graphics2D g = Screen.graphics;
		Composite old = g.getComposite();
		// replace what the screen had there
		g.setComposite(AlphaComposite.Src);
		// Source and destination are the same size, so nothing is scaled.
		g.drawImage(image, dx, dy, dx + w, dy + h, sx, sy, sx + w, sy + h, null);
		g.setComposite(old);
	}
}
