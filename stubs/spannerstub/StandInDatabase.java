// Stand-in for Google Cloud Spanner, for tests and the README example: one Spanner database of the
// stand-in, held in an embedded in-memory H2 database where every statement really runs.
package spannerstub;

import com.google.protobuf.ListValue;
import com.google.protobuf.NullValue;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.spanner.v1.ResultSet;
import com.google.spanner.v1.ResultSetMetadata;
import com.google.spanner.v1.ResultSetStats;
import com.google.spanner.v1.StructType;
import com.google.spanner.v1.Type;
import com.google.spanner.v1.TypeAnnotationCode;
import com.google.spanner.v1.TypeCode;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInDatabase
{
  private static final AtomicInteger COUNTER = new AtomicInteger();
  private static final Pattern STORING = Pattern.compile(
    "(?is)^(\\s*CREATE\\s+(?:UNIQUE\\s+)?)(?:NULL_FILTERED\\s+)?(INDEX\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?(\\S+)\\s+ON\\s+(\\S+?)\\s*\\([^)]*\\))\\s*(?:(?:STORING|INCLUDE)\\s*\\(([^)]*)\\))?.*$");

  final String name;
  final boolean pg;
  private final String url;
  final Connection shared; // autocommit: DDL, single-use statements and read-only transactions

  StandInDatabase(String name, boolean pg) throws SQLException
  {
    this.name = name;
    this.pg = pg;
    this.url = "jdbc:h2:mem:spannerstandin" + COUNTER.incrementAndGet() + "_" + name
      + ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;TIME ZONE=UTC" + (pg ? ";MODE=PostgreSQL" : "");
    this.shared = open();
    try (Statement s = shared.createStatement())
    {
      s.execute("CREATE SCHEMA SPANNER_IS");
      s.execute("CREATE TABLE SPANNER_IS.STORING (INDEX_NAME VARCHAR, COLUMN_NAME VARCHAR)");
      s.execute("CREATE ALIAS SPANNER_IS.SPANNER_TYPE FOR 'spannerstub.StandInDatabase.spannerType'");
      s.execute("CREATE ALIAS FROM_BASE64 FOR 'spannerstub.StandInDatabase.fromBase64'");
      for (String[] view : views())
      {
        String sql = view[2];
        Matcher m = Pattern.compile("INFORMATION_SCHEMA\\.(\\w+)").matcher(sql);
        for (int at = 0; m.find(at); m = m.pattern().matcher(sql))
        {
          String table = caseSensitive(s, m.group(1));
          sql = sql.substring(0, m.start()) + table + sql.substring(m.end());
          at = m.start() + table.length();
        }
        s.execute("CREATE VIEW SPANNER_IS.\"" + view[0] + "\" AS SELECT * FROM (" + sql + ") q(" + (pg ? view[1].toLowerCase() : view[1]) + ")");
      }
    }
  }

  /**
   * H2's INFORMATION_SCHEMA table with its VARCHAR_IGNORECASE columns as VARCHAR: Spanner compares
   * names case-sensitively, and H2's PostgreSQL mode cannot reread a view comparing those columns.
   */
  private static String caseSensitive(Statement s, String table) throws SQLException
  {
    StringBuilder columns = new StringBuilder();
    try (java.sql.ResultSet rs = s.executeQuery("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'INFORMATION_SCHEMA' "
      + "AND TABLE_NAME = '" + table + "' ORDER BY ORDINAL_POSITION"))
    {
      while (rs.next())
        columns.append(columns.length() == 0 ? "" : ", ").append(rs.getString(2).equals("VARCHAR_IGNORECASE")
          ? "CAST(" + rs.getString(1) + " AS VARCHAR) AS " + rs.getString(1) : rs.getString(1));
    }
    return "(SELECT " + columns + " FROM INFORMATION_SCHEMA." + table + ")";
  }

  Connection open() throws SQLException
  {
    return DriverManager.getConnection(url, "sa", "");
  }

  void close()
  {
    try (Statement s = shared.createStatement())
    {
      s.execute("SHUTDOWN");
    }
    catch (SQLException e)
    {
      // already gone
    }
  }

  /**
   * Spanner's INFORMATION_SCHEMA tables as views over H2's own, with Spanner's column names and
   * values: the default schema is '' ('public' in PostgreSQL), the primary key index is PRIMARY_KEY
   * and its constraint PK_table, STORING columns of an index have a NULL ordinal.
   */
  private String[][] views()
  {
    String user = " NOT IN ('INFORMATION_SCHEMA', 'PG_CATALOG', 'SPANNER_IS')";
    String yes = pg ? "'YES'" : "TRUE", no = pg ? "'NO'" : "FALSE";
    String idx = "CASE WHEN x.INDEX_TYPE_NAME = 'PRIMARY KEY' THEN 'PRIMARY_KEY' ELSE x.INDEX_NAME END";
    String idxType = "CASE WHEN x.INDEX_TYPE_NAME = 'PRIMARY KEY' THEN 'PRIMARY_KEY' ELSE 'INDEX' END";
    String idxKept = " AND (x.INDEX_TYPE_NAME = 'PRIMARY KEY' OR NOT x.IS_GENERATED)";
    return new String[][] {
      {"CN_H", "SCH, H2NAME, NAME, TYPE, TABLE_SCHEMA, TABLE_NAME", "SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, CASE WHEN CONSTRAINT_TYPE = 'PRIMARY KEY' "
        + "THEN 'PK_' || TABLE_NAME ELSE CONSTRAINT_NAME END, CONSTRAINT_TYPE, TABLE_SCHEMA, TABLE_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_SCHEMA" + user},
      {"SCHEMATA", "CATALOG_NAME, SCHEMA_NAME, EFFECTIVE_TIMESTAMP", "SELECT '', " + schema("SCHEMA_NAME") + ", CAST(NULL AS BIGINT) "
        + "FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME <> 'SPANNER_IS' UNION ALL SELECT '', " + (pg ? "'spanner_sys'" : "'SPANNER_SYS'") + ", NULL"},
      {"TABLES", "TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, TABLE_TYPE, PARENT_TABLE_NAME, ON_DELETE_ACTION, SPANNER_STATE", "SELECT '', "
        + schema("TABLE_SCHEMA") + ", TABLE_NAME, TABLE_TYPE, CAST(NULL AS VARCHAR), CAST(NULL AS VARCHAR), CASE WHEN TABLE_TYPE = 'BASE TABLE' "
        + "THEN 'COMMITTED' END FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA" + user},
      {"COLUMNS", "TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, ORDINAL_POSITION, COLUMN_DEFAULT, DATA_TYPE, IS_NULLABLE, SPANNER_TYPE, "
        + "IS_GENERATED, GENERATION_EXPRESSION, IS_STORED, SPANNER_STATE", "SELECT '', " + schema("c.TABLE_SCHEMA") + ", c.TABLE_NAME, c.COLUMN_NAME, "
        + "CAST(c.ORDINAL_POSITION AS BIGINT), c.COLUMN_DEFAULT, " + (pg ? "SPANNER_IS.SPANNER_TYPE(c.DATA_TYPE, NULL, e.DATA_TYPE, NULL, TRUE)" : "CAST(NULL AS VARCHAR)")
        + ", c.IS_NULLABLE, SPANNER_IS.SPANNER_TYPE(c.DATA_TYPE, c.CHARACTER_MAXIMUM_LENGTH, e.DATA_TYPE, e.CHARACTER_MAXIMUM_LENGTH, " + pg + "), 'NEVER', "
        + "CAST(NULL AS VARCHAR), CAST(NULL AS VARCHAR), 'COMMITTED' FROM INFORMATION_SCHEMA.COLUMNS c LEFT JOIN INFORMATION_SCHEMA.ELEMENT_TYPES e "
        + "ON e.OBJECT_SCHEMA = c.TABLE_SCHEMA AND e.OBJECT_NAME = c.TABLE_NAME AND e.COLLECTION_TYPE_IDENTIFIER = c.DTD_IDENTIFIER WHERE c.TABLE_SCHEMA" + user},
      {"INDEXES", "TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, INDEX_NAME, INDEX_TYPE, PARENT_TABLE_NAME, IS_UNIQUE, IS_NULL_FILTERED, INDEX_STATE, "
        + "SPANNER_IS_MANAGED", "SELECT '', " + schema("x.TABLE_SCHEMA") + ", x.TABLE_NAME, " + idx + ", " + idxType + ", '', CASE WHEN x.INDEX_TYPE_NAME = 'INDEX' "
        + "THEN " + no + " ELSE " + yes + " END, " + no + ", CASE WHEN x.INDEX_TYPE_NAME <> 'PRIMARY KEY' THEN 'READ_WRITE' END, " + no
        + " FROM INFORMATION_SCHEMA.INDEXES x WHERE x.TABLE_SCHEMA" + user + idxKept},
      {"INDEX_COLUMNS", "TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, INDEX_NAME, INDEX_TYPE, COLUMN_NAME, ORDINAL_POSITION, COLUMN_ORDERING, IS_NULLABLE, "
        + "SPANNER_TYPE", "SELECT '', c.TABLE_SCHEMA, c.TABLE_NAME, " + idx + ", " + idxType + ", c.COLUMN_NAME, CAST(ic.ORDINAL_POSITION AS BIGINT), "
        + "ic.ORDERING_SPECIFICATION, c.IS_NULLABLE, c.SPANNER_TYPE FROM INFORMATION_SCHEMA.INDEX_COLUMNS ic JOIN INFORMATION_SCHEMA.INDEXES x "
        + "ON x.INDEX_SCHEMA = ic.INDEX_SCHEMA AND x.INDEX_NAME = ic.INDEX_NAME JOIN SPANNER_IS.COLUMNS c ON c.TABLE_SCHEMA = " + schema("ic.TABLE_SCHEMA")
        + " AND c.TABLE_NAME = ic.TABLE_NAME AND c.COLUMN_NAME = ic.COLUMN_NAME WHERE ic.TABLE_SCHEMA" + user + idxKept + " UNION ALL "
        + "SELECT '', c.TABLE_SCHEMA, c.TABLE_NAME, x.INDEX_NAME, 'INDEX', c.COLUMN_NAME, NULL, NULL, c.IS_NULLABLE, c.SPANNER_TYPE FROM SPANNER_IS.STORING s "
        + "JOIN INFORMATION_SCHEMA.INDEXES x ON UPPER(x.INDEX_NAME) = UPPER(s.INDEX_NAME) JOIN SPANNER_IS.COLUMNS c "
        + "ON c.TABLE_SCHEMA = " + schema("x.TABLE_SCHEMA") + " AND c.TABLE_NAME = x.TABLE_NAME AND UPPER(c.COLUMN_NAME) = UPPER(s.COLUMN_NAME)"},
      {"TABLE_CONSTRAINTS", "CONSTRAINT_CATALOG, CONSTRAINT_SCHEMA, CONSTRAINT_NAME, TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, CONSTRAINT_TYPE, "
        + "IS_DEFERRABLE, INITIALLY_DEFERRED, ENFORCED", "SELECT '', " + schema("SCH") + ", NAME, '', " + schema("TABLE_SCHEMA") + ", TABLE_NAME, TYPE, "
        + "'NO', 'NO', 'YES' FROM SPANNER_IS.CN_H"},
      {"KEY_COLUMN_USAGE", "CONSTRAINT_CATALOG, CONSTRAINT_SCHEMA, CONSTRAINT_NAME, TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, "
        + "ORDINAL_POSITION, POSITION_IN_UNIQUE_CONSTRAINT", "SELECT '', " + schema("n.SCH") + ", n.NAME, '', " + schema("k.TABLE_SCHEMA") + ", k.TABLE_NAME, "
        + "k.COLUMN_NAME, CAST(k.ORDINAL_POSITION AS BIGINT), CAST(k.POSITION_IN_UNIQUE_CONSTRAINT AS BIGINT) FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE k "
        + "JOIN SPANNER_IS.CN_H n ON n.SCH = k.CONSTRAINT_SCHEMA AND n.H2NAME = k.CONSTRAINT_NAME"},
      {"REFERENTIAL_CONSTRAINTS", "CONSTRAINT_CATALOG, CONSTRAINT_SCHEMA, CONSTRAINT_NAME, UNIQUE_CONSTRAINT_CATALOG, UNIQUE_CONSTRAINT_SCHEMA, "
        + "UNIQUE_CONSTRAINT_NAME, MATCH_OPTION, UPDATE_RULE, DELETE_RULE, SPANNER_STATE", "SELECT '', " + schema("r.CONSTRAINT_SCHEMA") + ", r.CONSTRAINT_NAME, '', "
        + schema("u.SCH") + ", u.NAME, 'SIMPLE', CASE WHEN r.UPDATE_RULE = 'RESTRICT' THEN 'NO ACTION' ELSE r.UPDATE_RULE END, CASE WHEN r.DELETE_RULE = 'RESTRICT' "
        + "THEN 'NO ACTION' ELSE r.DELETE_RULE END, 'COMMITTED' FROM INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS r JOIN SPANNER_IS.CN_H u "
        + "ON u.SCH = r.UNIQUE_CONSTRAINT_SCHEMA AND u.H2NAME = r.UNIQUE_CONSTRAINT_NAME"},
      // a foreign key uses the referenced columns; every other constraint its own key columns
      {"CONSTRAINT_COLUMN_USAGE", "TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, CONSTRAINT_CATALOG, CONSTRAINT_SCHEMA, CONSTRAINT_NAME",
        "SELECT '', " + schema("k.TABLE_SCHEMA") + ", k.TABLE_NAME, k.COLUMN_NAME, '', " + schema("n.SCH") + ", n.NAME FROM SPANNER_IS.CN_H n "
        + "LEFT JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS r ON r.CONSTRAINT_SCHEMA = n.SCH AND r.CONSTRAINT_NAME = n.H2NAME "
        + "JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE k ON k.CONSTRAINT_SCHEMA = COALESCE(r.UNIQUE_CONSTRAINT_SCHEMA, n.SCH) "
        + "AND k.CONSTRAINT_NAME = COALESCE(r.UNIQUE_CONSTRAINT_NAME, n.H2NAME)"},
    };
  }

  private String schema(String column)
  {
    return pg ? "CASE WHEN " + column + " IN ('PUBLIC', 'INFORMATION_SCHEMA', 'PG_CATALOG') THEN LOWER(" + column + ") ELSE " + column + " END"
      : "CASE WHEN " + column + " = 'PUBLIC' THEN '' ELSE " + column + " END";
  }

  /** SPANNER_TYPE of a column from H2's data type (an H2 function of the views). */
  public static String spannerType(String h2Type, Long length, String elementType, Long elementLength, Boolean pg)
  {
    if ("ARRAY".equalsIgnoreCase(h2Type))
      return pg ? spannerType(elementType, elementLength, null, null, pg) + "[]" : "ARRAY<" + spannerType(elementType, elementLength, null, null, pg) + ">";
    TypeCode code = typeOf(h2Type, pg).getCode();
    boolean sized = length != null && length < 1000000000L;
    switch (code)
    {
      case STRING:
        return pg ? "character varying" + (sized ? "(" + length + ")" : "") : "STRING(" + (sized ? length : "MAX") + ")";
      case BYTES:
        return pg ? "bytea" : "BYTES(" + (sized ? length : "MAX") + ")";
      case INT64: return pg ? "bigint" : "INT64";
      case FLOAT64: return pg ? "double precision" : "FLOAT64";
      case FLOAT32: return pg ? "real" : "FLOAT32";
      case BOOL: return pg ? "boolean" : "BOOL";
      case TIMESTAMP: return pg ? "timestamp with time zone" : "TIMESTAMP";
      case JSON: return pg ? "jsonb" : "JSON";
      default: return pg ? code.name().toLowerCase() : code.name();
    }
  }

  /** Spanner's type of an H2 type name such as BIGINT, CHARACTER VARYING or BIGINT ARRAY. */
  static Type typeOf(String h2Type, boolean pg)
  {
    String t = h2Type == null ? "" : h2Type.toUpperCase();
    if (t.endsWith(" ARRAY"))
      return Type.newBuilder().setCode(TypeCode.ARRAY).setArrayElementType(typeOf(t.substring(0, t.length() - 6), pg)).build();
    Type.Builder type = Type.newBuilder();
    if (t.matches("BIGINT|INTEGER|SMALLINT|TINYINT"))
      type.setCode(TypeCode.INT64);
    else if (t.matches("DOUBLE PRECISION|FLOAT"))
      type.setCode(TypeCode.FLOAT64);
    else if (t.equals("REAL"))
      type.setCode(TypeCode.FLOAT32);
    else if (t.equals("BOOLEAN"))
      type.setCode(TypeCode.BOOL);
    else if (t.matches("BINARY.*|BLOB"))
      type.setCode(TypeCode.BYTES);
    else if (t.equals("DATE"))
      type.setCode(TypeCode.DATE);
    else if (t.startsWith("TIMESTAMP"))
      type.setCode(TypeCode.TIMESTAMP);
    else if (t.matches("NUMERIC|DECIMAL|DECFLOAT"))
      type.setCode(TypeCode.NUMERIC).setTypeAnnotation(pg ? TypeAnnotationCode.PG_NUMERIC : TypeAnnotationCode.TYPE_ANNOTATION_CODE_UNSPECIFIED);
    else if (t.equals("JSON"))
      type.setCode(TypeCode.JSON).setTypeAnnotation(pg ? TypeAnnotationCode.PG_JSONB : TypeAnnotationCode.TYPE_ANNOTATION_CODE_UNSPECIFIED);
    else
      type.setCode(TypeCode.STRING);
    return type.build();
  }

  public static byte[] fromBase64(String text)
  {
    return text == null ? null : Base64.getDecoder().decode(text);
  }

  /** Runs one DDL statement; an index's STORING (PostgreSQL: INCLUDE) columns are kept aside. */
  void ddl(String statement) throws SQLException
  {
    String sql = new SqlTranslator(statement, pg).h2;
    Matcher index = STORING.matcher(sql);
    synchronized (shared)
    {
      ddl(sql, index);
    }
  }

  private void ddl(String sql, Matcher index) throws SQLException
  {
    try (Statement s = shared.createStatement())
    {
      if (!index.matches())
      {
        s.execute(sql);
        return;
      }
      s.execute(index.group(1) + index.group(2));
      String indexName = unquote(index.group(3));
      try (PreparedStatement del = shared.prepareStatement("DELETE FROM SPANNER_IS.STORING WHERE UPPER(INDEX_NAME) = UPPER(?)");
           PreparedStatement add = shared.prepareStatement("INSERT INTO SPANNER_IS.STORING VALUES (?, ?)"))
      {
        del.setString(1, indexName);
        del.executeUpdate();
        for (String column : index.group(5) == null ? new String[0] : index.group(5).split(","))
        {
          add.setString(1, indexName);
          add.setString(2, unquote(column.trim()));
          add.executeUpdate();
        }
      }
    }
  }

  private static String unquote(String name)
  {
    name = name.substring(name.lastIndexOf('.') + 1);
    return name.startsWith("\"") ? name.substring(1, name.length() - 1).replace("\"\"", "\"") : name;
  }

  /**
   * Runs a query or DML statement on the connection; a query gives its rows (only those of
   * partition part of parts, by row number), DML its exact row count.
   */
  ResultSet execute(Connection connection, SqlTranslator sql, Struct params, Map<String, Type> types, int part, int parts) throws SQLException
  {
    synchronized (connection)
    {
      try (PreparedStatement ps = connection.prepareStatement(sql.h2))
      {
        for (int i = 0; i < sql.params.size(); i++)
        {
          String param = sql.params.get(i);
          Value value = params.getFieldsOrDefault(param, null);
          if (value == null)
            throw new SQLException("No parameter found for binding: " + param);
          ps.setObject(i + 1, decode(value, types.getOrDefault(param, Type.getDefaultInstance())));
        }
        ResultSet.Builder result = ResultSet.newBuilder();
        if (!ps.execute())
          return result.setMetadata(ResultSetMetadata.getDefaultInstance()).setStats(ResultSetStats.newBuilder().setRowCountExact(ps.getUpdateCount())).build();
        try (java.sql.ResultSet rs = ps.getResultSet())
        {
          ResultSetMetaData md = rs.getMetaData();
          StructType.Builder row = StructType.newBuilder();
          for (int i = 1; i <= md.getColumnCount(); i++)
            row.addFields(StructType.Field.newBuilder().setName(md.getColumnLabel(i)).setType(typeOf(md.getColumnTypeName(i), pg)));
          result.setMetadata(ResultSetMetadata.newBuilder().setRowType(row));
          for (int r = 0; rs.next(); r++)
          {
            if (r % parts != part)
              continue;
            ListValue.Builder values = ListValue.newBuilder();
            for (int i = 1; i <= md.getColumnCount(); i++)
              values.addValues(encode(rs.getObject(i), row.getFields(i - 1).getType()));
            result.addRows(values);
          }
        }
        return result.build();
      }
    }
  }

  /** A value as Spanner sends it: INT64 and NUMERIC as strings, BYTES in base64, TIMESTAMP in RFC 3339 UTC. */
  static Value encode(Object o, Type type) throws SQLException
  {
    if (o == null)
      return Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build();
    switch (type.getCode())
    {
      case ARRAY:
        ListValue.Builder list = ListValue.newBuilder();
        for (Object e : o instanceof java.sql.Array ? (Object[])((java.sql.Array)o).getArray() : (Object[])o)
          list.addValues(encode(e, type.getArrayElementType()));
        return Value.newBuilder().setListValue(list).build();
      case INT64:
        return string(String.valueOf(((Number)o).longValue()));
      case FLOAT64:
      case FLOAT32:
        double d = ((Number)o).doubleValue();
        return Double.isFinite(d) ? Value.newBuilder().setNumberValue(d).build() : string(Double.isNaN(d) ? "NaN" : d > 0 ? "Infinity" : "-Infinity");
      case BOOL:
        return Value.newBuilder().setBoolValue((Boolean)o).build();
      case NUMERIC:
        BigDecimal n = o instanceof BigDecimal ? (BigDecimal)o : new BigDecimal(o.toString());
        return string(n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString());
      case BYTES:
        return string(Base64.getEncoder().encodeToString((byte[])o));
      case DATE:
        return string((o instanceof java.sql.Date ? ((java.sql.Date)o).toLocalDate() : o).toString());
      case TIMESTAMP:
        Instant instant = o instanceof OffsetDateTime ? ((OffsetDateTime)o).toInstant()
          : o instanceof java.sql.Timestamp ? ((java.sql.Timestamp)o).toLocalDateTime().toInstant(ZoneOffset.UTC)
          : o instanceof LocalDateTime ? ((LocalDateTime)o).toInstant(ZoneOffset.UTC) : Instant.parse(o.toString());
        return string(instant.toString());
      default:
        return string(o instanceof byte[] ? new String((byte[])o, StandardCharsets.UTF_8) : o.toString());
    }
  }

  private static Value string(String s)
  {
    return Value.newBuilder().setStringValue(s).build();
  }

  /** A query parameter as a Java value for H2, by its declared type or else by its kind. */
  static Object decode(Value v, Type type)
  {
    switch (v.getKindCase())
    {
      case NULL_VALUE:
        return null;
      case LIST_VALUE:
        return v.getListValue().getValuesList().stream().map(e -> decode(e, type.getArrayElementType())).toArray();
      case BOOL_VALUE:
        return v.getBoolValue();
      case NUMBER_VALUE:
        return v.getNumberValue();
      default:
        String s = v.getStringValue();
        switch (type.getCode())
        {
          case INT64: return Long.parseLong(s);
          case FLOAT64: case FLOAT32: return Double.parseDouble(s);
          case NUMERIC: return new BigDecimal(s);
          case BYTES: return Base64.getDecoder().decode(s);
          case DATE: return LocalDate.parse(s);
          case TIMESTAMP: return OffsetDateTime.parse(s);
          default: return s;
        }
    }
  }
}
