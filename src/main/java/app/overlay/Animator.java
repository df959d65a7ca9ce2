package app.overlay;

import app.display.Clock;

import java.util.ArrayList;

/**
 * An Animator is a layer for time-based events. This class acts as a
 * container for Tickables which are updated with the current frame time.
 */
public class Animator extends Renderer {
	/**
	 * The running models, added by start and removed by stop.
	 */
	private ArrayList active;
	/**
	 * Reused each update, so nothing is allocated per frame.
	 */
	private ArrayList snapshot; // copy iterated during update
	private int priority;
	
	/**
	 * Creates a new Animator with the given priority.
	 */
	public Animator(int priority) {
		this.priority = priority;
		active = new ArrayList();
		snapshot = new ArrayList();
	}
	
	/**
	 * Starts running the model, so each update updates and ticks it.
	 */
	public void start(Tickable model) {
		if(!isActive(model)) active.add(model);
	}
	
	/**
	 * Stops running the model.
	 */
	public void stop(Tickable model) {
		active.remove(model);
	}
	
	/**
	 * Verify that this model is running
	 */
	public boolean isActive(Tickable model)	{
		return active.contains(model);
	}
	
	public void update(int tick) {
		// active list may change during update, so only still-active models are updated
		int frameTime = (int)(Clock.nanoTime() / 1000000L); // ns to ms; 1,000,000 ns to 1 ms
		
		// A snapshot lets models be added or removed during update without upsetting the loop.
		syncSnapshot(); // create external list to allow concurrent add/removal
		for(int i = 0; i < snapshot.size(); i++) {
			Tickable model = (Tickable)snapshot.get(i);
			// A model removed earlier in this pass is skipped.
			if(isActive(model)) model.update(tick, frameTime);
		}
		
		//iterate the snapshot so changes to the active list don't interfere
		for(int i = 0; i < snapshot.size(); i++) {
			Tickable model = (Tickable)snapshot.get(i);
			// Unlike the first loop, this one does not check isActive, so removed models can still
			// tick.
			if(model.needsTick()) {
				model.tick();
			}
		}
	}
	
	public int getPriority() {
		return priority;
	}
	
	/**
	 * Copy of the active models, taken before each update.
	 */
	private void syncSnapshot() {
		snapshot.clear();
		snapshot.addAll(active);
	}
}
