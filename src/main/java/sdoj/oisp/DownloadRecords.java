/*
 * Persists DownloadInfo records in the "down" table through DbOps, addressing single records by
 * column f4, which holds the md5.
 */
package sdoj.oisp;

import android.content.Context;
import android.util.SparseArray;

public class DownloadRecords {

	/**
	 * Updates the row with this md5 or inserts it, capping the table at 10 rows as counted through
	 * RecordLimitFilter. When the table is full, the first entry in ID_ASC order is deleted to
	 * make room.
	 */
	public static long insertLimited(Context context,DownloadInfo info){
		if(context != null && info != null){
			return DbOps.upsertLimited(context, "down", "f4=?", new String[]{info.md5},SortOrder.ID_ASC,info.toContentValues(), new RecordLimitFilter(), 10);
		}
		return -1L;
	}
	
	public static SparseArray<DownloadInfo> queryAll(Context context,String[] columns,String whereClause,String[] whereArgs){
		if(context != null){
			return DbOps.query(context, "down", columns, whereClause, whereArgs,SortOrder.ID_ASC, new AllRecordsFilter());
		}
		return null;
	}
	
	/**
	 * Returns the first record whose f4 equals md5, or null when md5 is empty or nothing matches.
	 */
	public static DownloadInfo queryByMd5(Context context,String md5){
		DownloadInfo info = null;
		if(context != null && !StringUtils.isEmpty(md5)){
			SparseArray<DownloadInfo> records = queryAll(context, null, "f4=?", new String[]{md5});
			if(records != null && records.size() >0){
				info = records.valueAt(0);
			}
		}
		return info;
	}
	
	public static int updateRecord(Context context,DownloadInfo info){
		if(context != null && info != null){
			return DbOps.update(context,"down","f4=?", new String[]{info.md5},info.toContentValues());
		}
		return -1;
	}
	
	public static boolean deleteRecord(Context context,String md5){
		return context != null && !StringUtils.isEmpty(md5) && DbOps.delete(context,"down", "f4=?", new String[]{md5});
	}
	

}
