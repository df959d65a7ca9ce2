package app.overlay;

import app.display.ImageTile;

/**
 * Animates by moving one item through per-frame image, position, size and alpha.
 */
public class FrameSequence extends ImageItem implements Visual {
	private ImageTile[] images;
	private int[] xOffsets;
	private int[] yOffsets;
	private int[] widths;
	private int[] heights;
	private int[] alphas;
	
	private int currentFrame;
	
	/**
	 * Creates an animation frame sequence, with the position of each frame specified.
	 * 
	 * @images the images for each frame
	 * @xOffsets the relative x position for each frame; assumed to be 0, +n...
	 * @yOffsets the relative y position for each frame like the x position.
	 * @widths the specific widths for each frame, or -1 if the image should be drawn naturally.
	 * @heights like the width...
	 * @alphas the opacity values for each frame
	 */
	public FrameSequence(Compositor manager, ImageTile[] images,
			int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] alphas, int zOrder) {
		// Frame 0 sets the first position; every array must have at least one element.
		super(manager, images[0], xOffsets[0], yOffsets[0], widths[0], heights[0], alphas[0], zOrder);
		
		this.images = images;
		// Offsets are rebased so frame 0 is zero, and the base follows the item's current
		// position.
		this.xOffsets = relativeOffsets(xOffsets);
		this.yOffsets = relativeOffsets(yOffsets);
		this.widths = widths;
		this.heights = heights;
		this.alphas = alphas;
		currentFrame = 0;
	}
	
	public FrameSequence(Compositor manager, ImageTile[] images,
			int[] xOffsets, int[] yOffsets, int[] alphas, int zOrder) {
		// With no sizes given, each frame draws at its natural image size.
		this(manager, images, xOffsets, yOffsets,
				filledArray(-1, images.length), filledArray(-1, images.length), alphas, zOrder);
	}
	
	public void setFrame(int frame) {
		// Asking for the frame already shown does nothing, even if its state has changed.
		if(currentFrame == frame) return;
		showFrame(frame);
	}
	
	//number of frames in the sequence
	public int getFrameCount() {
		return images.length;
	}
	
	/**
	 * Overwrites every frame's alpha, so later frame changes keep the new opacity.
	 */
	public void setAlpha(int alpha) {
		//make all the frames have the same opacity
		for(int i = 0, len = alphas.length; i < len; i++) {
			alphas[i] = alpha;
		}
		super.setAlpha(alpha);
	}
	
	private void showFrame(int frame) {
		//get the baseline position using the offsets
		int baseX = getX() - xOffsets[currentFrame];
		int baseY = getY() - yOffsets[currentFrame];
		
		currentFrame = frame;
		// Setters are called in turn; each one invalidates on its own.
		super.setImage(images[frame]);
		super.setBounds(baseX + xOffsets[frame], baseY + yOffsets[frame], widths[frame], heights[frame]);
		super.setAlpha(alphas[frame]);
	}
	
	protected static int[] filledArray(int value, int len) {
		int[] array = new int[len];
		for(int i = 0; i < len; i++) {
			array[i] = value;
		}
		return array;
	}
	
	/**
	 * Offset the array uniformly so the first value is assumed to be 0.
	 */
	private static int[] relativeOffsets(int[] offsets) {
		int[] relOffsets = new int[offsets.length];
		// Example: offsets 5, 8, 12 become 0, 3, 7.
		int startOffset = offsets[0];
		for(int i = 0; i < relOffsets.length; i++) {
			relOffsets[i] = offsets[i] - startOffset;
		}
		return relOffsets;
	}
}
