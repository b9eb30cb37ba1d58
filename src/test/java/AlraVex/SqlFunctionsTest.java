package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		assertEquals("1.235", str.evaluate(new String[] { "1.23456", "5", "4" }));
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

	@Test
	void caseTakesTheSearchedAndTheSimpleForm() throws Exception {
		CaseFunction caseFn = new CaseFunction();
		// IfNullToCaseRewriter's layout: {null, a IS NOT NULL, a, b}, here with a evaluated to NULL
		assertEquals("b", caseFn.evaluate(null, new Object[] { null, false, null, "b" }));
		assertEquals("A", caseFn.evaluate(null, new Object[] { null, "true", "A", "B" }));
		assertNull(caseFn.evaluate(null, new Object[] { null, "false", "A" }));
		assertEquals("one", caseFn.evaluate(null, new Object[] { 1, 2, "two", 1L, "one" }));
		assertEquals("other", caseFn.evaluate(null, new Object[] { "x", "y", "Y", "other" }));
		assertNull(caseFn.evaluate(null, new Object[] { "x", "y", "Y" }));
	}

	@Test
	void ntileValidatesItsCallAndTakesAPositiveIntegerCount() throws Exception {
		ExpressionList<SqlExpression> partition = new ExpressionList<SqlExpression>();
		NtileFunction ntile = new NtileFunction(null, null, null);
		ntile.setWindow(new WindowSpecification(partition, new ExpressionList<SqlExpression>(), null));
		QueryNode outer = new OuterQueryNode(null);
		QueryNode over = new QueryNode(null);
		ntile.validate("NTILE", outer, null, over, false);
		assertThrows(ConfigException.class, () -> ntile.validate("NTILE", outer, null, null, false));
		assertThrows(ConfigException.class, () -> ntile.validate("NTILE", outer, null, over, true));
		assertThrows(ConfigException.class, () -> ntile.validate("NTILE", new QueryNode(null), null, over, false));
		NtileFunction framed = new NtileFunction(null, null, null);
		framed.setWindow(new WindowSpecification(partition, partition, new WindowFrame() {}));
		assertThrows(ConfigException.class, () -> framed.validate("NTILE", outer, null, over, false));

		ConstantValue count = (ConstantValue) ntile.getOrDefaultArgument(new ExpressionList<SqlExpression>(), 0, false);
		assertEquals(1L, count.getValue());
		long[] seen = new long[1];
		BucketExpression values = new BucketExpression(0) {
			@Override
			public void initialize(long buckets, ExpressionList<SqlExpression> p, ExpressionList<SqlExpression> o) {
				seen[0] = buckets;
				assertSame(partition, p);
			}
		};
		assertSame(values, ntile.setBuckets(values, count));
		assertEquals(1L, seen[0]);
		ntile.setBuckets(values, new ConstantValue(4, 4));
		assertEquals(4L, seen[0]);
		ConfigException e = assertThrows(ConfigException.class, () -> ntile.setBuckets(values, new ConstantValue(4, 0)));
		assertEquals("Function 'NTILE' takes only positive integer values", e.getMessage());
		assertThrows(ConfigException.class, () -> ntile.setBuckets(values, new ConstantValue(8, 2.5)));
	}

	private static List<Object> values(MapDataValue map, Object key) {
		List<Object> values = new ArrayList<Object>();
		for (DataValue value : map.get(MapKeys.fromValue(new DataValue(key))).items) {
			values.add(value.getObject());
		}
		return values;
	}

	@Test
	void mapAggregateCollectsValuesUnderTheirKeys() throws Exception {
		AbstractWindowFunction reader = new MapAggregator(null, null).newRowReader((column, depth) -> null, null);
		List<DataValue> entries = new ArrayList<DataValue>();
		Object[][] rows = { { "x", 1 }, { "z", null }, { "x", 3 }, { "x", 1 }, { 7, "seven" } };
		for (Object[] row : rows) {
			ArrayDataValue entry = new ArrayDataValue(2, true, null);
			entry.add(new DataValue(row[0]));
			entry.add(new DataValue(row[1]));
			entries.add(entry);
		}
		// the rows from position 0 on are folded into the empty map seeded past the last row
		MapDataValue map = (MapDataValue) reader.fetchRow(new RowList() {
			public int size() {
				return entries.size();
			}

			public DataValue get(int index) {
				return entries.get(index);
			}
		}, 0, true).getValue();
		assertEquals(Arrays.asList(1, 3, 1), values(map, "x"));
		assertEquals(Arrays.asList((Object) null), values(map, "z"));
		assertEquals(Arrays.asList("seven"), values(map, 7));
		assertNull(map.get(MapKeys.fromValue(new DataValue("c"))));
	}
}
