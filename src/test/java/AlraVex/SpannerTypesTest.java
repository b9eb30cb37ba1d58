package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import com.google.protobuf.ListValue;
import com.google.protobuf.NullValue;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.spanner.v1.ResultSetMetadata;
import com.google.spanner.v1.StructType;
import com.google.spanner.v1.Type;
import com.google.spanner.v1.TypeCode;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import org.junit.jupiter.api.Test;

class SpannerTypesTest {

	private static Type type(TypeCode code) {
		return Type.newBuilder().setCode(code).build();
	}

	private static Type arrayOf(Type element) {
		return Type.newBuilder().setCode(TypeCode.ARRAY).setArrayElementType(element).build();
	}

	private static StructType.Field field(String name, Type type) {
		return StructType.Field.newBuilder().setName(name).setType(type).build();
	}

	private static Value str(String s) {
		return Value.newBuilder().setStringValue(s).build();
	}

	private static Value list(Value... values) {
		return Value.newBuilder().setListValue(ListValue.newBuilder().addAllValues(java.util.List.of(values))).build();
	}

	private static ColumnMetadata column(String spannerType) throws ProviderException {
		return ColumnMetadataBuilder.createColumnFromDefinition(0, "db", "", "T", "c", spannerType, null, null, false, false);
	}

	private static Object javaValue(String spannerType, Value value, int target) throws ProviderException {
		return new ChunkedValue(value).toJavaValue(column(spannerType), target);
	}

	@Test
	void parsesTypeTextAndPrintsItBack() throws ProviderException {
		assertSame(SpannerType.arrayOf(SpannerType.int64Type()), SpannerTypeParser.parseType("ARRAY<INT64>"));
		assertEquals("STRUCT<a INT64, STRING>", SpannerTypeParser.parseType("STRUCT<a INT64, STRING>").toString());
		assertEquals("ARRAY<STRING>", SpannerTypeParser.parseType("ARRAY<STRING(MAX)>").toString());
		assertEquals("STRUCT<a INT64, b ARRAY<BOOL>, DATE BYTES>",
				SpannerTypeParser.parseType("STRUCT<a INT64, b ARRAY<BOOL>, DATE BYTES(10)>").toString());
		// equal types from separate parses are one key of a hash set
		assertEquals(1, new java.util.HashSet<>(java.util.List.of(SpannerTypeParser.parseType("ARRAY<STRUCT<a INT64>>"),
				SpannerTypeParser.parseType("ARRAY<STRUCT<a INT64>>"))).size());
	}

	@Test
	void badTypeTextGivesTheLexersErrors() {
		ProviderException e = assertThrows(ProviderException.class, () -> SpannerTypeParser.parseType("ARRAY<INT64"));
		assertEquals("Expected '>' but primitive/complex type definition ended prematurely.", e.getMessage());
		e = assertThrows(ProviderException.class, () -> SpannerTypeParser.parseType("ARRAY<JSON>"));
		assertEquals("Unrecognized keyword: 'JSON' at position 10.", e.getMessage());
		e = assertThrows(ProviderException.class, () -> SpannerTypeParser.parseType("STRUCT<a INT64 b BOOL>"));
		assertEquals("Expected ',' but found 'b' instead at position 17.", e.getMessage());
	}

	@Test
	void mapsProtobufTypes() throws ProviderException {
		assertSame(SpannerType.arrayOf(SpannerType.int64Type()), SpannerTypeMapper.toNativeType(arrayOf(type(TypeCode.INT64))));
		Type struct = Type.newBuilder().setCode(TypeCode.STRUCT).setStructType(StructType.newBuilder()
				.addFields(field("a", type(TypeCode.INT64))).addFields(field("", arrayOf(type(TypeCode.DATE))))).build();
		assertEquals("STRUCT<a INT64, ARRAY<DATE>>", SpannerTypeMapper.toNativeType(struct).toString());
		ProviderException e = assertThrows(ProviderException.class, () -> SpannerTypeMapper.toNativeType(type(TypeCode.JSON)));
		assertEquals("Unable to serialize field native type", e.getMessage());
		assertEquals("327685", e.getErrorCode());
	}

