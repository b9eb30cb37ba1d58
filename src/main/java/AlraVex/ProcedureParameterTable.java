/*
 * Describes a metadata table of stored-procedure parameters with 20 columns and builds the queries
 * against it. The constructor prepares three templates: a select of 17 columns ordered by Index, a
 * procedure builder, and a columns query whose 20 values are the parameters @p0 to @p17 plus the
 * version and edition values. getProcedureColumns and getProcedures copy parts of these templates
 * and add optional filters. readProcedureColumns turns the select's result rows into TableInfoRow
 * objects and reads the table metadata from the first row.
 */
package AlraVex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

class ProcedureParameterTable extends MetadataTable
{
  /**
   * Template whose table, column list and ordering are copied into each getProcedureColumns query;
   * its list leaves out Index, Version and Edition.
   */
  private SelectBuilder selectQuery;
  /**
   * Template that supplies the table and the base condition for getProcedures.
   */
  private ProcedureBuilder procedureQuery;
  /**
   * Names all 20 columns with one value each; getResultSetQuery wraps it.
   */
  private ColumnsQuery columnsQuery;

  public ProcedureParameterTable(AliasContext context)
  {
    initialize(context, 20);
    this.columns.add(createColumn("Index", "INTEGER", null));
    this.columns.add(createColumn("Ordinal", "INTEGER", null));
    this.columns.add(createColumn("Id", "VARCHAR", "2000"));
    this.columns.add(createColumn("CatalogName", "VARCHAR", "512"));
    this.columns.add(createColumn("SchemaName", "VARCHAR", "512"));
    this.columns.add(createColumn("ProcedureName", "VARCHAR", "512"));
    this.columns.add(createColumn("ParameterName", "VARCHAR", "512"));
    this.columns.add(createColumn("ParamType", "INTEGER", null));
    this.columns.add(createColumn("DataType", "INTEGER", null));
    this.columns.add(createColumn("ColumnSize", "INTEGER", null));
    this.columns.add(createColumn("Precision", "INTEGER", null));
    this.columns.add(createColumn("Scale", "INTEGER", null));

    this.columns.add(createColumn("IsNullable", "BIT", null));
    this.columns.add(createColumn("IsRequired", "BIT", null));

    this.columns.add(createColumn("DataTypeName", "VARCHAR", "512"));
    this.columns.add(createColumn("Description", "TEXT", "5000"));
    this.columns.add(createColumn("ExtraInfo", "TEXT", "10000"));
    this.columns.add(createColumn("CreateTime", "TIMESTAMP", null));
    this.columns.add(createColumn("Version", "VARCHAR", "50"));
    this.columns.add(createColumn("Edition", "VARCHAR", "50"));

    // The order of this select list fixes the cursor indexes used in readProcedureColumns: Ordinal
    // is 0 and CreateTime is 16.
    this.selectQuery = createSelect(new String[] { "Ordinal", "Id", "CatalogName", "SchemaName", "ProcedureName", "ParameterName", "ParamType", "DataType", "ColumnSize", "Precision", "Scale", "IsNullable", "IsRequired", "DataTypeName", "Description", "ExtraInfo", "CreateTime" }, null, null, new String[] { "Index" });

    this.procedureQuery = createProcedureBuilder(null, null);

    // The value array lines up with the column array: the first 18 columns take @p0 to @p17, and
    // Version and Edition take the table's version and edition values.
    this.columnsQuery = createColumnsQuery(new String[] { "Index", "Ordinal", "Id", "CatalogName", "SchemaName", "ProcedureName", "ParameterName", "ParamType", "DataType", "ColumnSize", "Precision", "Scale", "IsNullable", "IsRequired", "DataTypeName", "Description", "ExtraInfo", "CreateTime", "Version", "Edition" }, new Object[] { new ConstantNode("@p0"), new ConstantNode("@p1"), new ConstantNode("@p2"), new ConstantNode("@p3"), new ConstantNode("@p4"), new ConstantNode("@p5"), new ConstantNode("@p6"), new ConstantNode("@p7"), new ConstantNode("@p8"), new ConstantNode("@p9"), new ConstantNode("@p10"), new ConstantNode("@p11"), new ConstantNode("@p12"), new ConstantNode("@p13"), new ConstantNode("@p14"), new ConstantNode("@p15"), new ConstantNode("@p16"), new ConstantNode("@p17"), this.versionValue, this.editionValue });
  }

