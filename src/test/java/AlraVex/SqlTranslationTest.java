package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class SqlTranslationTest {

	private static ProviderConfig config(String dialect) {
		return new ProviderConfig() {
			public String getProperty(String name) {
				return "DatabaseDialect".equals(name) ? dialect : null;
			}

			public String getCatalog() {
				return null;
			}

			public String getSchema() {
				return null;
			}

			public Object getAttribute(String name) {
				return null;
			}

			public java.util.Collection lookupProcedures(String catalog, String schema, String name) {
				return null;
			}

			public Object getSetting(String name) {
				return null;
			}

			public EventLog getMetadata() {
				return null;
			}
		};
	}

	private static ParsedStatement2 parse(String sql, SqlParser dialect) {
		ParsedStatement2 statement = new StatementRequest(sql, dialect).getStatement();
		assertNull(statement.getError(), () -> sql + ": " + statement.getError());
		return statement;
	}

	private static String googleSql(String sql, ColumnMetadataList catalog) throws Exception {
		return MetadataQueries.getSql(null, parse(sql, new DdlDialect()), catalog, config(null));
	}

	private static String postgreSql(String sql) throws Exception {
		return MetadataQueries.getSql(null, parse(sql, new PostgresDialect()), null, config("PostgreSQL"));
	}

	private static ColumnMetadataList catalog(String... columnsAndTypes) throws ProviderException {
		ColumnMetadataList list = new ColumnMetadataList();
		for (int i = 0; i < columnsAndTypes.length; i += 2) {
			list.addItem(ColumnMetadataBuilder.createColumnFromDefinition(i / 2 + 1, "db1", "GoogleSpanner", "T", columnsAndTypes[i], columnsAndTypes[i + 1], null, null, false, false));
		}
		return list;
	}

	private static void assertError(String code, String message, Executable executable) {
		ProviderException e = assertThrows(ProviderException.class, executable);
		assertEquals(code, e.getErrorCode());
		assertTrue(e.getMessage().startsWith(message), e.getMessage());
	}

	@Test
	void googleSqlDdl() throws Exception {
		assertEquals("CREATE TABLE `Orders` (`Id` INT64 NOT NULL, `Amount` NUMERIC DEFAULT (0), `Name` STRING(100)) PRIMARY KEY(`Id`)",
				googleSql("CREATE TABLE GoogleSpanner.Orders (Id INTEGER NOT NULL PRIMARY KEY, Amount DECIMAL(10,2) DEFAULT 0, Name VARCHAR(100))", null));
		assertEquals("ALTER TABLE `T` ADD COLUMN `c` STRING(10)", googleSql("ALTER TABLE GoogleSpanner.T ADD COLUMN c VARCHAR(10)", null));
		assertEquals("ALTER TABLE `T` ALTER COLUMN `c` STRING(MAX)", googleSql("ALTER TABLE T ALTER COLUMN c TEXT", null));
		assertEquals("ALTER TABLE `T` DROP COLUMN `c`", googleSql("ALTER TABLE T DROP COLUMN c", null));
		assertEquals("CREATE VIEW `v` SQL SECURITY INVOKER AS SELECT `a` FROM `t`",
				googleSql("CREATE VIEW GoogleSpanner.v SQL SECURITY INVOKER AS SELECT a FROM GoogleSpanner.t", null));

		assertError("393220", "Rename column operation is not supported", () -> googleSql("ALTER TABLE T RENAME COLUMN a TO b", null));
		assertError("393220", "The keys of a table can't change", () -> googleSql("ALTER TABLE T ADD PRIMARY KEY (a)", null));
		assertError("393220", "The keys of a table can't change", () -> {
			throw new StatementRequest("ALTER TABLE T DROP PRIMARY KEY", new DdlDialect()).getStatement().getError();
		});
		assertError("393220", "Drop column action must have one column definition.", () -> {
			AlterTable drop = new AlterTable(AlterAction.DROP_COLUMN, new ExpressionList());
			new DdlDialect().alterActionToSql(drop);
		});
	}

	@Test
	void googleSqlQueriesAndDml() throws Exception {
		assertEquals("SELECT CAST(a AS STRING) AS `x`, `s` FROM `T` AS `t` WHERE `t`.`s` = 'it\\'s' AND `n` IN (1, 2) ORDER BY `s` DESC LIMIT @p1",
				googleSql("SELECT CAST(a AS VARCHAR) x, s FROM GoogleSpanner.T t WHERE t.s = 'it''s' AND n IN (1, 2) ORDER BY s DESC LIMIT ?", null));

		ColumnMetadataList columns = catalog("Id", "INT64", "Active", "BOOL", "Created", "TIMESTAMP", "Tags", "ARRAY<STRING(MAX)>", "Data", "BYTES(4)");
		assertEquals("UPDATE `T` SET `Active` = TRUE, `Created` = TIMESTAMP '2024-01-02T01:04:05.250000Z' WHERE `Id` = 7",
				googleSql("UPDATE GoogleSpanner.T SET Active = 1, Created = '2024-01-02 03:04:05.25+02:00' WHERE Id = '7'", columns));
		// a text that is no number stays a string
		assertEquals("DELETE FROM `T` WHERE `Id` = '7 OR 1=1'", googleSql("DELETE FROM T WHERE Id = '7 OR 1=1'", columns));

		assertEquals("INSERT INTO `T` (`Tags`, `Data`, `Id`) VALUES (['a','it\\'s'], FROM_BASE64('YWJj'), 1)",
				googleSql("INSERT INTO GoogleSpanner.T (Tags, Data, Id) VALUES ('[\"a\",\"it''s\"]', 'abc', 1)", columns));
		assertError("327684", "An invalid array value is provided for field Tags. Nested arrays are not supported",
				() -> googleSql("INSERT INTO T (Tags) VALUES ('[[\"a\"]]')", columns));
		assertError("327684", "An invalid value is provided for field Tags. Expected a valid json array",
				() -> googleSql("INSERT INTO T (Tags) VALUES ('[\"a\"')", columns));
		assertError("327684", "Value exceeds the maximum buffer size allowed for column: [Data]. Maximum allowed size is [4].",
				() -> googleSql("INSERT INTO T (Data) VALUES ('abcde')", columns));
	}

	@Test
	void postgreSqlFunctionTranslations() throws Exception {
		ParsedStatement2 statement = parse("SELECT IFNULL(a, b), LCASE(Name), CONCAT(a, ',', b), LOCATE('b', s), DATEDIFF(day, a, b), "
				+ "DATEADD(qq, 1, d), CAST(a, 'varchar', 20), UPPER(s) FROM GoogleSpanner.t WHERE s = ?", new PostgresDialect());
		assertEquals("SELECT COALESCE(a,b), LOWER(\"Name\"), (a || ',' || b), POSITION(('b') IN (s))::int4, "
				+ "EXTRACT('day' FROM b::timestamp-a::timestamp)::int4, (d::timestamp+(3*(1)*INTERVAL'1 month')), CAST(a AS VARCHAR(20)), "
				+ "UPPER(\"s\") FROM \"t\" WHERE \"s\" = $1",
				MetadataQueries.getSql(null, statement, null, config("PostgreSQL")));
		// the caller's statement keeps its schema
		assertEquals("GoogleSpanner", statement.getQuery().getSchemaName());

		assertEquals("SELECT POWER(x,2), (((EXTRACT('day' FROM b::timestamp-a::timestamp)*24+EXTRACT('hour' FROM b::timestamp-a::timestamp))"
				+ "*60+EXTRACT('minute' FROM b::timestamp-a::timestamp))*60000+EXTRACT('millisecond' FROM b::timestamp-a::timestamp))::int8 FROM \"t\"",
				postgreSql("SELECT SQUARE(x), DATEDIFF(ms, a, b) FROM t"));
		assertEquals("SELECT CAST(x AS SMALLINT) FROM \"t\"", postgreSql("SELECT CAST(x, 'tinyint') FROM t"));
	}

	@Test
	void queryTemplatePerKindAndDialect() throws Exception {
		TableInfo db = new TableInfo("db1", null);
		TableInfo googleDb = new TableInfo("db2", new ArrayList<Object>(Arrays.asList("other:id", "1", "other:dialect", "GOOGLE_STANDARD_SQL")));
		for (int kind = 0; kind < 6; kind++) {
			String google = MetadataQueries.getQueryTemplate(config(null), db, kind);
			String postgres = MetadataQueries.getQueryTemplate(config("postgresql"), db, kind);
			assertEquals(MetadataQueries.queryTemplates[kind][0].replace("{catalog_name}", "db1"), google);
			assertEquals(MetadataQueries.queryTemplates[kind][1].replace("{catalog_name}", "db1"), postgres);
			assertTrue(postgres.contains("'db1'") && !postgres.contains("{catalog_name}") && postgres.contains("{0}"));
			// the database's own dialect wins over the connection's
			assertEquals(MetadataQueries.queryTemplates[kind][0].replace("{catalog_name}", "db2"), MetadataQueries.getQueryTemplate(config("PostgreSQL"), googleDb, kind));
		}
	}
}
