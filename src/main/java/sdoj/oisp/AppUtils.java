package sdoj.oisp;

import android.content.Context;

public class AppUtils {

	public static boolean isEmpty(String s){
		return StringUtils.isEmpty(s);
	}

	/**
	 * The app's folder under the storage root: its package name.
	 */
	public static String getAppDirName(Context context){
		return context.getPackageName();
	}
}