	@Test
	void mergesChunksAndConvertsValues() throws ProviderException {
		ChunkedValue text = new ChunkedValue(str("ab"));
		text.mergeChunk(new ChunkedValue(str("cd")), column("STRING"));
		assertEquals("abcd", text.getValue().getStringValue());
		ChunkedValue number = new ChunkedValue(str("1."));
		number.mergeChunk(new ChunkedValue(str("25")), column("NUMERIC"));
		assertEquals(new BigDecimal("1.25"), number.toJavaValue(column("NUMERIC"), Types.DECIMAL));
		ChunkedValue names = new ChunkedValue(list(str("a"), str("b")));
		names.mergeChunk(new ChunkedValue(list(str("c"), str("d"))), column("ARRAY<STRING>"));
		assertEquals(list(str("a"), str("bc"), str("d")), names.getValue());

		assertEquals(42L, javaValue("INT64", str("42"), Types.BIGINT));
		assertEquals(1.5, javaValue("FLOAT64", Value.newBuilder().setNumberValue(1.5).build(), Types.DOUBLE));
		assertEquals(true, javaValue("BOOL", Value.newBuilder().setBoolValue(true).build(), Types.BOOLEAN));
		assertEquals("x", javaValue("STRING(MAX)", str("x"), Types.VARCHAR));
		assertEquals(Date.valueOf("2024-02-29"), javaValue("DATE", str("2024-02-29"), Types.DATE));
		assertEquals(Timestamp.from(Instant.parse("2024-01-02T03:04:05.123456Z")),
				javaValue("TIMESTAMP", str("2024-01-02T03:04:05.123456Z"), Types.TIMESTAMP));
		Value nullValue = Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build();
		assertEquals("[1,2,null]", javaValue("ARRAY<INT64>", list(str("1"), str("2"), nullValue), Types.VARCHAR));
		Value struct = Value.newBuilder().setStructValue(Struct.newBuilder()
				.putFields("a", str("x\"y")).putFields("b", Value.newBuilder().setBoolValue(true).build())).build();
		assertEquals("{\"a\":\"x\\\"y\",\"b\":true}", new ChunkedValue(struct).toJavaValue(new ColumnMetadata("c", "c"), Types.VARCHAR));
	}

	@Test
	void listChunksJoinNestedBoundariesAndKindsMustMatch() throws ProviderException {
		ChunkedValue nested = new ChunkedValue(list(list(str("1"), str("2"))));
		nested.mergeChunk(new ChunkedValue(list(list(str("3")), str("x"))), column("ARRAY<STRING>"));
		assertEquals(list(list(str("1"), str("23")), str("x")), nested.getValue());
		ChunkedValue numbers = new ChunkedValue(list(Value.newBuilder().setNumberValue(1).build()));
		numbers.mergeChunk(new ChunkedValue(list(Value.newBuilder().setNumberValue(2).build())), column("ARRAY<FLOAT64>"));
		assertEquals(2, numbers.getValue().getListValue().getValuesCount());
		ProviderException e = assertThrows(ProviderException.class,
				() -> new ChunkedValue(str("a")).mergeChunk(new ChunkedValue(list()), column("STRING")));
		assertEquals("Unexpected type in middle of chunked value", e.getMessage());
	}

	@Test
	void convertsToAnotherTargetThroughText() throws ProviderException {
		assertEquals("42", javaValue("INT64", str("42"), Types.VARCHAR));
		assertEquals(new BigDecimal("1.50"), javaValue("NUMERIC", str("1.50"), Types.NUMERIC));
		assertEquals(1, javaValue("NUMERIC", str("1.50"), Types.INTEGER));
		assertArrayEquals(new byte[] {1, 2}, (byte[]) javaValue("BYTES(MAX)", str("AQI="), Types.BINARY));
		assertNull(javaValue("DATE", str(""), Types.DATE));
		ProviderException e = assertThrows(ProviderException.class, () -> javaValue("INT64", str("4x"), Types.BIGINT));
		assertEquals("Cannot convert '4x' to SQL type 3.", e.getMessage());
	}

