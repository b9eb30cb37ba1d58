package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class SettingsTablesTest {

	private static String defaultOf(String[] table, String name) {
		for (int r = 0; r < table.length; r += 19) {
			if (table[r].equals(name)) {
				return table[r + 3];
			}
		}
		return null;
	}

	@Test
	void eachPropertyTableListsRecordsOfNineteenFieldsWithUniqueNames() {
		String[][] tables = { ConnectionProperties.INSTANCE.getProperties(), ConnectionProperties2.INSTANCE.getProperties(),
				ConnectionPropertyDefinitions.INSTANCE.getMetadata(), ConnectionPropertyMetadata.INSTANCE.getPropertyDefinitions(),
				GoogleSpannerConnectionProperties.INSTANCE.getPropertyMetadata(), GoogleSpannerProperties.instance.getProperties(),
				GoogleSpannerProperties2.instance.getProperties(), SpannerConnectionProperties.instance.getMetadata(),
				SpannerConnectionProperties2.INSTANCE.getPropertyDefinitions(), SpannerPropertyDefinitions.INSTANCE.getPropertyDefinitions(),
				SpannerPropertyMetadata2.INSTANCE.getMetadata() };
		int[] records = { 225, 217, 218, 209, 220, 213, 213, 209, 210, 220, 220 };
		for (int t = 0; t < tables.length; t++) {
			assertEquals(records[t] * 19, tables[t].length);
			Set<String> names = new HashSet<>();
			for (int r = 0; r < tables[t].length; r += 19) {
				assertEquals(tables[t][r], tables[t][r + 15]);
				assertTrue(names.add(tables[t][r].toLowerCase()), tables[t][r]);
			}
			assertEquals("GoogleStandardSQL", defaultOf(tables[t], "DatabaseDialect"));
		}
		// A table answers under its one name only.
		assertNull(ConnectionProperties.INSTANCE.getMetadata());
		assertEquals("true", defaultOf(GoogleSpannerConnectionProperties.INSTANCE.getPropertyMetadata(), "Readonly"));
	}

	@Test
	void connectionPropertiesPicksItsDefaultsByOperatingSystem() {
		String os = System.getProperty("os.name");
		String file = "%APPDATA%/ExampleSoft/GoogleSpanner Data Provider/OAuthSettings.txt";
		String[][] cases = { { "Linux", "False", file }, { "Mac OS X", "True", file }, { "Windows 10", "True", "registry://%DSN%" } };
		try {
			for (String[] c : cases) {
				System.setProperty("os.name", c[0]);
				String[] table = new ConnectionProperties().getProperties();
				assertEquals(c[1], defaultOf(table, "ProxyAutoDetect"), c[0]);
				assertEquals(c[2], defaultOf(table, "OAuthSettingsLocation"), c[0]);
			}
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	void presetsAndParquetDriverSupport() {
		DefaultSettings settings = new DefaultSettings();
		assertEquals("7 5 false 3", settings.type + " " + settings.value + " " + settings.critical + " " + settings.format);
		DefaultSpannerSettings spanner = new DefaultSpannerSettings();
		assertEquals("26 1 false 3", spanner.type + " " + spanner.value + " " + spanner.critical + " " + spanner.format);

		assertTrue(ParquetDriverSupport.isParquetDriver("PARQUET"));
		assertTrue(ParquetDriverSupport.isParquetDriver("cdata.jdbc.parquet.ParquetDriver"));
		assertFalse(ParquetDriverSupport.isParquetDriver("org.h2.Driver"));
		assertFalse(ParquetDriverSupport.isParquetDriver(null));
		assertTrue(new ParquetDriverSupport(null).getConnectionInfo().specialHandling);
	}

	@Test
	void messageTranslatorTranslatesKnownTemplatesForTheDefaultFilter() {
		assertEquals("Executing query: [SELECT 1].", MessageTranslator.format("Executing query: [{0}]", "SELECT 1"));
		assertEquals("Opened a connection. Version: b.", MessageTranslator.format("Opened {0} connection. Version: {1}. Git: {2}.", "a", "b", "c"));
		assertEquals("Opened 'a{2}' connection. Version: b.", MessageTranslator.format("Opened {0} connection. Version: {1}. Git: {2}.", "'a{2}'", "b", "c"));
		assertEquals("The [T] cache table is locked.", MessageTranslator.format("The [{0}] cache table is locked.", "T"));
		assertEquals("Get last modified datetime from 'T' cache table.", MessageTranslator.format("Get last modified datetime from '{0}' cache table.", "T"));
		assertEquals("Not listed: 7", MessageTranslator.format("Not listed: {0}", 7));
		assertEquals("Executing query: [{0}]", MessageTranslator.instance.translate("other", "Executing query: [{0}]"));
	}
}
