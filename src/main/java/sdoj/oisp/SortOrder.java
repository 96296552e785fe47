/*
 * ORDER BY clauses for DbHelper.query, on the id or the insertion time.
 */
package sdoj.oisp;

public enum SortOrder {

	ID_ASC("_id ASC"), ID_DESC("_id DESC"), TIME_ASC("time ASC"), TIME_DESC("time DESC");

	final String orderBy;

	SortOrder(String orderBy){
		this.orderBy = orderBy;
	}
}