  public MetadataQuery getProcedureColumns(String catalog, String schema, String procedure)
  {
    // A new builder for each call keeps one call's filters out of the shared template.
    SelectBuilder select = new SelectBuilder(null);
    select.setTable(this.selectQuery.getTable());

    select.setColumns(this.selectQuery.getColumns());

    DataTypeList parameters = new DataTypeList();
    ArrayList conditions = new ArrayList();
    if (catalog != null)
    {
      conditions.add(new ComparisonExpr(new ColumnRef("CatalogName"), ComparisonOperator.EQUAL, new ConstantNode("@CatalogName")));

      parameters.add(new ParamValue("CatalogName", catalog));
    }
    if (schema != null)
    {
      conditions.add(new ComparisonExpr(new ColumnRef("SchemaName"), ComparisonOperator.EQUAL, new ConstantNode("@SchemaName")));

      parameters.add(new ParamValue("SchemaName", schema));
    }
    if (procedure != null)
    {
      conditions.add(new ComparisonExpr(new ColumnRef("ProcedureName"), ComparisonOperator.EQUAL, new ConstantNode("@ProcedureName")));

      parameters.add(new ParamValue("ProcedureName", procedure));
    }
    // With no filters the select gets no WHERE clause rather than an empty condition.
    if (conditions.size() > 0)
      select.setWhere(Expressions.combine(conditions, LogicalOperator.And));

    select.setOrderBy(this.selectQuery.getOrderBy());

    return new MetadataQuery(new ParsedStatement2(select), bindParameters(select, parameters));
  }

  /**
   * Unlike getProcedureColumns, the filters are written into the query as string constants, so the
   * returned parameter list is empty. The template's own condition is always the first operand,
   * and the list is combined even when it holds only that condition.
   */
  public MetadataQuery getProcedures(String catalog, String schema, String procedure)
  {
    ProcedureBuilder builder = new ProcedureBuilder(null);

    builder.setTable(this.procedureQuery.getTable());
    List conditions = new ArrayList();
    conditions.add(this.procedureQuery.getWhere());
    if (catalog != null)
      conditions.add(new ComparisonExpr(new ColumnRef("CatalogName"), ComparisonOperator.EQUAL, new ConstantNode(DataType.STRING, catalog)));

    if (schema != null)
      conditions.add(new ComparisonExpr(new ColumnRef("SchemaName"), ComparisonOperator.EQUAL, new ConstantNode(DataType.STRING, schema)));

    if (procedure != null)
      conditions.add(new ComparisonExpr(new ColumnRef("ProcedureName"), ComparisonOperator.EQUAL, new ConstantNode(DataType.STRING, procedure)));

    CompoundExpr condition = Expressions.combine(conditions, LogicalOperator.And);
    builder.setWhere(condition);
    return new MetadataQuery(new ParsedStatement2(builder), new DataTypeList());
  }

  public ParsedStatement2 getResultSetQuery()
  {
    return new ParsedStatement2(this.columnsQuery);
  }

  /**
   * Reads every row the cursor yields; a column that comes back null takes the default passed to
   * its getter.
   */
  public TableInfoRow[] readProcedureColumns(ResultCursor cursor)
    throws Exception
  {
    ColumnList rows = new ColumnList();
    ColumnInfoParser parser = new ColumnInfoParser();
    int first = 1;
    while (cursor.next())
    {
      // metadata is read once, with the first row
      if (first != 0)
      {
        // Column 16 of the select list is CreateTime, read as a TIMESTAMP.
        readMetadata(cursor.getObjectAs(16, Types.TIMESTAMP));
        first = 0;
      }
      // Column indexes follow the select list, which has no Index column, so ordinal is 0.
      // Defaults apply to null columns, for example dataType VARCHAR and sizes 255.
      int ordinal = getInt(cursor, 0, 0);
      String id = getString(cursor, 1, null);
      String catalogName = getString(cursor, 2, null);
      String schemaName = getString(cursor, 3, null);
      String procedureName = getString(cursor, 4, null);
      String parameterName = getString(cursor, 5, null);
      int paramType = getInt(cursor, 6, 0);
      int dataType = getInt(cursor, 7, Types.VARCHAR);
      int columnSize = getInt(cursor, 8, 255);
      int precision = getInt(cursor, 9, 255);
      int scale = getInt(cursor, 10, 0);
      // IsNullable defaults to true and IsRequired to false when the column is null.
      boolean isNullable = getBoolean(cursor, 11, true);
      boolean isRequired = getBoolean(cursor, 12, false);
      String dataTypeName = getString(cursor, 13, null);
      String description = getString(cursor, 14, null);
      String extraInfo = getString(cursor, 15, null);
      // The ExtraInfo text is parsed by the single ColumnInfoParser created for this call.
      TableInfoRow row = new TableInfoRow(ordinal, id, catalogName, schemaName, procedureName, parameterName, paramType, dataType, columnSize, precision, scale, isNullable, isRequired, dataTypeName, description, parser.parse(extraInfo));

      rows.add(row);
    }
    // When the cursor has no rows, readMetadata is never called.
    return rows.toArray();
  }
}
