/*
 * Sends System.out into a buffer while a DownloadProgress gets three progress calls and
 * completion. It then checks that the log shows the running totals 100, 350 and 400, with the
 * level-400 completion line straight after the last total.
 */
package app.bluray.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class DownloadProgressTest {
	@Test
	void logsTheRunningTotalAndTheEnd() {
		PrintStream console = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush makes sure every println is in the buffer before the assertions read it.
		System.setOut(new PrintStream(log, true));
		try {
			DownloadCallback callback = new DownloadProgress();
			callback.onProgress(100);
			callback.onProgress(250);
			callback.onProgress(50);
			callback.onComplete();
		} finally {
			// Restored in finally so that later tests print to the console again even if a call
			// threw.
			System.setOut(console);
		}
		String text = log.toString();
		assertTrue(text.contains("downloaded 100 bytes total."));
		assertTrue(text.contains("downloaded 350 bytes total."));
		assertTrue(text.contains("downloaded 400 bytes total." + System.lineSeparator()
				+ "[400] download complete"));
	}
}
