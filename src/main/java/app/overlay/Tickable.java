/*
 * Time-driven model that is updated with the tick and frame time, then ticked if it asks to be.
 */
package app.overlay;

public interface Tickable {
	public void tick();
	public void update(int tick, int frameTime);
	public boolean needsTick();
}
