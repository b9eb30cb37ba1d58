package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import com.google.spanner.admin.database.v1.UpdateDatabaseDdlRequest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import spannerstub.SpannerStandIn;

/**
 * The Spanner connection's catalog against the stand-in: two GoogleSQL databases and one in the
 * PostgreSQL dialect, their tables, view, indexes and foreign key made here through DDL.
 */
class SpannerCatalogTest {

	static SpannerStandIn standIn;

	/** The provider connection of these tests (the driver's own is issue 9's). */
	static SpannerRequestExecutorTest.Connection config(String... nameValues) {
		SpannerRequestExecutorTest.Connection c = new SpannerRequestExecutorTest.Connection();
		c.setProperty("ProjectId", "p");
		c.setProperty("InstanceId", "i");
		c.setProperty("Server", "127.0.0.1:" + standIn.getPort());
		for (int i = 0; i < nameValues.length; i += 2)
			c.setProperty(nameValues[i], nameValues[i + 1]);
		return c;
	}

	static SpannerConnection connect(String... nameValues) throws Exception {
		return new SpannerConnection(config(nameValues), null);
	}

	static void ddl(String database, String... statements) throws Exception {
		SpannerRequestExecutorTest.Connection c = config();
		String path = "projects/p/instances/i/databases/" + database;
		UpdateDatabaseDdlRequest request = UpdateDatabaseDdlRequest.newBuilder().setDatabase(path).addAllStatements(Arrays.asList(statements)).build();
		SpannerRequestExecutor.sendRequest(c, IdentifierFormatter.qualify(c, "google.spanner.admin.database.v1.DatabaseAdmin/UpdateDatabaseDdl"),
				request.toByteArray(), path);
	}

