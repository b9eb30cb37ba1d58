package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.spanner.admin.database.v1.UpdateDatabaseDdlRequest;

import spannerstub.SpannerStandIn;

/**
 * The driver through DriverManager against the Spanner stand-in: connecting, statements, the
 * catalog and the product as JDBC reports them.
 */
class JdbcDriverTest {

	private static SpannerStandIn standIn;
	private static String url;
	private static String pgUrl;

	@BeforeAll
	static void start() throws Exception {
		standIn = SpannerStandIn.start(0, "db1", "pgdb:pg");
		url = "jdbc:googlespanner:ProjectId=p;InstanceId=i;Database=db1;Server=127.0.0.1:" + standIn.getPort();
		pgUrl = url.replace("db1", "pgdb") + ";DatabaseDialect=PostgreSQL";
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
			assertEquals(0, s.executeUpdate("CREATE TABLE Singers (SingerId INT64 NOT NULL, Name STRING(100)) PRIMARY KEY (SingerId)"));
		}
		// The driver's SQL has no FOREIGN KEY or CREATE INDEX: these go to the admin API as they are.
		ProviderConnectionImpl c = new ProviderConnectionImpl(new ConnectionSettings().parse(url.substring(DriverInfo.urlPrefix.length())));
		String path = "projects/p/instances/i/databases/db1";
		SpannerRequestExecutor.sendRequest(c, IdentifierFormatter.qualify(c, "google.spanner.admin.database.v1.DatabaseAdmin/UpdateDatabaseDdl"),
				UpdateDatabaseDdlRequest.newBuilder().setDatabase(path).addStatements("CREATE TABLE Albums (AlbumId INT64 NOT NULL, SingerId INT64,"
						+ " Title STRING(MAX), CONSTRAINT FK_Singer FOREIGN KEY (SingerId) REFERENCES Singers (SingerId)) PRIMARY KEY (AlbumId)")
						.addStatements("CREATE UNIQUE INDEX AlbumsByTitle ON Albums (Title)").build().toByteArray(), path);
	}

	@AfterAll
	static void stop() {
		standIn.close();
	}

	static List<String> column(ResultSet rs, String name) throws SQLException {
		List<String> values = new ArrayList<>();
		while (rs.next())
			values.add(rs.getString(name));
		return values;
	}

	private static List<String> sorted(List<String> values) {
		values.sort(null);
		return values;
	}

	@Test
	void connectsItsUrlsAndReportsErrorsAsSqlExceptions() throws Exception {
		try (Connection c = DriverManager.getConnection(url)) {
			assertEquals("db1", c.getCatalog());
		}
		assertNull(DriverManager.getDriver(url).connect("jdbc:h2:mem:other", new Properties()));
		try (Connection c = DriverManager.getConnection("jdbc:googlespanner:InstanceId=i;Server=127.0.0.1:" + standIn.getPort())) {
			SQLException e = assertThrows(SQLException.class, () -> c.getMetaData().getCatalogs());
			assertEquals("The ProjectId connection property is required.", e.getMessage());
		}
		// The executor refuses Data Boost without partitioning: the driver's code and SQLState reach JDBC.
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url + ";DataBoostEnabled=true"));
		assertEquals(327683, e.getErrorCode());
		assertEquals("08001", e.getSQLState());
	}

	@Test
	void runsQueriesDmlAndNativeQueries() throws Exception {
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
			assertEquals(2, s.executeUpdate("INSERT INTO Singers (SingerId, Name) VALUES (1, 'Ann'), (2, 'Bo')"));
			ResultSet rs = s.executeQuery("SELECT SingerId AS Id, Name FROM Singers ORDER BY SingerId");
			ResultSetMetaData md = rs.getMetaData();
			assertEquals("Id", md.getColumnLabel(1));
			assertEquals(Types.BIGINT, md.getColumnType(1));
			assertEquals(List.of("Ann", "Bo"), column(rs, "Name"));
			assertFalse(s.execute("UPDATE Singers SET Name = 'Cy' WHERE SingerId = 2"));
			assertEquals(1, s.getUpdateCount());
			assertEquals(List.of("Cy"), column(s.executeQuery("SELECT * FROM NativeQuery('SELECT Name FROM Singers WHERE SingerId = 2')"), "Name"));
			SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("SELECT Name FROM NativeQuery('SELECT 1')"));
			assertEquals(393220, e.getErrorCode());
			rs = s.executeQuery("SELECT CAST('NaN' AS FLOAT64) AS a, CAST('inf' AS FLOAT64) AS b");
			assertTrue(rs.next());
			assertEquals(List.of(Double.NaN, Double.POSITIVE_INFINITY), List.of(rs.getDouble("a"), rs.getDouble("b")));
		}
		try (Connection c = DriverManager.getConnection(url + ";QueryPartitionMode=Enabled")) {
			// A partitioned query has no ORDER BY at its root.
			assertEquals(List.of("1", "2"), sorted(column(c.createStatement().executeQuery("SELECT SingerId FROM Singers"), "SingerId")));
		}
		try (Connection c = DriverManager.getConnection(url + ";QueryPartitionMode=Adaptive")) {
			// Adaptive runs a query that cannot be partitioned as one request.
			assertEquals(List.of("2", "1"), column(c.createStatement().executeQuery("SELECT SingerId FROM Singers ORDER BY SingerId DESC"), "SingerId"));
		}
	}

	@Test
	void createsANewSessionWhenSpannerLostTheOldOne() throws Exception {
		SpannerStandIn lost = SpannerStandIn.start(0, "db2");
		String lostUrl = url.replace("db1", "db2").replace(":" + standIn.getPort(), ":" + lost.getPort());
		try (Connection c = DriverManager.getConnection(lostUrl)) {
			assertEquals(List.of("1"), column(c.createStatement().executeQuery("SELECT 1 AS one"), "one"));
		}
		int port = lost.getPort();
		lost.stop();
		lost = SpannerStandIn.start(port, "db2");
		try (Connection c = DriverManager.getConnection(lostUrl)) {
			// The statement that finds the session gone runs again on a new session.
			assertEquals(List.of("1"), column(c.createStatement().executeQuery("SELECT 1 AS one"), "one"));
			lost.stop();
			lost = SpannerStandIn.start(port, "db2");
			Statement s = c.createStatement();
			s.executeUpdate("CREATE TABLE Lost (Id INT64 NOT NULL) PRIMARY KEY (Id)");
			assertEquals(1, s.executeUpdate("INSERT INTO Lost (Id) VALUES (1)"));
			assertEquals(List.of("1"), column(s.executeQuery("SELECT Id FROM Lost"), "Id"));
		} finally {
			lost.stop();
		}
	}

	@Test
	void makesViewsAndRefusesKeyChanges() throws Exception {
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
			s.executeUpdate("CREATE TABLE Acts (ActId INT64 NOT NULL, Data BYTES(16)) PRIMARY KEY (ActId)");
			s.executeUpdate("INSERT INTO Acts (ActId, Data) VALUES (7, NULL)");
			assertEquals(0, s.executeUpdate("CREATE VIEW ActIds SQL SECURITY INVOKER AS SELECT ActId FROM Acts"));
			assertEquals(List.of("VIEW"), column(c.getMetaData().getTables("db1", null, "ActIds", null), "TABLE_TYPE"));
			assertEquals(List.of("7"), column(s.executeQuery("SELECT ActId FROM ActIds"), "ActId"));
			assertEquals(393220, assertThrows(SQLException.class, () -> s.execute("ALTER TABLE Acts DROP PRIMARY KEY")).getErrorCode());
			assertEquals(List.of("ActId"), column(c.getMetaData().getPrimaryKeys("db1", null, "Acts"), "COLUMN_NAME"));
			// A NULL of BYTES is written as NULL; sized casts are GoogleSQL's types without the size.
			assertEquals(Arrays.asList((String) null), column(s.executeQuery("SELECT Data FROM Acts"), "Data"));
			ResultSet rs = s.executeQuery("SELECT CAST(ActId AS DECIMAL(10,2)) AS d, CAST('a' AS CHAR(3)) AS c FROM Acts");
			assertTrue(rs.next());
			assertEquals("7 a", rs.getString("d") + " " + rs.getString("c"));
		}
	}

	@Test
	void addsAColumnAmountToADateOnAPostgreSqlDatabase() throws Exception {
		try (Connection c = DriverManager.getConnection(pgUrl); Statement s = c.createStatement()) {
			s.executeUpdate("CREATE TABLE ev (id bigint NOT NULL PRIMARY KEY, n bigint, d date)");
			s.executeUpdate("INSERT INTO ev (id, n, d) VALUES (1, 2, '2024-01-30')");
			assertEquals(List.of("2024-02-01 00:00:00.0"), column(s.executeQuery("SELECT DATEADD('day', n, d) AS e FROM ev"), "e"));
		}
	}

	@Test
	void keepsTheKeyOrderAndUpsertsOnBothDialects() throws Exception {
		for (String[] db : new String[][] { { url, "db1", "INT64", "STRING(10)" }, { pgUrl, "pgdb", "bigint", "varchar(10)" } }) {
			try (Connection c = DriverManager.getConnection(db[0]); Statement s = c.createStatement()) {
				s.executeUpdate("CREATE TABLE k (a " + db[2] + " NOT NULL, b " + db[2] + " NOT NULL, n " + db[3] + ", PRIMARY KEY (b, a))");
				List<String> keys = new ArrayList<>();
				for (ResultSet rs = c.getMetaData().getPrimaryKeys(db[1], null, "k"); rs.next();)
					keys.add(rs.getString("KEY_SEQ") + " " + rs.getString("COLUMN_NAME"));
				assertEquals(List.of("1 b", "2 a"), sorted(keys));
				s.executeUpdate("INSERT INTO k (a, b, n) VALUES (1, 2, 'x')");
				assertEquals(2, s.executeUpdate("UPSERT INTO k (a, b, n) VALUES (1, 2, 'y'), (3, 4, 'z')"));
				assertEquals(List.of("y", "z"), column(s.executeQuery("SELECT n FROM k ORDER BY a"), "n"));
			}
		}
	}

	@Test
	void listsTheCatalog() throws Exception {
		try (Connection c = DriverManager.getConnection(url)) {
			DatabaseMetaData md = c.getMetaData();
			assertEquals(List.of("db1", "pgdb"), column(md.getCatalogs(), "TABLE_CAT"));
			assertFalse(column(md.getSchemas(), "TABLE_SCHEM").isEmpty());
			assertTrue(column(md.getTables("db1", "%", "%", new String[] { "TABLE" }), "TABLE_NAME").containsAll(List.of("Albums", "Singers")));
			assertEquals(List.of("SingerId", "Name"), column(md.getColumns("db1", null, "Singers", "%"), "COLUMN_NAME"));
			assertEquals(List.of("AlbumId"), column(md.getPrimaryKeys("db1", null, "Albums"), "COLUMN_NAME"));
			assertEquals(List.of("Singers"), column(md.getImportedKeys("db1", null, "Albums"), "PKTABLE_NAME"));
			assertEquals(List.of("Albums"), column(md.getExportedKeys("db1", null, "Singers"), "FKTABLE_NAME"));
			assertTrue(column(md.getIndexInfo("db1", null, "Albums", true, false), "INDEX_NAME").contains("AlbumsByTitle"));
			assertFalse(md.getProcedures(null, null, "%").next());
		}
	}

	@Test
	void reportsTheProductThroughJdbc() throws Exception {
		try (Connection c = DriverManager.getConnection(url)) {
			DatabaseMetaData md = c.getMetaData();
			assertEquals("Google Spanner", md.getDatabaseProductName());
			assertEquals("26.0.9770.0", md.getDriverVersion());
			assertEquals(26, md.getDriverMajorVersion());
			assertTrue(md.supportsSchemasInDataManipulation());
			assertFalse(md.supportsCatalogsInDataManipulation());
			assertThrows(SQLFeatureNotSupportedException.class, () -> md.getTypeInfo());
		}
		DriverPropertyInfo[] properties = DriverManager.getDriver(url).getPropertyInfo(url, null);
		DriverPropertyInfo projectId = Arrays.stream(properties).filter(p -> p.name.equals("ProjectId")).findFirst().get();
		assertTrue(projectId.required);
		assertEquals("p", projectId.value);
	}
}
