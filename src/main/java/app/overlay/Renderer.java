package app.overlay;

import app.display.BackBuffer;
import app.display.Screen;

import java.util.ArrayList;

/**
 * Assembles graphics items into the GFX plane.
 * <p>
 * The renderer blits elements only when they change using dirty regions.
 * A new dirty rect is merged into the first region lying within 20 pixels
 * of it; otherwise it is added as a new region.
 */
public class Renderer implements Compositor {
	/**
	 * Kept sorted by ascending z-order, so painting in list order puts higher z in front.
	 */
	private ArrayList layers;
	private RegionPool regions;
	/**
	 * Always false in the code shown, so every region is translated and blitted directly.
	 */
	private boolean fullRedraw;
	
	public Renderer() {
		layers = new ArrayList();
		regions = new RegionPool();
		fullRedraw = false;
	}
	
	public void add(Drawable item, int zOrder) {
		// Inserts after all items with equal z, so among ties the newest one paints on top.
		layers.add(findInsertIndex(zOrder), item);
	}

	public void remove(Drawable item) {
		layers.remove(item);
	}
	
	/*
	 * Redraws all dirty regions, then clears the region list
	 */
	public void flush() {
		// Skips the redraw and sync when nothing was invalidated.
		if(regions.isEmpty()) return;
		
		redrawAll();
		
		regions.clear();
		
		// Runs only after the regions are cleared.
		Screen.sync2();
	}
	
	/*
	 * Redraws each dirty region; in full redraw mode the regions are blitted afterwards.
	 */
	private void redrawAll() {
		int regionsSize = regions.size();
		
		for(int i = 0; i < regionsSize; i++) {
			DirtyRegion dirty = getRegion(i);
			redrawRegion(dirty);
		}
		if(fullRedraw) {
			// In full redraw mode, blitting happens only after all regions are drawn.
			for(int i = 0, len = regions.size(); i < len; i++) {
				DirtyRegion dirty = getRegion(i);
				blitRegion(dirty);
			}
		}
	}
	
	private void redrawRegion(DirtyRegion dirty) {
		// pad by one pixel, clamped to the 1920x1080 plane
		int x1 = Math.max(0, dirty.left - 1);
		int x2 = Math.min(1920, dirty.right + 1);
		int y1 = Math.max(0, dirty.top - 1);
		int y2 = Math.min(1080, dirty.bottom + 1);
		int w = x2 - x1;
		int h = y2 - y1;
		
		// if there are no assets to draw, just clear dirty area
		if(layers.size() == 0) {
			// With no layers, the region is cleared directly on screen.
			Screen.clearRect(x1, y1, w, h);
			return;
		}
		
		if(!fullRedraw) {
			// The back buffer is shifted so the region's top left maps to its origin.
			BackBuffer.translate(-x1, -y1);
			BackBuffer.setClip(x1, y1, w, h);
		} else {
			BackBuffer.setClip(0, 0, 1920, 1080);
		}
		
		// always clear rect on each drawing operation
		BackBuffer.clearRect(x1, y1, w, h);
		BackBuffer.setOverMode();
		for(int i = 0, len = layers.size(); i < len; i++) {
			Drawable item = (Drawable)layers.get(i);
			// Only items overlapping the padded region are painted.
			if(item.intersects(x1, y1, x2, y2)) {
				// Painted in list order, from low z to high z.
				item.paint(BackBuffer.graphics);
			}
		}
		// Restores copy mode for the blit.
		BackBuffer.setCopyMode();
		
		BackBuffer.clearClip();
		if(!fullRedraw) {
			// undo the translation and blit the region
			BackBuffer.translate(x1, y1);
			BackBuffer.blitArea(x1, y1, w, h);
		}
	}
	
	// blits a redrawn region in full redraw mode
	private void blitRegion(DirtyRegion dirty) {
		// Same padding and clamping as redrawRegion, so the blitted area matches the drawn one.
		int x1 = Math.max(0, dirty.left - 1);
		int x2 = Math.min(1920, dirty.right + 1);
		int y1 = Math.max(0, dirty.top - 1);
		int y2 = Math.min(1080, dirty.bottom + 1);
		int w = x2 - x1;
		int h = y2 - y1;
		
		BackBuffer.blitInPlace(x1, y1, w, h);
	}
	
	private DirtyRegion getRegion(int index) {
		return regions.get(index);
	}
	
	private int findInsertIndex(int targetZ) {
		final int len = layers.size();
		for(int i = 0; i < len; i++) {
			int z = ((Drawable)layers.get(i)).getZOrder();
			// Stops at the first higher z, keeping the list sorted.
			if(z > targetZ) return i;
		}
		return layers.size();
	}
	
	public void invalidate(int x1, int y1, int x2, int y2) {
		// Clamped to the plane first; a rect fully off screen can end up with zero or negative
		// size.
		x1 = Math.max(0, x1);
		y1 = Math.max(0, y1);
		x2 = Math.min(1920, x2);
		y2 = Math.min(1080, y2);
		
		// look for region to expand
		for(int i = 0, len = regions.size(); i < len; i++) {
			DirtyRegion r = regions.get(i);
			// Merges into the first region within 20 pixels; merging can create new overlaps with
			// other regions.
			if(r.intersects(x1 - 20, y1 - 20, x2 + 20, y2 + 20)) {
				r.expand(x1, y1, x2, y2);
				return;
			}
		}
		
		// otherwise just add a new region to the composite rect pool
		regions.add(x1, y1, x2, y2);
	}
}
