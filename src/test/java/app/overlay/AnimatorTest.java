/*
 * Checks that each Animator.update gives a started Tickable exactly one update, carrying the tick
 * number and a millisecond frame time, and one tick. After stop, it gets neither.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AnimatorTest {
	static class Counter implements Tickable {
		int updates, ticks, lastTick, lastFrameTime;
		public void update(int tick, int frameTime) {
			updates++;
			lastTick = tick;
			lastFrameTime = frameTime;
		}
		public void tick() { ticks++; }
		public boolean needsTick() { return true; }
	}
	
	@Test
	void startedTickablesAreUpdatedAndTicked() {
		Animator animator = new Animator(1);
		Counter counter = new Counter();
		animator.start(counter);
		assertTrue(animator.isActive(counter));
		
		// The frame time is checked against the nanoTime clock in milliseconds; subtracting before
		// comparing keeps the test right even if the int value wraps around.
		int before = (int)(System.nanoTime() / 1000000L);
		animator.update(7);
		assertEquals(1, counter.updates);
		assertEquals(1, counter.ticks);
		assertEquals(7, counter.lastTick);
		assertTrue(counter.lastFrameTime - before >= 0 && counter.lastFrameTime - before < 1000);
		
		animator.stop(counter);
		// After stop, the counters stay at 1.
		animator.update(8);
		assertFalse(animator.isActive(counter));
		assertEquals(1, counter.updates);
		assertEquals(1, counter.ticks);
	}
}
