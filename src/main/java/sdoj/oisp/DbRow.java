package sdoj.oisp;

/**
 * A row of a table, known by its _id.
 */
public class DbRow {

	public long id;
}