	@Test
	void columnsOfAResultAndOfACatalogType() throws ProviderException {
		ResultSetMetadata md = ResultSetMetadata.newBuilder().setRowType(StructType.newBuilder()
				.addFields(field("Id", type(TypeCode.INT64))).addFields(field("", type(TypeCode.STRING)))
				.addFields(field("", arrayOf(type(TypeCode.FLOAT64)))).addFields(field("ts", type(TypeCode.TIMESTAMP)))).build();
		ColumnMetadataList columns = ColumnMetadataBuilder.getColumns(md, null, null);
		assertEquals(Types.BIGINT, columns.getColumn("Id").getDataType());
		assertEquals("INT64", columns.getColumn("Id").getProperty("SystemDataType"));
		assertEquals(19, columns.getColumn("Id").getPrecision());
		assertEquals(Types.VARCHAR, columns.getColumn("$1").getDataType());
		assertEquals(2000, columns.getColumn("$1").getPrecision());
		assertEquals("ARRAY<FLOAT64>", columns.getColumn("$2").getProperty("SystemDataType"));
		assertEquals("true", columns.getColumn("$2").getProperty("IsArray"));
		assertEquals(29, columns.getColumn("ts").getPrecision());

		ColumnMetadata text = column("STRING(MAX)");
		assertEquals(Types.VARCHAR, text.getDataType());
		assertEquals(Integer.MAX_VALUE, text.getPrecision());
		assertEquals("STRING", text.getProperty("SystemDataType"));
		ColumnMetadata array = column("ARRAY<STRING(10)>");
		assertEquals("ARRAY<STRING>", array.getProperty("SystemDataType"));
		assertEquals("true", array.getProperty("IsArray"));
		assertEquals(Types.DECIMAL, column("NUMERIC").getDataType());
		assertEquals(38, column("NUMERIC").getPrecision());
		assertEquals(Types.BIGINT, column("int8").getDataType());
		assertEquals(20, column("int8").getColumnSize());
		assertEquals(10, column("BYTES(10)").getPrecision());
	}

	@Test
	void resultColumnsTakeCatalogAndRemarksFromTheTemplate() throws ProviderException {
		ColumnMetadataList template = new ColumnMetadataList();
		template.addItem(ColumnMetadataBuilder.createColumnFromDefinition(0, "db", "s", "T", "Id", "INT64", "the key", "", false, false));
		ResultSetMetadata md = ResultSetMetadata.newBuilder().setRowType(StructType.newBuilder()
				.addFields(field("ID", type(TypeCode.INT64))).addFields(field("Other", type(TypeCode.BOOL)))).build();
		ColumnMetadataList columns = ColumnMetadataBuilder.getColumns(md, ColumnFilter.builder("T").build(), template);
		assertEquals("db", columns.getColumn("Id").getCatalogName());
		assertEquals("the key", columns.getColumn("Id").getRemarks());
		assertNull(columns.getColumn("Id").getDefaultValue());
		assertNull(columns.getColumn("Other").getCatalogName());
		assertThrows(ProviderException.class, () -> columns.getColumn("Missing"));
	}

	@Test
	void buildsTheMetadataQueryFilter() {
		assertEquals("SELECT * FROM t WHERE LOWER(BaseCatalogName)='db1' AND  LOWER(BaseTableName)='sing''ers' AND  TableType IN ('TABLE','VIEW')",
				ColumnMetadataBuilder.buildTableFilter("SELECT * FROM t {0}", "DB1", null, "Sing'ers", new String[] {"table", "view"}));
		assertEquals("q WHERE LOWER(BaseSchemaName)='s'", ColumnMetadataBuilder.buildTableFilter("q {0}", "", "S", null, new String[0]));
		assertEquals("q ", ColumnMetadataBuilder.buildFilter("q {0}", "a", null, "b", "", "c", null, null));
	}
}
