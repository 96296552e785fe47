package sdoj.oisp;

import android.database.Cursor;

/**
 * Turns the cursor's current row into a DbRow.
 */
public interface RecordFilter {

	DbRow fromCursor(Cursor cursor);
}
