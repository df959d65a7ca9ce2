package app.bluray.util;

/**
 * Calls arrive in order: onProgress repeatedly, then one of complete, error or cancel.
 */
public interface DownloadCallback {
	/**
	 * Called each time a block of data is downloaded.
	 * @param count the size of the next downloaded packet
	 */
	public void onProgress(long count);
	public void onComplete();
	public void onError(Exception e);
	public void onCancel();
}
