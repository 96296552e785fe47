/*
 * Starts a DownloadTask thread; when the constructor rejects the task, the callback gets onError
 * with the exception's message instead.
 */
package sdoj.oisp;

import android.content.Context;

public class DownloadStarter {

	public static void start2(Context context, DownloadInfo task, DownloadListener callback){
        try{
            new DownloadTask(context, task, callback).start();
        }catch (DownloadException downloadexception){
            if (callback != null)
                callback.onError(task, downloadexception.message);
        }
    }
}
