package app.display;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * An image that items draw, whole or in part.
 */
public class ImageTile {
	private Image image;
	
	public ImageTile(Image image) {
		this.image = image;
	}
	
	public int getWidth() {
		// Returns -1 while an asynchronously loaded image has no size yet. A BufferedImage always
		// has one.
		return image.getWidth(null);
	}
	
	public int getHeight() {
		return image.getHeight(null);
	}
	
	/**
	 * Draws the source rectangle (sx1, sy1)-(sx2, sy2) into the destination (dx1, dy1)-(dx2, dy2).
	 */
	public void draw(Graphics2D g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2) {
		// A destination that differs in size from the source scales the image.
		g.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
	}
}
