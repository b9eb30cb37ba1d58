package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import spannerstub.SpannerStandIn;

/** The executor's jobs against the Spanner stand-in on 127.0.0.1. */
class SpannerRequestExecutorTest {

	static SpannerStandIn standIn;

	/** A provider connection whose settings are a map. */
	static class Connection implements HttpRequest {
		final Map<String, String> settings = new HashMap<>();

		public String getProperty(String name) {
			return settings.get(name);
		}

		public void setProperty(String name, String value) {
			settings.put(name, value);
		}

		public Object getSetting(String name) {
			return settings.get(name);
		}

		public EventLog getMetadata() {
			return (level, category, message) -> {
			};
		}

		public Object getAttribute(String name) {
			return null;
		}

		public java.util.Collection lookupProcedures(String catalog, String schema, String name) {
			return java.util.Collections.emptyList();
		}

		public String getCatalog() {
			return settings.get("Database");
		}

		public String getSchema() {
			return settings.get("Schema");
		}

		public boolean supports(Capability capability) {
			return false;
		}

		public String getCacheOptions() {
			return null;
		}
	}

	@BeforeAll
	static void start() throws Exception {
		standIn = SpannerStandIn.start(0, "db1");
	}

	@AfterAll
	static void stop() {
		standIn.close();
	}

	static Connection connect(String... nameValues) {
		Connection c = new Connection();
		c.setProperty("ProjectId", "p");
		c.setProperty("InstanceId", "i");
		c.setProperty("Database", "db1");
		c.setProperty("Server", "127.0.0.1:" + standIn.getPort());
		for (int i = 0; i < nameValues.length; i += 2)
			c.setProperty(nameValues[i], nameValues[i + 1]);
		return c;
	}

	static ResultCursor run(Connection c, String sql) throws Exception {
		StatementContext context = new StatementContext(c, new StatementRequest(sql), IdentifierFormatter.getDefaultDatabasePath(c));
		return new SpannerRequestExecutor(c).execute(context);
	}

