package sdoj.oisp;

import android.content.ContentValues;

/**
 * One download and its record in the table down: f1 url, f2 fileName, f3 filePath, f4 md5,
 * f5 size, f6 downloaded.
 */
public class DownloadInfo extends DbRow {

	public String url;

	public String md5;

	public String fileName;

	public String filePath;

	public int size;

	public boolean downloaded;

	public ContentValues toContentValues(){
		ContentValues values = new ContentValues();
		values.put("f1", url);
		values.put("f2", fileName);
		values.put("f3", filePath);
		values.put("f4", md5);
		values.put("f5", size);
		values.put("f6", downloaded);
		return values;
	}
}
