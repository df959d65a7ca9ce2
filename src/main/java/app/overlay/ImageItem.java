package app.overlay;

import app.display.ImageTile;

import java.awt.Graphics2D;

/**
 * A blittable image that can be added to the screen.
 */
public class ImageItem extends Item {
	/**
	 * Never set in the code shown, so frames draw unflipped.
	 */
	private boolean flipX;
	private boolean flipY;
	/**
	 * A value of -1 means the image's own size is used.
	 */
	private int fixedWidth;
	private int fixedHeight;
	private ImageTile image;
	
	/**
	 * Create an ImageItem with the given compositor.
	 * 
	 * @param manager the item's compositor
	 * @param image the image to display
	 * @param x the x-coordinate
	 * @param y the y-coordinate
	 * @param fixedWidth the fixed draw width, -1 to use the image width
	 * @param fixedHeight the fixed draw height, -1 to use the image height
	 * @param alpha the opacity for display
	 * @param zOrder the depth order, where higher values are closer to user
	 */
	public ImageItem(Compositor manager, ImageTile image, int x, int y, int fixedWidth,
			int fixedHeight, int alpha, int zOrder) {
		super(manager, alpha, zOrder);
		this.image = image;
		this.x = x;
		this.y = y;
		this.fixedWidth = fixedWidth;
		this.fixedHeight = fixedHeight;
		// The image must not be null here when either fixed size is -1.
		computeBounds(); // set final bounds
	}

	public void setImage(ImageTile image) {
		if(this.image == image) return;
		// Invalidates the old area before the change and the new area after, so both get
		// repainted.
		notifyChanged();
		this.image = image;
		computeBounds();
		notifyChanged();
	}
	
	public void setBounds(int x, int y, int fixedWidth, int fixedHeight) {
		// An unchanged geometry skips both invalidations.
		if(this.x == x && this.y == y &&
				this.fixedWidth == fixedWidth && this.fixedHeight == fixedHeight) return;
		notifyChanged();
		this.x = x;
		this.y = y;
		this.fixedWidth = fixedWidth;
		this.fixedHeight = fixedHeight;
		computeBounds();
		notifyChanged();
	}
	
	protected void drawContent(Graphics2D g) {
		int imgWidth = image.getWidth();
		int imgHeight = image.getHeight();
		
		//prep the inverted coords
		int sx1 = (flipX) ? imgWidth : 0;
		int sy1 = (flipY) ? imgHeight : 0;
		int sx2 = (flipX) ? 0 : imgWidth;
		int sy2 = (flipY) ? 0 : imgHeight;
		
		// The destination is stretched to the bounds, so a fixed size scales the image.
		image.draw(g, x, y, right, bottom, sx1, sy1, sx2, sy2);
	}
	
	private void computeBounds() {
		if(fixedWidth == -1) {
			// Image width is read here, so changing the image needs computeBounds again.
			this.right = x + image.getWidth();
		} else {
			this.right = x + fixedWidth;
		}
		if(fixedHeight == -1) {
			this.bottom = y + image.getHeight();
		} else {
			this.bottom = y + fixedHeight;
		}
	}
}
