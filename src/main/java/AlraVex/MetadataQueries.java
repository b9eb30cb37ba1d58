/*
 * Supplies SQL templates that read schemas, tables, columns, indexes, primary keys and foreign
 * keys from information_schema, with one form for the default Spanner dialect and one for
 * PostgreSQL. getDialectIndex picks the form, and getQueryTemplate uses it to fill in the catalog
 * name, leaving the {0} placeholder for the caller. getSql uses the same dialect choice to turn a
 * parsed statement into SQL text: the default dialect rewrites the statement in place, while
 * PostgreSQL translates a clone.
 */
package AlraVex;

public class MetadataQueries
{

	/**
	 * PostgreSQL form of the foreign key query, stored as queryTemplates[5][1]. The array takes
	 * this field's value during class initialization, so reassigning the field later leaves the
	 * template unchanged. An empty or null constraint schema is reported as GoogleSpanner.
	 */
	public static String crossReferenceSql =
		"SELECT  " +
			"*FROM ( " +
			" SELECT " +
			"   CAST(kcu.position_in_unique_constraint AS varchar) AS KEY_SEQ, " +
			"   '{catalog_name}' AS pkCatalogName, " +
			"   CASE " +
			"     WHEN rc.constraint_schema IS NULL OR rc.constraint_schema = '' THEN 'GoogleSpanner' " +
			"   ELSE " +
			"   rc.constraint_schema " +
			" END " +
			"   AS pkschemaName, " +
			"   ccu.table_name AS pktableName, " +
			"   ccu.column_name AS pkcolumnName, " +
			"   '{catalog_name}' AS fkCatalogName, " +
			"   CASE " +
			"     WHEN rc.constraint_schema IS NULL OR rc.constraint_schema = '' THEN 'GoogleSpanner' " +
			"   ELSE " +
			"   rc.constraint_schema " +
			" END " +
			"   AS fkschemaName, " +
			"   kcu.table_name AS fktableName, " +
			"   kcu.column_name AS fkcolumnName, " +
			"   tc.constraint_name AS pkName, " +
			"   rc.constraint_name AS fkName " +
			" FROM " +
			"   information_schema.referential_constraints rc " +
			" INNER JOIN " +
			"   information_schema.constraint_column_usage ccu " +
			" ON " +
			"   rc.constraint_name = ccu.constraint_name " +
			" INNER JOIN " +
			"   information_schema.key_column_usage kcu " +
			" ON " +
			"   rc.constraint_name = kcu.constraint_name " +
			" INNER JOIN " +
			"   information_schema.COLUMNS c " +
			" ON " +
			"   ccu.table_name = c.table_name " +
			"   AND ccu.column_name = c.column_name " +
			" INNER JOIN " +
			"   information_schema.table_constraints tc " +
			" ON " +
			"   ccu.table_name = tc.table_name " +
			"   AND tc.constraint_type = 'PRIMARY KEY' " +
			" WHERE " +
			"   kcu.position_in_unique_constraint = c.ordinal_position " +
			") metadata {0}";

	/**
	 * Indexed as [queryType][dialect]. Rows 0 to 5 hold schemas, tables, columns, indexes, primary
	 * keys and foreign keys. Column 0 is the default dialect and column 1 is PostgreSQL. Every
	 * template contains '{catalog_name}', which is replaced as literal text, and {0} after the
	 * derived table, which is left for the caller.
	 */
	public static final String[][] queryTemplates;

