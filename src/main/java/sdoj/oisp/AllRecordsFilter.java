/*
 * Turns the cursor's current row of table down into a DownloadInfo, filling every column but time;
 * DbHelper.query calls it once per row.
 */
package sdoj.oisp;

import android.database.Cursor;

/**
 * Reads a whole download record.
 */
public class AllRecordsFilter implements RecordFilter {

	@Override
	public DbRow fromCursor(Cursor cursor){
		DownloadInfo info = new DownloadInfo();
		// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a query
		// passing a column list must include all seven read here.
		info.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		info.url = cursor.getString(cursor.getColumnIndexOrThrow("f1"));
		info.fileName = cursor.getString(cursor.getColumnIndexOrThrow("f2"));
		info.filePath = cursor.getString(cursor.getColumnIndexOrThrow("f3"));
		info.md5 = cursor.getString(cursor.getColumnIndexOrThrow("f4"));
		info.size = cursor.getInt(cursor.getColumnIndexOrThrow("f5"));
		// Any nonzero value reads as true, and 0 as false.
		info.downloaded = cursor.getInt(cursor.getColumnIndexOrThrow("f6")) != 0;
		return info;
	}
}
