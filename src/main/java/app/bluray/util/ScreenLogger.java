package app.bluray.util;

/**
 * Writes log lines to System.out, which a player routes to its debug console.
 * A lower level is more important: 200, 300 and 400 are in use.
 */
public class ScreenLogger {
	public static void logMessage(String message, int level) {
		// Level 300 gives "[300] message".
		System.out.println("[" + level + "] " + message);
	}
	
	/**
	 * Logs the error's class and message, and its stack trace when trace is true.
	 */
	public static void logError(Exception e, boolean trace) {
		// A null message is printed as "null".
		System.out.println("[error] " + e.getClass().getName() + ": " + e.getMessage());
		if(trace) {
			e.printStackTrace(System.out);
		}
	}
}