	static {

		// Six query types are defined, so a new type needs a larger array. The default-dialect
		// forms use double-quoted literals, backtick identifiers, CAST AS STRING and IFNULL. The
		// PostgreSQL forms use single-quoted literals, CAST AS varchar and ISNULL, and alias the
		// derived table as metadata.
		queryTemplates = new String[6][];

		// Getting the schemas in a catalog
		queryTemplates[0] = new String[]
			{
				"SELECT * from (SELECT '{catalog_name}' as basecatalogname, CASE WHEN SCHEMA_NAME IS NULL OR SCHEMA_NAME = '' THEN 'GoogleSpanner' ELSE SCHEMA_NAME END AS baseschemaname FROM information_schema.schemata ) {0}",
				"SELECT * from (SELECT '{catalog_name}' as basecatalogname, CASE WHEN SCHEMA_NAME IS NULL OR SCHEMA_NAME = '' THEN 'GoogleSpanner' ELSE SCHEMA_NAME END AS baseschemaname FROM information_schema.schemata ) metadata {0}"
			};

	// Get all tables, views, etc.
		queryTemplates[1] = new String[]
			{
				"SELECT * FROM (SELECT '{catalog_name}' AS basecatalogname, CASE WHEN TABLE_SCHEMA IS NULL OR TABLE_SCHEMA = '' THEN \"GoogleSpanner\" ELSE TABLE_SCHEMA END AS baseschemaname, TABLE_NAME as basetablename, CASE WHEN TABLE_TYPE = 'BASE TABLE' THEN \"TABLE\" ELSE TABLE_TYPE END AS tabletype, FROM information_schema.tables as t ) {0}",
				"SELECT * FROM (SELECT '{catalog_name}' AS basecatalogname, CASE WHEN TABLE_SCHEMA IS NULL OR TABLE_SCHEMA = '' THEN 'GoogleSpanner' ELSE TABLE_SCHEMA END AS baseschemaname, TABLE_NAME as basetablename, CASE WHEN TABLE_TYPE = 'BASE TABLE' THEN 'TABLE' ELSE TABLE_TYPE END AS tabletype FROM information_schema.tables as t ) metadata  {0}"
			};

	// Getting column meta-data
		queryTemplates[2] = new String[]
			{
				"SELECT * FROM (    SELECT      CAST(`t`.ORDINAL_POSITION AS STRING) AS ordinal,    '{catalog_name}' AS basecatalogname,    CASE WHEN `t`.TABLE_SCHEMA IS NULL OR `t`.TABLE_SCHEMA = '' THEN \"GoogleSpanner\" ELSE `t`.TABLE_SCHEMA END AS baseschemaname,    `t`.TABLE_NAME as basetablename,    `t`.SPANNER_TYPE as datatype,    `t`.COLUMN_NAME as columnname,    `t`.IS_NULLABLE as isnullable,    IFNULL(REPLACE(i.INDEX_NAME, 'PRIMARY_KEY', 'true'), 'false') as iskey,    CASE WHEN `tbl`.TABLE_TYPE = 'BASE TABLE' THEN \"TABLE\" ELSE `tbl`.TABLE_TYPE END AS tabletype    FROM `information_schema`.`columns` as `t`       LEFT JOIN     `information_schema`.`index_columns` as `i`        ON    `t`.`COLUMN_NAME` = `i`.`COLUMN_NAME`        AND     `t`.TABLE_NAME = `i`.`TABLE_NAME`        AND     `i`.`INDEX_TYPE` = 'PRIMARY_KEY'       LEFT JOIN     `information_schema`.`tables` as `tbl`        ON     `t`.TABLE_SCHEMA = `tbl`.TABLE_SCHEMA        AND     `t`.TABLE_NAME = `tbl`.TABLE_NAME )   {0} ORDER BY ordinal asc",
				"SELECT * FROM (  SELECT    CAST(t.ORDINAL_POSITION AS varchar) AS ordinal,    '{catalog_name}' AS basecatalogname,    CASE      WHEN t.TABLE_SCHEMA IS NULL OR t.TABLE_SCHEMA = '' THEN 'GoogleSpanner'    ELSE    t.TABLE_SCHEMA  END    AS baseschemaname,    t.TABLE_NAME AS basetablename,    t.SPANNER_TYPE AS datatype,    t.COLUMN_NAME AS columnname,    t.IS_NULLABLE AS isnullable,    CASE WHEN i.INDEX_NAME ISNULL THEN 'false' ELSE REPLACE(i.INDEX_NAME, 'PRIMARY_KEY', 'true') END AS iskey,    CASE WHEN tbl.TABLE_TYPE = 'BASE TABLE' THEN 'TABLE' ELSE tbl.TABLE_TYPE END AS tabletype  FROM    information_schema.columns AS t  LEFT JOIN    information_schema.index_columns AS i  ON    t.COLUMN_NAME = i.COLUMN_NAME    AND t.TABLE_NAME = i.TABLE_NAME    AND i.INDEX_TYPE = 'PRIMARY_KEY'  LEFT JOIN    information_schema.tables AS tbl  ON    t.TABLE_SCHEMA = tbl.TABLE_SCHEMA    AND    t.TABLE_NAME = tbl.TABLE_NAME) metadata {0} ORDER BY ordinal asc"
			};

		// The two index queries differ in isunique: the default form passes is_unique through,
		// while PostgreSQL maps 'YES' to TRUE and anything else to FALSE. Rows are ordered by the
		// index column position.
		queryTemplates[3] = new String[]
			{
				// Getting Indexes Meta-Data
				"SELECT * FROM (" + "SELECT " +
					"'{catalog_name}' AS basecatalogname," +
					"CASE WHEN ic.table_schema IS NULL OR ic.table_schema = '' THEN \"GoogleSpanner\" ELSE ic.table_schema END AS baseschemaname," +
					"ic.table_name AS basetablename," +
					"ic.index_name AS indexname," +
					"ic.column_name AS columnname," +
					"i.is_unique AS isunique," +
					"CASE WHEN ic.index_name = 'PRIMARY_KEY' THEN TRUE ELSE FALSE END AS isprimarykey," +
					"ic.index_type AS indextype," +
					"ic.column_ordering sortorder," +
					"CAST(ic.ordinal_position AS NUMERIC) AS indexordinal " +
					"FROM information_schema.index_columns ic " +
					"INNER JOIN information_schema.indexes i " +
					"ON ic.table_name = i.table_name AND ic.index_name = i.index_name) " +
					"{0} ORDER BY indexordinal ASC",
				"SELECT * FROM (SELECT " +
					"'{catalog_name}' AS basecatalogname," +
					"CASE WHEN ic.table_schema IS NULL OR ic.table_schema = '' THEN 'GoogleSpanner' ELSE ic.table_schema END AS baseschemaname," +
					"ic.table_name AS basetablename," +
					"ic.index_name AS indexname," +
					"ic.column_name AS columnname," +
					"CASE WHEN i.is_unique = 'YES' THEN TRUE ELSE FALSE END AS isunique," +
					"CASE WHEN ic.index_name = 'PRIMARY_KEY' THEN TRUE ELSE FALSE END AS isprimarykey," +
					"ic.index_type AS indextype," +
					"ic.column_ordering sortorder," +
					"CAST(ic.ordinal_position AS NUMERIC) AS indexordinal " +
					"FROM information_schema.index_columns ic " +
					"INNER JOIN information_schema.indexes i " +
					"ON ic.table_name = i.table_name AND ic.index_name = i.index_name) metadata  {0} ORDER BY indexordinal ASC"

			};


	// Getting Primary keys
		queryTemplates[4] = new String[]
			{
				"SELECT * FROM (SELECT CAST(`kc`.ORDINAL_POSITION AS STRING) AS KEY_SEQ,tc.CONSTRAINT_NAME AS KeyName," +
					"'{catalog_name}' AS basecatalogname," +
					"CASE WHEN tc.constraint_schema IS NULL OR tc.constraint_schema = '' THEN \"GoogleSpanner\" ELSE tc.constraint_schema END AS baseschemaname," +
					"tc.TABLE_NAME as basetablename," +
					"kc.COLUMN_NAME as columnname from `INFORMATION_SCHEMA`.TABLE_CONSTRAINTS tc " +
					"INNER JOIN `INFORMATION_SCHEMA`.KEY_COLUMN_USAGE kc " +
					"ON tc.CONSTRAINT_NAME = KC.CONSTRAINT_NAME " +
					"WHERE tc.CONSTRAINT_TYPE = 'PRIMARY KEY'){0}",
				" SELECT * FROM (SELECT    CAST(kc.ORDINAL_POSITION AS varchar) AS KEY_SEQ,    tc.CONSTRAINT_NAME AS KeyName,    '{catalog_name}' AS basecatalogname,    CASE WHEN tc.constraint_schema ISNULL OR tc.constraint_schema = '' THEN 'GoogleSpanner' ELSE tc.constraint_schema END AS baseschemaname,    tc.TABLE_NAME as basetablename,    kc.COLUMN_NAME as columnname    from INFORMATION_SCHEMA.TABLE_CONSTRAINTS tc    INNER JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE kc    ON tc.CONSTRAINT_NAME = KC.CONSTRAINT_NAME    WHERE tc.CONSTRAINT_TYPE = 'PRIMARY KEY') as metadata {0}"
			};

	// Getting Foreign key constraints Meta-Data
		queryTemplates[5] = new String[]
			{
				"SELECT * FROM (SELECT  CAST(`kcu`.position_in_unique_constraint AS STRING) AS KEY_SEQ,  '{catalog_name}' AS pkCatalogName,  CASE WHEN rc.constraint_schema IS NULL OR rc.constraint_schema = '' THEN \"GoogleSpanner\" ELSE rc.constraint_schema END AS pkschemaName,  ccu.table_name AS pktableName,  ccu.column_name AS pkcolumnName,  '{catalog_name}' AS fkCatalogName,  CASE WHEN rc.constraint_schema IS NULL OR rc.constraint_schema = '' THEN \"GoogleSpanner\" ELSE rc.constraint_schema END AS fkschemaName,  kcu.table_name AS fktableName,  kcu.column_name AS fkcolumnName,  tc.constraint_name AS pkName,  rc.constraint_name AS fkName, FROM  information_schema.referential_constraints rc  INNER JOIN  information_schema.constraint_column_usage ccu ON  rc.constraint_name = ccu.constraint_name INNER JOIN  information_schema.key_column_usage kcu ON  rc.constraint_name = kcu.constraint_name INNER JOIN  information_schema.COLUMNS c ON  ccu.table_name = c.table_name  AND ccu.column_name = c.column_name INNER JOIN  information_schema.table_constraints tc ON  ccu.table_name = tc.table_name  AND tc.constraint_type = 'PRIMARY KEY' WHERE  kcu.position_in_unique_constraint = c.ordinal_position){0}",
						crossReferenceSql
		};
	}

