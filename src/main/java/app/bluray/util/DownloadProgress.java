/*
 * Logs download events and keeps a running byte total, summed over every onProgress call.
 */
package app.bluray.util;

public class DownloadProgress implements DownloadCallback {
	private long total;
	
	public void onProgress(long count) {
		// The total is never reset, so a reused instance keeps adding to its old total.
		total += count;
		
		ScreenLogger.logMessage("downloaded " + total + " bytes total.", 400);
	}

	public void onComplete() {
		ScreenLogger.logMessage("download complete", 400);
	}

	public void onError(Exception e) {
		ScreenLogger.logError(e, true);
	}

	public void onCancel() {
		ScreenLogger.logMessage("download cancelled", 400);
	}
}
