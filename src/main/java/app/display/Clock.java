package app.display;

/**
 * The platform's monotonic clock.
 */
public class Clock {
	/**
	 * Only differences between readings mean anything. The value is not wall-clock time.
	 */
	public static long nanoTime() {
		return System.nanoTime();
	}
}