	@BeforeAll
	static void start() throws Exception {
		standIn = SpannerStandIn.start(0, "db1", "db2", "pgdb:pg");
		ddl("db1", "CREATE TABLE Singers (SingerId INT64 NOT NULL, Name STRING(100), Bio STRING(MAX)) PRIMARY KEY (SingerId)",
				"CREATE TABLE Albums (SingerId INT64 NOT NULL, AlbumId INT64 NOT NULL, Title STRING(200), "
						+ "CONSTRAINT FK_AlbumSinger FOREIGN KEY (SingerId) REFERENCES Singers (SingerId)) PRIMARY KEY (SingerId, AlbumId)",
				"CREATE UNIQUE INDEX AlbumsByTitle ON Albums (SingerId, Title)",
				"CREATE INDEX SingersByName ON Singers (Name DESC) STORING (Bio)",
				"CREATE VIEW SingerNames SQL SECURITY INVOKER AS SELECT Singers.Name AS Name FROM Singers");
		ddl("db2", "CREATE TABLE Venues (VenueId INT64 NOT NULL) PRIMARY KEY (VenueId)");
		ddl("pgdb", "CREATE TABLE venues (venue_id bigint NOT NULL PRIMARY KEY, city varchar(50))");
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	static <T> List<String> names(T[] rows, java.util.function.Function<T, Object> field) {
		return Stream.of(rows).map(r -> String.valueOf(field.apply(r))).collect(Collectors.toList());
	}

	@Test
	void listsDatabasesWithTheirDialect() throws Exception {
		TableInfo[] databases = connect().getDatabases();
		assertEquals(List.of("db1", "db2", "pgdb"), names(databases, TableInfo::getName));
		assertEquals("GOOGLE_STANDARD_SQL", databases[0].getProperty("other:dialect"));
		assertEquals("POSTGRESQL", databases[2].getProperty("other:dialect"));
		assertEquals("projects/p/instances/i/databases/pgdb", databases[2].getProperty("other:id"));
	}

	@Test
	void listsSchemasOfACatalog() throws Exception {
		SchemaInfo[] schemas = connect("Database", "db1").getSchemas("db1");
		assertTrue(names(schemas, s -> s.getCatalogName() + "." + s.getSchemaName()).containsAll(List.of("db1.GoogleSpanner", "db1.SPANNER_SYS")));
		// the connection's Schema narrows the list
		assertEquals(List.of("SPANNER_SYS"), names(connect("Database", "db1", "Schema", "spanner_sys").getSchemas("db1"), SchemaInfo::getSchemaName));
	}

	@Test
	void listsTablesAndViewsByNameAndType() throws Exception {
		SpannerConnection db1 = connect("Database", "db1");
		ColumnInfo[] all = db1.getTables("db1", null, null, new String[] { "TABLE", "VIEW" });
		assertEquals(List.of("Albums TABLE", "SingerNames VIEW", "Singers TABLE"),
				names(all, t -> t.getTableName() + " " + t.getTableType()).stream().sorted().collect(Collectors.toList()));
		ColumnInfo singers = db1.getTables("db1", null, "singers", null)[0];
		assertEquals("db1 GoogleSpanner Singers", singers.getCatalogName() + " " + singers.getSchemaName() + " " + singers.getTableName());
		assertEquals("true true true false", singers.getProperty("IsInsertable") + " " + singers.getProperty("IsUpdateable") + " "
				+ singers.getProperty("IsDeletable") + " " + singers.getProperty("IsStandardTable"));
		ColumnInfo[] views = db1.getTables("db1", null, null, new String[] { "view" });
		assertEquals(List.of("SingerNames"), names(views, ColumnInfo::getTableName));
		assertEquals("false", views[0].getProperty("IsInsertable"));
	}

	@Test
	void listsColumnsWithTypesSizesAndNullability() throws Exception {
		ColumnMetadata[] columns = connect("Database", "db1").getColumns("db1", null, "Albums", null);
		assertEquals(List.of("SingerId 0 -5 20 false", "AlbumId 1 -5 20 false", "Title 2 12 200 true"),
				names(columns, c -> c.getColumnName() + " " + c.getOrdinal() + " " + c.getDataType() + " " + c.getColumnSize() + " " + c.isNullable()));
		assertEquals("STRING", columns[2].getProperty("SystemDataType"));
		assertNull(columns[2].getRemarks());
		assertNull(columns[2].getDefaultValue());
		assertFalse(columns[2].isAutoIncrement());
	}

	@Test
	void listsPrimaryKeysInKeyOrder() throws Exception {
		PrimaryKeyInfo[] keys = connect("Database", "db1").getPrimaryKeys("db1", null, "Albums");
		assertEquals(List.of("1 SingerId", "2 AlbumId"),
				names(keys, k -> k.getKeySeq() + " " + k.getColumnName()).stream().sorted().collect(Collectors.toList()));
		assertEquals("db1 Albums PK_Albums", keys[0].getCatalogName() + " " + keys[0].getTableName() + " " + keys[0].getKeyName());
	}

	@Test
	void listsForeignKeysBothWays() throws Exception {
		SpannerConnection db1 = connect("Database", "db1");
		ForeignKeyEntry[] imported = db1.getForeignKeys("db1", null, "Albums", 1);
		ForeignKeyEntry[] exported = db1.getForeignKeys("db1", null, "Singers", 0);
		for (ForeignKeyEntry[] keys : List.of(imported, exported)) {
			assertEquals(1, keys.length);
			ForeignKeyEntry key = keys[0];
			assertEquals("1 Singers.SingerId <- Albums.SingerId FK_AlbumSinger PK_Singers", key.getKeySeq() + " " + key.getPkTableName() + "."
					+ key.getPkColumnName() + " <- " + key.getFkTableName() + "." + key.getFkColumnName() + " " + key.getFkName() + " " + key.getPkName());
		}
		assertEquals(0, db1.getForeignKeys("db1", null, "Singers", 1).length);
	}

	@Test
	void listsIndexesWithTheirColumnsInOrder() throws Exception {
		SpannerConnection db1 = connect("Database", "db1");
		IndexInfo[] albums = db1.getIndexInfo("db1", null, "Albums");
		assertEquals(List.of("AlbumsByTitle true 1 SingerId", "AlbumsByTitle true 2 Title", "PRIMARY_KEY true 1 SingerId", "PRIMARY_KEY true 2 AlbumId"),
				names(albums, i -> i.getIndexName() + " " + i.isUnique() + " " + i.getOrdinal() + " " + i.getColumnName()).stream().sorted().collect(Collectors.toList()));
		// a stored column of an index has no position in it
		IndexInfo[] singers = db1.getIndexInfo("db1", null, "Singers");
		assertEquals(List.of("PRIMARY_KEY true 1 SingerId ASC", "SingersByName false 0 Bio null", "SingersByName false 1 Name DESC"),
				names(singers, i -> i.getIndexName() + " " + i.isUnique() + " " + i.getOrdinal() + " " + i.getColumnName() + " " + i.getSortOrder()).stream().sorted().collect(Collectors.toList()));
	}

	@Test
	void listsNoProceduresAndRefusesAnUnknownCall() throws Exception {
		SpannerConnection db1 = connect("Database", "db1");
		assertEquals(0, db1.getProcedures("db1", null, null).length + db1.getProcedureColumns("db1", null, null).length
				+ db1.getFunctions("db1", null, null).length + db1.getFunctionColumns("db1", null, null).length);
		StatementHandle call = db1.createStatement(new StatementRequest("CALL NoSuchProcedure(1)"));
		ProviderException e = assertThrows(ProviderException.class, () -> db1.executeQuery(call, new OptionBag(), 0));
		assertEquals("393220", e.getErrorCode());
		assertEquals("<NoSuchProcedure> is not a valid stored procedure.", e.getMessage());
	}

	@Test
	void probesEveryDatabaseWhenNoneIsSet() throws Exception {
		List<String> catalogs = new ArrayList<>();
		TableManager.forEachDatabase(config(), null, t -> catalogs.add(t.getName()));
		assertEquals(List.of("db1", "db2", "pgdb"), catalogs);
		connect().probeAllDatabases();
		// the probe runs in the database: an unknown one fails
		assertThrows(Exception.class, () -> connect("Database", "nosuch").probeAllDatabases());
	}

	@Test
	void catalogListsMatchNamesIgnoringCaseAndPutNullFirst() throws Exception {
		CatalogList catalogs = new CatalogList(new TableInfo[] { new TableInfo("db1", null), new TableInfo("DB2", null) });
		assertEquals(1, catalogs.indexOfName("db2"));
		assertEquals(-1, catalogs.indexOfName("db3"));
		assertTrue(catalogs.compareCatalogs(null, catalogs.get(0)) < 0 && catalogs.compare(catalogs.get(0), catalogs.get(1)) < 0);
		assertThrows(ProviderException.class, () -> catalogs.get(2));
		SchemaList schemas = new SchemaList(new SchemaInfo[] { new SchemaInfo("db1", "GoogleSpanner", null) });
		assertEquals(0, schemas.indexOfDescriptor("DB1", "googlespanner"));
		assertEquals(-1, schemas.indexOfDescriptor("db1", "other"));
	}

	@Test
	void readsAPostgreSqlDatabaseThroughItsTemplates() throws Exception {
		SpannerConnection all = connect();
		ColumnInfo[] tables = all.getTables("pgdb", null, null, new String[] { "TABLE" });
		assertEquals(List.of("pgdb public venues"), names(tables, t -> t.getCatalogName() + " " + t.getSchemaName() + " " + t.getTableName()));
		ColumnMetadata[] columns = all.getColumns("pgdb", null, "venues", null);
		assertEquals(List.of("venue_id -5 false", "city 12 true"), names(columns, c -> c.getColumnName() + " " + c.getDataType() + " " + c.isNullable()));
		assertEquals(50, columns[1].getColumnSize());
		assertEquals(List.of("1 venue_id"), names(all.getPrimaryKeys("pgdb", null, "venues"), k -> k.getKeySeq() + " " + k.getColumnName()));
		// Named by the Database property without DatabaseDialect, it keeps the dialect ListDatabases gives it.
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:googlespanner:ProjectId=p;InstanceId=i;Database=pgdb;Server=127.0.0.1:" + standIn.getPort())) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			assertEquals(List.of("venues"), JdbcDriverTest.column(md.getTables(null, null, "venues", null), "TABLE_NAME"));
			assertEquals(List.of("venue_id", "city"), JdbcDriverTest.column(md.getColumns(null, null, "venues", null), "COLUMN_NAME"));
			assertEquals(List.of("venue_id"), JdbcDriverTest.column(md.getPrimaryKeys(null, null, "venues"), "COLUMN_NAME"));
			assertEquals(List.of("venue_id"), JdbcDriverTest.column(md.getIndexInfo(null, null, "venues", false, false), "COLUMN_NAME"));
		}
	}
}
