package app.bluray.util;

/**
 * Calls arrive in order: onProgress repeatedly, then one of complete, error or cancel.
 */
public interface DownloadCallback {
	/**
	 * Called each time a block of data is downloaded.
	 * @param total the size of the next downloaded packet
	 */
	public void onProgress(long total);
	public void onComplete();
	public void onError(Exception e);
	public void onCancel();
}
