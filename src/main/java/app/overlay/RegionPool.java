/*
 * Growable list of reusable dirty regions: add overwrites the next pooled object instead of
 * allocating, and clear only resets the count.
 */
package app.overlay;

class RegionPool {
	private int size;
	private DirtyRegion[] items;
	
	RegionPool() {
		size = 0;
		items = new DirtyRegion[20];
		for(int i = 0, len = items.length; i < len; i++) {
			items[i] = new DirtyRegion(0, 0, 0, 0);
		}
	}
	
	public void add(int x1, int y1, int x2, int y2) {
		ensureCapacity(size + 1);
		// Overwriting items[size] means a region obtained from get before clear changes when a
		// later add reuses that slot.
		DirtyRegion r = items[size];
		r.left = x1;
		r.top = y1;
		r.right = x2;
		r.bottom = y2;
		size++;
	}
	
	/*
	 * Resets the count; the region objects are kept for reuse to reduce allocs.
	 */
	public void clear() {
		size = 0;
	}
	
	public DirtyRegion get(int index) {
		if(index < 0 || index >= size()) throw new IndexOutOfBoundsException();
		return items[index];
	}
	
	public int size() {
		return size;
	}
	
	public boolean isEmpty() {
		return size == 0;
	}
	
	private void ensureCapacity(int size) {
		// Grows only when the array is full; for example, with 20 slots, adding the 21st region
		// asks for 21 and allocates 26.
		if(items.length > size) return;
		
		DirtyRegion[] newItems = new DirtyRegion[size + 5];
		
		//copy old
		System.arraycopy(items, 0, newItems, 0, items.length);
		
		//init new
		for(int i = items.length, len = newItems.length; i < len; i++) {
			newItems[i] = new DirtyRegion(0, 0, 0, 0);
		}
		
		items = newItems;
	}
}
