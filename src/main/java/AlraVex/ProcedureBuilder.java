package AlraVex;

/**
 * The procedures query of a procedure-parameter table: one row per procedure, its catalog, schema
 * and name.
 */
public class ProcedureBuilder extends SelectBuilder {

	public ProcedureBuilder(ConnectionContext scope) {
		super(scope);
		setDistinct(true);
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		items.add(new ColumnRef("CatalogName"));
		items.add(new ColumnRef("SchemaName"));
		items.add(new ColumnRef("ProcedureName"));
		setSelectList(items);
	}
}
