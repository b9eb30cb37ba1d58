package AlraVex;

import java.util.ArrayList;
import java.util.List;

import com.google.spanner.v1.PartialResultSet;

/**
 * The rows of a query, read from the PartialResultSet messages of its ExecuteStreamingSql calls
 * (one stream per partition, one after the other). The first message of a stream carries the
 * columns; values fill the rows in column order, and a value that a message marks as chunked is
 * joined with the first value of the next message.
 */
public class RowCursorImpl implements ResultCursor {

	private final StatementAdapter statement;
	private ColumnMetadata[] columns = new ColumnMetadata[0];
	private final List<ChunkedValue[]> rows = new ArrayList<>();
	private int current = -1;

	public RowCursorImpl(StatementAdapter statement) {
		this.statement = statement;
	}

	/** Reads the columns and all rows of the responses. */
	public void open() throws ProviderException {
		List<ChunkedValue> values = new ArrayList<>();
		ChunkedValue pending = null;
		for (ResponseMessage message : statement.getResponses()) {
			PartialResultSet part = message.parse(PartialResultSet.parser());
			if (part.hasMetadata() && columns.length == 0)
				columns = ColumnMetadataBuilder.getColumns(part.getMetadata(), statement.getColumnFilter(), null).toArray();
			for (int i = 0; i < part.getValuesCount(); i++) {
				ChunkedValue value = new ChunkedValue(part.getValues(i));
				if (pending != null) {
					pending.mergeChunk(value, columns[values.size() % columns.length]);
					value = pending;
					pending = null;
				}
				if (i == part.getValuesCount() - 1 && part.getChunkedValue())
					pending = value;
				else
					values.add(value);
			}
		}
		for (int start = 0; columns.length > 0 && start + columns.length <= values.size(); start += columns.length)
			rows.add(values.subList(start, start + columns.length).toArray(new ChunkedValue[0]));
	}

	@Override
	public boolean next() {
		if (current < rows.size())
			current++;
		return current < rows.size();
	}

	@Override
	public Object getObject(int index) throws ProviderException {
		return getObjectAs(index, columns[index].getDataType());
	}

	@Override
	public Object getObjectAs(int index, int sqlType) throws ProviderException {
		if (current < 0 || current >= rows.size())
			throw ErrorFactory.create(ErrorCategory.CORE, "The cursor is not on a row.");
		return rows.get(current)[index].toJavaValue(columns[index], sqlType);
	}

	@Override
	public ColumnMetadata[] getColumns() {
		return columns;
	}

	@Override
	public long getUpdateCount() {
		return -1;
	}

	@Override
	public void close() {
		rows.clear();
	}
}