	/**
	 * For example, queryType 3 with the PostgreSQL dialect selects queryTemplates[3][1] and
	 * replaces every '{catalog_name}' with the table's catalog. A queryType outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getQueryTemplate(ProviderConfig config, TableInfo tableInfo, int queryType) {
		int dialectSubscript = MetadataQueries.getDialectIndex(config, tableInfo);

		String queryTemplate = MetadataQueries.queryTemplates[queryType][dialectSubscript];

		// tableInfo must be non-null here, and a null catalog name makes String.replace throw
		// NullPointerException.
		queryTemplate = queryTemplate.replace("{catalog_name}", tableInfo.getCatalogName());

		return queryTemplate;
	}

	public static int getDialectIndex(ProviderConfig config, TableInfo tableInfo) {
		// The table's other:dialect property is tried first, then the config's DatabaseDialect. A
		// null tableInfo contributes an empty string.
		String dialect = SettingsUtils.firstNonEmpty(tableInfo == null ? "" : tableInfo.getProperty("other:dialect"), config.getProperty("DatabaseDialect"));

		// Determine query index based on the database dialect (GoogleSpanner vs PostgreSQL)

		int dialectSubscript = 0; // 0 = GoogleSpanner

		// Only PostgreSQL, compared through SettingsUtils.equalsIgnoreCase, selects index 1. Empty
		// and unknown dialects fall back to 0.
		if (SettingsUtils.equalsIgnoreCase(dialect, "PostgreSQL")) {
			dialectSubscript = 1; // 1 = PostgreSQL
		}

		return dialectSubscript;
	}

	public static String getSql(TableInfo tableInfo, ParsedStatement2 statement, ColumnMetadataList columns, ProviderConfig config) throws Exception {
		String strQuery;
		int dialectSubscript = MetadataQueries.getDialectIndex(config, tableInfo);

		// PostgreSQL renders a clone and leaves the caller's statement unchanged. The default
		// dialect rewrites the passed statement before rendering it.
		if (dialectSubscript == 1) {
			strQuery = renderPlainSql(statement, columns);
		} else {
			strQuery = renderSql(statement, columns);
		}

		return strQuery;
	}

	public static String renderSql(ParsedStatement2 statement, ColumnMetadataList columns) throws Exception {
		SpannerDialect dialect = new SpannerDialect();
		// The query's own schema becomes the dialect's default schema, so unqualified names
		// resolve against it.
		String schemaName = statement.getQuery().getSchemaName();

		dialect.setDefaultSchema(schemaName);
		dialect.setCatalog(columns);
		// The dialect changes the statement in place, using the query's schema as default and the columns for
		// column lookup, before it is rendered.
		dialect.apply(statement);

		DdlStatementBuilder sql = new DdlStatementBuilder(ExpressionRenderer.create(new DdlDialect()), columns);
		// setQuoteAll is applied to the object returned by copy rather than to DEFAULT_STYLE
		// itself.
		QuotingConfig qc = QuotingConfig.DEFAULT_STYLE.copy();

		qc.setQuoteAll(true);
		sql.setQuoting(qc);
		// Renders the query after dialect.apply has run, so the output reflects the rewritten
		// tree.
		sql.render(statement.getQuery());

		return sql.getSql();
	}

	private static String renderPlainSql(ParsedStatement2 statement, ColumnMetadataList columns) throws Exception {
		ParsedStatement2 clone = (ParsedStatement2)statement.clone();
		QueryVisitor visitor = new QueryVisitor();

		// The visitor is prepared from the original query and then walks the clone, so the
		// original must still be intact at this point.
		visitor.prepare(statement.getQuery(), false);
		visitor.visit(clone);

		// Quote-all is set on the copied PostgreSQL quoting style rather than on QUOTED_ID_DOLLAR.
		QuotingConfig qc = SpannerToPostgresFunctions.QUOTED_ID_DOLLAR.copy();

		qc.setQuoteAll(true);

		// The renderer's dialect must be a PostgresDialect, or the cast below throws
		// ClassCastException.
		ExpressionRenderer er = SpannerToPostgresFunctions.createTranslator();

		((PostgresDialect) er.getDialect()).setCatalog(columns);

		er.setQuoting(qc);
		// Only the clone's query is rendered, and toSql returns the text it built.
		er.render(clone.getQuery());

		return er.toSql();
	}
}
