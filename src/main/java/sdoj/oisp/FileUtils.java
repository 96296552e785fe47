package sdoj.oisp;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static String getRootDir(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The file's length, 0 when there is no such file.
	 */
	public static long getFileLength(String path){
		return StringUtils.isEmpty(path) ? 0L : new File(path).length();
	}

	public static boolean fileExists(File file){
		return file != null && file.exists();
	}
}
