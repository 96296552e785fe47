package sdoj.oisp;

import android.database.Cursor;

/**
 * Reads only the row's id, which is all that DbOps.upsertLimited needs.
 */
public class RecordLimitFilter implements RecordFilter {

	@Override
	public DbRow fromCursor(Cursor cursor){
		DbRow row = new DbRow();
		row.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		return row;
	}
}
