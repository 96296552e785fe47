/*
 * Wraps one SQLite database, oisp.db at version 1, behind a single instance made lazily from the
 * application context. Writes go straight to the writable database and return what SQLite reports.
 * Reads go through query, which walks a cursor and builds one DbRow per row with the caller's
 * RecordFilter, and queryOne keeps the first of those.
 */
package sdoj.oisp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

/**
 * The library's database. Table down holds the download records; time is when a row was
 * inserted.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static DbHelper instance = null;

	private DbHelper(Context context){
		super(context, "oisp.db", null, 1);
	}

	/**
	 * synchronized so two threads calling at once can't each make an instance.
	 */
	public static synchronized DbHelper getInstance(Context context){
		if(instance == null){
			// The application context, so the instance does not keep alive an activity passed in
			// as context.
			instance = new DbHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE down (_id INTEGER PRIMARY KEY AUTOINCREMENT, f1 TEXT, f2 TEXT, f3 TEXT, f4 TEXT, f5 INTEGER, f6 INTEGER, time TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
	}

	/**
	 * Not called while the version passed to super stays 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}

	public long insert(String table, ContentValues values){
		// SQLiteDatabase.insert returns the new row's id, or -1 on error.
		return getWritableDatabase().insert(table, null, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs){
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	public boolean delete(String table, String whereClause, String[] whereArgs){
		// true only when at least one row was removed; a null whereClause removes every row.
		return getWritableDatabase().delete(table, whereClause, whereArgs) > 0;
	}

	/**
	 * The rows in the order asked, keyed by their position.
	 */
	public SparseArray<DbRow> query(String table, String[] columns, String whereClause, String[] whereArgs, SortOrder orderByGroup, RecordFilter filter){
		SparseArray<DbRow> rows = new SparseArray<DbRow>();
		// null columns reads all columns; a null SortOrder leaves the row order to SQLite.
		Cursor cursor = getReadableDatabase().query(table, columns, whereClause, whereArgs, null, null, orderByGroup != null ? orderByGroup.orderBy : null);
		try{
			while(cursor.moveToNext()){
				// Keys run 0, 1, 2... in cursor order, so get(i) and valueAt(i) give the same row.
				rows.put(rows.size(), filter.fromCursor(cursor));
			}
		}finally{
			// Closed in finally so a filter that throws does not leave the cursor open.
			cursor.close();
		}
		return rows;
	}

	public DbRow queryOne(String table, String whereClause, String[] whereArgs, RecordFilter filter){
		SparseArray<DbRow> rows = query(table, null, whereClause, whereArgs, null, filter);
		// null when nothing matches; every matching row is still read before the first is taken.
		return rows.size() > 0 ? rows.valueAt(0) : null;
	}
}
