/*
 * Writes debug messages to the Android log under tag oisp.
 */
package sdoj.oisp;

import android.util.Log;

public class LogUtils {

	public static void log(String msg){
		Log.d("oisp", msg);
	}
}
