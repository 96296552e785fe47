/*
 * Wraps table operations so each one first checks for a non-null context and a non-empty table
 * name, then delegates to the DbHelper singleton. A failed check yields -1, false or null.
 * upsertLimited combines queryOne, query, update and delete to keep a table at a bounded row
 * count.
 */
package sdoj.oisp;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

public class DbOps {

	/**
	 * Updates the row matched by updateWhere; otherwise it inserts values, first deleting one row
	 * when the filtered table already holds recordLimit rows. A null filter or a recordLimit of
	 * zero or less returns -1 without touching the table, and so does a failed delete. Example:
	 * with limit 10, 10 rows and ID_ASC, the first entry is deleted, then the insert runs.
	 */
	public static long upsertLimited(Context context,String table,String updateWhere,String[] args,SortOrder orderByGroup,ContentValues values, RecordFilter filter,int recordLimit){
		if(isValidTable(context, table)){
			if(filter != null && recordLimit >0){
				DbRow row = queryOne(context,table,updateWhere,args,filter);
				if(row!= null){
					return update(context,table,updateWhere,args,values);
				}else {
					boolean write = true;
					// There is no where clause, so every row the filter lets through counts toward
					// the limit.
					SparseArray<DbRow> temp = query(context,table,null,null,null,orderByGroup,filter);
					if(temp != null && temp.size() >= recordLimit){
						// Drop the oldest or newest row to make room, depending on the order
						if(orderByGroup != null){
							switch (orderByGroup){
								case ID_ASC:
								case TIME_ASC:
									row = temp.valueAt(0);
									break;
								case ID_DESC:
								case TIME_DESC:
									row = temp.valueAt(temp.size() -1);
									break;
								default:
									break;
							}
						}
						// With a null or unlisted order, row is still the null left by queryOne,
						// so nothing is deleted and the insert still runs.
						if(row != null){
							write = delete(context,table,"_id=?",new String[]{String.valueOf(row.id)});
						}
					}
					if(write){
						return  DbHelper.getInstance(context).insert(table, values);
					}
				}
			}
		}
		return  -1L;
	}
	
	public static int update(Context context,String table,String whereClause,String[] args,ContentValues values){
		if(isValidTable(context, table)){
			return DbHelper.getInstance(context).update(table, values, whereClause, args);
		}
		return -1;
	}
	
	public static boolean delete(Context context,String table,String whereClause,String[] whereArgs){
		if(isValidTable(context, table)){
			return DbHelper.getInstance(context).delete(table, whereClause, whereArgs);
		}
		return false;
	}
	
	public static SparseArray query(Context context,String table,String[] columns,String whereClause,String[] whereArgs, SortOrder orderByGroup,RecordFilter filter){
		if(isValidTable(context, table) && filter != null){
			return DbHelper.getInstance(context).query(table, columns, whereClause, whereArgs, orderByGroup,filter);
		} 
		return null;
	}
	
	public static DbRow queryOne(Context context,String table,String whereClause,String[] whereArgs,RecordFilter filter){
		if(isValidTable(context, table) && filter != null){
			return DbHelper.getInstance(context).queryOne(table, whereClause, whereArgs, filter);
		}
		return null;
	}
	
	private static boolean isValidTable(Context context,String table){
		return context != null && !AppUtils.isEmpty(table);
	}
}
