package AlraVex;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

/**
 * Builds the ResultSet a JDBC caller reads, a read-only CachedRowSet: the rows of a ResultCursor
 * with its column metadata, or rows in a JDBC metadata layout. The built result set answers
 * isClosed here (the row set does not) and everything else from the row set.
 */
public class ResultSetBuilder {

	private final CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
	private final CachedRowSet result = RowSetProvider.newFactory().createCachedRowSet();
	private final RowSetMetaDataImpl metadata = new RowSetMetaDataImpl();
	private boolean closed;

	/** Columns named and typed (java.sql.Types) as given, each nullable. */
	public ResultSetBuilder(String[] names, int[] types) throws SQLException {
		metadata.setColumnCount(names.length);
		for (int i = 1; i <= names.length; i++) {
			metadata.setColumnName(i, names[i - 1]);
			metadata.setColumnLabel(i, names[i - 1]);
			metadata.setColumnType(i, types[i - 1]);
			metadata.setNullable(i, ResultSetMetaData.columnNullable);
		}
		rows.setMetaData(metadata);
	}

	/** The columns of a result: names, labels, JDBC and Spanner types, sizes and where they come from. */
	public ResultSetBuilder(ColumnMetadata[] columns) throws SQLException {
		metadata.setColumnCount(columns.length);
		for (int i = 1; i <= columns.length; i++) {
			ColumnMetadata column = columns[i - 1];
			metadata.setColumnName(i, column.getColumnName());
			metadata.setColumnLabel(i, SettingsUtils.valueOrDefault(column.getLabel(), column.getColumnName()));
			metadata.setColumnType(i, column.getDataType());
			metadata.setColumnTypeName(i, column.getProperty("SystemDataType"));
			metadata.setCatalogName(i, column.getCatalogName());
			metadata.setSchemaName(i, column.getSchemaName());
			metadata.setTableName(i, column.getTableName());
			metadata.setPrecision(i, Math.max(column.getPrecision(), 0));
			metadata.setScale(i, Math.max(column.getScale(), 0));
			metadata.setColumnDisplaySize(i, Math.max(column.getColumnSize(), 0));
			metadata.setNullable(i, column.isNullable() ? ResultSetMetaData.columnNullable : ResultSetMetaData.columnNoNulls);
		}
		rows.setMetaData(metadata);
	}

	/** The rows of the cursor, read to the end. */
	public static ResultSet fromCursor(ResultCursor cursor) throws Exception {
		ColumnMetadata[] columns = cursor.getColumns();
		ResultSetBuilder builder = new ResultSetBuilder(columns);
		while (cursor.next()) {
			Object[] row = new Object[columns.length];
			for (int i = 0; i < row.length; i++)
				row[i] = cursor.getObject(i);
			builder.add(row);
		}
		return builder.build();
	}

	/** Adds a row after the last one. */
	public ResultSetBuilder add(Object... values) throws SQLException {
		rows.last();
		rows.moveToInsertRow();
		for (int i = 1; i <= values.length; i++) {
			if (values[i - 1] == null)
				rows.updateNull(i);
			else
				rows.updateObject(i, values[i - 1]);
		}
		rows.insertRow();
		rows.moveToCurrentRow();
		return this;
	}

	/** The rows as a result set, read-only and no longer marked as inserted. */
	public ResultSet build() throws SQLException {
		rows.beforeFirst();
		result.populate(rows);
		result.setConcurrency(ResultSet.CONCUR_READ_ONLY);
		return JdbcProxy.wrap(ResultSet.class, this, result);
	}

	/** After the last row, false again (the row set would throw). */
	public boolean next() throws SQLException {
		return result.size() > 0 && !result.isAfterLast() && result.next();
	}

	public void close() throws SQLException {
		result.close();
		closed = true;
	}

	public boolean isClosed() {
		return closed;
	}
}
