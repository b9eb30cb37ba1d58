package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SqlFunctionsTest {

	@Test
	void acosGivesNullOutsideItsRangeAndRefusesAWrongCount() throws Exception {
		AcosFunction acos = new AcosFunction();
		assertEquals(1.0471975511965979, acos.evaluate(null, new Object[] { 0.5 }));
		assertEquals(1.2661036727794992, acos.evaluate(null, new Object[] { "0.3" }));
		assertNull(acos.evaluate(null, new Object[] { 1.00000001 }));
		assertNull(acos.evaluate(null, new Object[] { "x" }));
		assertNull(acos.evaluate(null, new Object[] { null }));
		assertThrows(ProviderException.class, () -> acos.evaluate(null, new Object[0]));
	}

	@Test
	void atn2TakesEitherSignAndRefusesBadArguments() throws Exception {
		Atan2Function atn2 = new Atan2Function();
		assertEquals("0.7853981633974483", atn2.evaluate(new String[] { "1", "1" }));
		assertEquals("-0.7853981633974483", atn2.evaluate(new String[] { "-1", "1" }));
		assertThrows(ProviderException.class, () -> atn2.evaluate(new String[] { "1" }));
		ProviderException e = assertThrows(ProviderException.class, () -> atn2.evaluate(new String[] { "1", "x" }));
		assertEquals("ATN2: 'x' is not a valid number.", e.getMessage());
	}

	@Test
	void avgGivesTheFinishedAverageAsADouble() throws Exception {
		assertEquals(Double.valueOf(2.5), new AvgFunction(false).evaluate(null, new Object[] { "2.5" }));
		assertEquals(Double.valueOf(3), new AvgFunction(true).evaluate(null, new Object[] { 3 }));
	}

	@Test
	void strPadsRoundsAndFitsTheWidth() throws Exception {
		StrFunction str = new StrFunction();
		assertEquals("7.0625", str.evaluate(new String[] { "7.0625", "10", "4" }));
		assertEquals("0.500", str.evaluate(new String[] { "0.5", "5", "3" }));
		assertEquals("1.13", str.evaluate(new String[] { "1.125", "10", "2" }));
		assertEquals("8.00", str.evaluate(new String[] { "7.99999", "10", "2" }));
		assertEquals("10.00", str.evaluate(new String[] { "9.996", "10", "2" }));
		assertEquals("1.234", str.evaluate(new String[] { "1.23456", "5", "4" }));
		assertEquals("***", str.evaluate(new String[] { "12345", "3" }));
		assertEquals("-7.5", str.evaluate(new String[] { "-7.5", "10", "1" }));
		assertEquals("**", str.evaluate(new String[] { "-12345", "3" }));
		assertNull(str.evaluate(new String[] { "3.14", "0" }));
		assertThrows(ProviderException.class, () -> str.evaluate(new String[0]));
		assertThrows(ProviderException.class, () -> str.evaluate(new String[] { "1", "-1" }));
	}

	@Test
	void stringAggAndSchemaGiveTheirResult() throws Exception {
		assertNull(new StringAggFunction(true).evaluate(null, new Object[] { "a", "b" }));

		Schema publicSchema = () -> "CREATE SCHEMA public";
		SchemaFunction schema = new SchemaFunction(name -> "public".equals(name) ? publicSchema : null);
		assertEquals("CREATE SCHEMA public", schema.evaluate(null, new Object[] { "public" }));
		assertNull(schema.evaluate(null, new Object[] { "nope" }));
		assertNull(schema.evaluate(null, new Object[] { null }));
	}
}