	static List<List<Object>> rows(ResultCursor cursor) throws Exception {
		List<List<Object>> rows = new ArrayList<>();
		while (cursor.next()) {
			List<Object> row = new ArrayList<>();
			for (int i = 0; i < cursor.getColumns().length; i++)
				row.add(cursor.getObject(i));
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	@Test
	void queryGivesRowsAndColumnTypes() throws Exception {
		Connection c = connect();
		run(c, "CREATE TABLE Kinds (Id INT64 NOT NULL, Name STRING(20), Flag BOOL, Ratio FLOAT64, Day DATE, At TIMESTAMP) PRIMARY KEY (Id)");
		run(c, "INSERT INTO Kinds (Id, Name, Flag, Ratio, Day, At) VALUES (1, 'a', TRUE, 1.5, '2024-01-02', '2024-01-02T03:04:05Z')");
		ResultCursor cursor = run(c, "SELECT Id, Name, Flag, Ratio, Day, At, [1, 2] AS Tags FROM Kinds");
		int[] types = new int[7];
		for (int i = 0; i < 7; i++)
			types[i] = cursor.getColumns()[i].getDataType();
		assertArrayEquals(new int[] {Types.BIGINT, Types.VARCHAR, Types.BOOLEAN, Types.DOUBLE, Types.DATE, Types.TIMESTAMP, Types.VARCHAR}, types);
		assertEquals("ARRAY<INT64>", cursor.getColumns()[6].getProperty("SystemDataType"));
		List<Object> row = rows(cursor).get(0);
		assertEquals(List.of(1L, "a", true, 1.5), row.subList(0, 4));
		assertEquals("2024-01-02", row.get(4).toString());
		assertEquals(java.time.Instant.parse("2024-01-02T03:04:05Z"), ((java.sql.Timestamp) row.get(5)).toInstant());
		assertEquals("[1,2]", row.get(6));
	}

	@Test
	void partitionedQueryReadsAllPartitionsAndAdaptiveFallsBack() throws Exception {
		Connection c = connect();
		run(c, "CREATE TABLE Parts (Id INT64 NOT NULL) PRIMARY KEY (Id)");
		run(c, "INSERT INTO Parts (Id) VALUES (1), (2), (3)");
		List<List<Object>> all = rows(run(connect("QueryPartitionMode", "Enabled"), "SELECT Id FROM Parts"));
		all.sort((a, b) -> Long.compare((Long) a.get(0), (Long) b.get(0)));
		assertEquals(List.of(List.of(1L), List.of(2L), List.of(3L)), all);
		// COUNT cannot be partitioned: adaptive mode runs it whole, enabled mode gives the error.
		assertEquals(List.of(List.of(3L)), rows(run(connect("QueryPartitionMode", "Adaptive"), "SELECT COUNT(*) AS N FROM Parts")));
		assertThrows(ProviderException.class, () -> run(connect("QueryPartitionMode", "Enabled"), "SELECT COUNT(*) AS N FROM Parts"));
		ProviderException e = assertThrows(ProviderException.class, () -> new SpannerRequestExecutor(connect("DataBoostEnabled", "true")));
		assertEquals("327683", e.getErrorCode());
	}

	@Test
	void dmlGivesUpdateCounts() throws Exception {
		Connection c = connect();
		run(c, "CREATE TABLE Items (Id INT64 NOT NULL, Name STRING(20)) PRIMARY KEY (Id)");
		assertEquals(2, run(c, "INSERT INTO Items (Id, Name) VALUES (1, 'a'), (2, 'b')").getUpdateCount());
		assertEquals(1, run(c, "UPDATE Items SET Name = 'z' WHERE Id = 2").getUpdateCount());
		assertEquals(1, run(c, "DELETE FROM Items WHERE Id = 1").getUpdateCount());
		assertEquals(List.of(List.of(2L, "z")), rows(run(c, "SELECT Id, Name FROM Items")));
		// a commit that fails gives its error, not the count of changes never committed
		SpannerRequestExecutor abortingCommit = new SpannerRequestExecutor(c) {
			@Override
			public void commit(String session, QueryHandle transaction, String sql) throws ProviderException {
				throw new ProviderException("ABORTED", "Transaction was aborted.");
			}
		};
		StatementContext insert = new StatementContext(c, new StatementRequest("INSERT INTO Items (Id, Name) VALUES (3, 'c')"), IdentifierFormatter.getDefaultDatabasePath(c));
		assertEquals("ABORTED", assertThrows(ProviderException.class, () -> abortingCommit.execute(insert)).getErrorCode());
	}

	@Test
	void ddlWaitsForTheOperation() throws Exception {
		Connection c = connect();
		assertEquals(0, run(c, "CREATE TABLE Shapes (Id INT64 NOT NULL) PRIMARY KEY (Id)").getUpdateCount());
		run(c, "ALTER TABLE Shapes ADD COLUMN Sides INT64");
		assertEquals(1, run(c, "INSERT INTO Shapes (Id, Sides) VALUES (1, 4)").getUpdateCount());
		run(c, "DROP TABLE Shapes");
		assertThrows(ProviderException.class, () -> run(c, "SELECT Id FROM Shapes"));
	}

	@Test
	void nativeQueryRunsTheInnerSql() throws Exception {
		Connection c = connect();
		assertEquals(List.of(List.of(2L)), rows(run(c, "SELECT * FROM NativeQuery('SELECT 2 AS Two')")));
		ProviderException e = assertThrows(ProviderException.class, () -> run(c, "SELECT Two FROM NativeQuery('SELECT 2 AS Two')"));
		assertEquals("393220", e.getErrorCode());
	}

	@Test
	void rejectedStatementGivesTheServerMessage() throws Exception {
		ProviderException e = assertThrows(ProviderException.class, () -> rows(run(connect(), "SELECT Id FROM NoSuchTable")));
		assertTrue(e.getMessage().toUpperCase().contains("NOSUCHTABLE"), e.getMessage());
	}

	@Test
	void updateErrorsCarryTheServerMessage() throws Exception {
		Connection c = connect();
		run(c, "CREATE TABLE Twice (Id INT64 NOT NULL) PRIMARY KEY (Id)");
		// A DDL operation that ends in an error: its code and message.
		ProviderException ddl = assertThrows(ProviderException.class, () -> run(c, "CREATE TABLE Twice (Id INT64 NOT NULL) PRIMARY KEY (Id)"));
		assertTrue(ddl.getMessage().startsWith("[3]: ") && ddl.getMessage().toUpperCase().contains("TWICE"), ddl.getMessage());
		// A DML statement that fails in its batch: the batch status.
		run(c, "INSERT INTO Twice (Id) VALUES (1)");
		ProviderException dml = assertThrows(ProviderException.class, () -> run(c, "INSERT INTO Twice (Id) VALUES (1)"));
		assertEquals("INVALID_ARGUMENT", dml.getErrorCode());
	}

	@Test
	void rowsSpanSeveralStreamedMessages() throws Exception {
		Connection c = connect();
		run(c, "CREATE TABLE Many (Id INT64 NOT NULL, Half INT64, Name STRING(10)) PRIMARY KEY (Id)");
		StringBuilder insert = new StringBuilder("INSERT INTO Many (Id, Half, Name) VALUES ");
		for (int i = 1; i <= 30; i++)
			insert.append(i == 1 ? "" : ", ").append("(").append(i).append(", ").append(i / 2).append(", 'n").append(i).append("')");
		assertEquals(30, run(c, insert.toString()).getUpdateCount());
		// 90 values: the stand-in sends 64 to a message, so row 22 is split between two messages.
		List<List<Object>> rows = rows(run(c, "SELECT Id, Half, Name FROM Many"));
		assertEquals(30, rows.size());
		assertEquals(List.of(22L, 11L, "n22"), rows.get(21));
	}
}
