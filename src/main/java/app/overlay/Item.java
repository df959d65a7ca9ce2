package app.overlay;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * An item that can be added to the screen.
 */
public abstract class Item implements Drawable {
	// bounding rect
	protected int x;
	/**
	 * Edges are exclusive: intersects treats right and bottom as one past the last pixel.
	 */
	protected int right;
	protected int y;
	protected int bottom;
	
	// parent
	protected Compositor manager;
	
	//stacking
	private int zOrder;
	
	//visibility: in the screen hierarchy
	private boolean visible;
	
	//transparency
	private int alpha;
	
	/**
	 * Creates an item with the given opacity and depth order.
	 * 
	 * @param manager the compositor the item is added to when shown
	 * @param alpha the opacity, where 100 is fully opaque
	 * @param zOrder the depth order, where higher values are closer to user.
	 */
	protected Item(Compositor manager, int alpha, int zOrder) {
		this.manager = manager;
		this.zOrder = zOrder;
		// Items start hidden; nothing is added to the compositor until setVisible(true).
		visible = false;
		this.alpha = alpha;
	}
	
	/**
	 * Sets the visibility status for this item.
	 * A visible item is added to its compositor and the area it covers is invalidated;
	 * a hidden item is removed and its former area is invalidated.
	 * 
	 * @param visible whether to show or not
	 */
	public void setVisible(boolean visible) {
		// no action needed if there's no change
		if(this.visible == visible) return;
		
		// The flag is set before notifyChanged, which only invalidates while visible.
		if(visible) {
			// show state on
			this.visible = true;
			
			manager.add(this, zOrder);
			notifyChanged();
		} else {
			// invalidate the area the item covered
			manager.remove(this);
			// Invalidation happens before the flag clears, so the area the item left is still
			// redrawn.
			notifyChanged();
			
			// show state off
			this.visible = false;
		}
	}
	
	public boolean intersects(int left, int top, int right, int bottom) {
		// Strict comparisons, so items that only touch an edge do not intersect.
		return this.x < right && this.right > left && this.y < bottom && this.bottom > top;
	}
	
	public int getZOrder() {
		return zOrder;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	/**
	 * Updates the transparency of this item.
	 * @param alpha 100 means 100% opaque.
	 */
	public void setAlpha(int alpha) {
		// An unchanged alpha skips invalidation.
		if(this.alpha == alpha) return;
		this.alpha = alpha;
		notifyChanged();
	}
	
	public void paint(Graphics2D g) {
		// Saved so the composite can be restored after a translucent draw.
		Composite oldComp = g.getComposite();
		
		//DONT SET ANY COMPOSITE IF THE OPACITY IS 100%
		if(this.alpha != 100) {
			// Alpha 100 leaves the composite untouched, so the caller's mode stays in force.
			applyAlpha(g, oldComp);
		}
		
		drawContent(g);
		
		//if we had to apply an alpha, we need to reset the old composite so other draws
		//don't assume the old one (incorrectly).
		if(this.alpha != 100) {
			g.setComposite(oldComp);
		}
	}
	
	/**
	 * Draws within the bounds; the composite has already been set by paint.
	 */
	protected abstract void drawContent(Graphics2D g);
	
	/**
	 * Hidden items have nothing on screen, so they invalidate nothing.
	 */
	protected void notifyChanged() {
		if(visible) {
			manager.invalidate(x, y, right, bottom);
		}
	}
	
	private void applyAlpha(Graphics2D g, Composite oldComp) {
		// Assumes the current composite is an AlphaComposite; any other kind fails the cast.
		float imageAlpha = ((AlphaComposite)oldComp).getAlpha();
		// Example: alpha 50 over a parent at 0.8 gives 0.4.
		float alpha = this.alpha / 100f * imageAlpha; //propogate parent opacity
		
		// Identity check against the shared Src instance, so only that exact object keeps SRC
		// mode.
		if(g.getComposite() == AlphaComposite.Src) {
			//keep the source mode, with our adjusted alpha value.
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, alpha));
		} else {
			//otherwise use src over.
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		}
	}
}
