package AlraVex;

/**
 * A query over a metadata table, with the values of its parameters.
 */
public class MetadataQuery {
	private final ParsedStatement2 statement;
	private final DataTypeList parameters;

	public MetadataQuery(ParsedStatement2 statement, DataTypeList parameters) {
		this.statement = statement;
		this.parameters = parameters;
	}

	public ParsedStatement2 getStatement() {
		return statement;
	}

	public DataTypeList getParameters() {
		return parameters;
	}
}
