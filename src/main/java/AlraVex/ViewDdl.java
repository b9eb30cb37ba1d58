package AlraVex;

/**
 * A CREATE VIEW statement read by a dialect, which DDL builders write back.
 */
public class ViewDdl extends ViewDefinition {

	public ViewDdl(ParsedStatement statement, BaseDialect dialect) throws Exception {
		super(statement, dialect);
	}
}
