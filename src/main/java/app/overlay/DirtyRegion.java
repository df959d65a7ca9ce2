/*
 * Mutable rectangle with exclusive right and bottom edges, used as a pooled dirty area that grows
 * to cover merged rectangles.
 */
package app.overlay;

class DirtyRegion {
	int left;
	int top;
	int right;
	int bottom;
	
	DirtyRegion(int x1, int y1, int x2, int y2) {
		left = x1;
		top = y1;
		right = x2;
		bottom = y2;
	}
	
	boolean intersects(int x1, int y1, int x2, int y2) {
		// The comparisons are strict, so rectangles that only share an edge don't intersect.
		return this.left < x2 && this.right > x1 && this.top < y2 && this.bottom > y1;
	}
	
	/**
	 * Expands the region to also cover the given bounds
	 */
	void expand(int x1, int y1, int x2, int y2) {
		left = Math.min(left, x1);
		top = Math.min(top, y1);
		right = Math.max(right, x2);
		bottom = Math.max(bottom, y2);
	}
	
	public String toString() {
		return new StringBuffer()
			.append(left).append(" ")
			.append(top).append(" ")
			.append(right - left).append(" ")
			.append(bottom - top).toString();
	}
}
