package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class DriverInfoTest {

	@Test
	void reportsProductSensitiveNamesAndNoLicence() {
		assertEquals("26.0.9770.0", DriverInfo.getProperty("version"));
		assertEquals("Google Spanner", DriverInfo.getProperty("DATASOURCE"));
		assertNull(DriverInfo.getProperty("nope"));
		assertTrue(DriverInfo.getCapabilities().contains("multipleschemas,"));
		assertEquals("=,!=,>,<,>=,<=,<>,LIKE,", DriverInfo.getOperators()[0]);
		String[] all = DriverInfo.getAllSensitiveProperties();
		assertEquals(20, all.length);
		assertEquals("SSLServerCert", all[13]);
		assertEquals("PWD", all[19]);
		assertEquals(-1, DriverInfo.indexOfSetting("Timeout"));
		// The licence stand-in holds no licence: its text says so and the serial number is refused.
		assertEquals("No licence is installed.", DriverInfo.getProperty("License"));
		assertNull(DriverInfo.getProperty("SNO"));
		assertNull(DriverInfo.getRuntimeInfo());
	}

	@Test
	void productCursorReadsThePropertyTable() {
		assertNull(DriverInfo.resolveProduct("Other"));
		PropertyCursor cursor = DriverInfo.resolveProduct(DriverInfo.productName);
		int records = 0;
		boolean projectIdRequired = false;
		String[] dialects = null;
		while (cursor.next()) {
			records++;
			projectIdRequired |= cursor.getName().equals("ProjectId") && cursor.isRequired();
			if (cursor.getName().equals("DatabaseDialect"))
				dialects = cursor.getValues();
		}
		assertEquals(225, records);
		assertFalse(cursor.next());
		assertTrue(projectIdRequired);
		assertEquals("[GoogleStandardSQL, PostgreSQL]", Arrays.toString(dialects));
	}
}
