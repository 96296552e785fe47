/*
 * Called back with the DownloadInfo when a download completes or fails.
 */
package sdoj.oisp;

public interface DownloadListener {

	void onComplete(DownloadInfo info);

	void onError(DownloadInfo info, String message);
}
