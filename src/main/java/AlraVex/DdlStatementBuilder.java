/*
 * Builds SQL text for inserted values and for CREATE TABLE and CREATE VIEW statements, taking
 * column types and options from a ColumnMetadataList. appendColumns chooses, per column, between a
 * bracketed array literal, a FROM_BASE64 call for binary data and the inherited formatValue.
 * buildTableColumns collects primary key expressions into a buffer held by the instance.
 * getCreateTableSql later appends that buffer as a PRIMARY KEY clause, so the key clause depends
 * on buildTableColumns having run first.
 */
package AlraVex;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Types;

public class DdlStatementBuilder extends IdentifierUtil {
  private final ColumnMetadataList typeResolver;
  /**
   * Filled by buildTableColumns with the primary key expressions, joined by ", ", and read by
   * getCreateTableSql.
   */
  private StringBuilder primaryKeyColumns = new StringBuilder();

  public DdlStatementBuilder(ExpressionRenderer renderer, ColumnMetadataList typeResolver) {
    super(renderer);
    this.typeResolver = typeResolver;
  }

  /**
   * Parses the value's literal text as a lenient JSON array and writes it as a bracketed list. For
   * example, a two-element ARRAY<STRING> value becomes ['a','b'], where a and b stand for each
   * element's text after SettingsUtils.quote.
   */
  private void appendArrayColumn(ExpressionItem item, StringBuilder builder) throws ProviderException {
    String jsonValue = item.getValue().getLiteral().asString("");
    try {
      JsonArrayReader reader = new JsonArrayReader();
      reader.setLenient(true);
      reader.setInput(jsonValue);
      reader.parse();
      reader.setPath("/");
      String systemType = typeResolver.getOption(item.getName(), "SystemDataType");
      // The type check ignores case, and any system type other than these two leaves the elements
      // without surrounding quotes.
      String delimiter = systemType.equalsIgnoreCase("ARRAY<STRING>") ||
        systemType.equalsIgnoreCase("ARRAY<UUID>") ? "'" : "";

      builder.append("[");
      for (int i = 0; i < reader.size(); i++) {
        if (reader.depthAt(i) < 2) {
          throw ExceptionFactory.toSpannerException(DialectException.create(327684,
            "An invalid array value is provided for field {0}. Nested arrays are not supported but found {1}.",
            new Object[] {item.getName(), jsonValue})).setKind(new DialectException.Marker());
        }
        // Every element except the first is preceded by a comma.
        builder.append(i == 0 ? "" : ",").append(delimiter)
          .append(SettingsUtils.quote(reader.elementAt(i), true)).append(delimiter);
      }
      builder.append("]");
    } catch (Exception e) {
      if (e instanceof ConfigException && ((ConfigException) e).getKind() instanceof DialectException.Marker)
        throw (ConfigException) e;
      throw DialectException.create(e, 327684,
        "An invalid value is provided for field {0}. Expected a valid json array but found {1}!",
        new Object[] {item.getName(), jsonValue});
    }
  }

  /**
   * Copies the value into a buffer no larger than the column's size and emits it as FROM_BASE64;
   * for example, three bytes give FROM_BASE64 of a four-character string.
   */
  private void appendBytesColumn(ExpressionItem item, StringBuilder builder) throws Exception {
    // The size of BYTES(n) is its precision n; BYTES(MAX) holds at most 10 MiB.
    int size = Math.min(typeResolver.getPrecision(item.getName()), 10485760);
    byte[] buf = new byte[size];
    InputStream is;
    int i = 0;
    Object obj = item.getValue().getObject();
    // A null value is written as NULL. A String value is converted to bytes; any other value must
    // be an InputStream, or the cast fails.
    if (obj == null) {
      builder.append("NULL");
      return;
    }
    if (obj instanceof String)
      is = new ByteArrayInputStream(SettingsUtils.toBytes((String) obj)); else is = (InputStream) obj;
    while (true) {
      int value = is.read();
      if (value == -1) {
        builder.append(SettingsUtils.format("FROM_BASE64('{0}')", SettingsUtils.encodeBase64(buf, 0, i)));
        return;
      }
      // Only checked when another byte arrives, so a value of exactly the column's size is
      // accepted.
      if (i >= size)
        throw DialectException.create(327684, "Value exceeds the maximum buffer size allowed for column: [{0}]. Maximum allowed size is [{1}].",
          new Object[] {item.getName(), size});
      buf[i++] = (byte) value;
    }
  }

  @Override
  public void appendColumns(ResultList<ExpressionItem> columns, StringBuilder queryBuilder) throws Exception {
    // A null list appends nothing, and so does an empty one.
    if (columns == null) return;
    boolean first = true;
    for (ExpressionItem item : columns) {
      if (!first) {
        queryBuilder.append(", ");
      }

      // The isarray option is read as a boolean that defaults to false. It is checked before the
      // type, so an array column never reaches the binary branch. JDBC BINARY and VARBINARY
      // columns go to appendBytesColumn.
      if (SettingsUtils.toBoolean(typeResolver.getOption(item.getName(), "isarray"), false)) {
        appendArrayColumn(item, queryBuilder);
      } else if (typeResolver.getColumn(item.getName()).getDataType() == Types.BINARY || typeResolver.getColumn(item.getName()).getDataType() == Types.VARBINARY) {
        appendBytesColumn(item, queryBuilder);
      } else {
        queryBuilder.append(formatValue(item.getValue()));
      }
      first = false;
    }
  }

  @Override
  public String buildTableColumns(ResultList<ColumnDefinition> columns) throws Exception {
    // Walks the key columns of the current table definition rather than the columns argument. For
    // example, two flagged keys give their rendered expressions joined as "x, y".
    for (ColumnDefinition column : ((CreateTableStatement) definition).getKeyColumns()) {
      if (column.primaryKey) {
        if (primaryKeyColumns.length() > 0) primaryKeyColumns.append(", ");
        primaryKeyColumns.append(asString(new BaseFilter(column.expression)));
        // Clearing the flag means a later call on the same definition does not add this column a
        // second time.
        column.primaryKey = false;
      }
    }
    return super.buildTableColumns(columns);
  }

  @Override
  public String getCreateTableSql() throws Exception {
    StringBuilder finalQuery = new StringBuilder(super.getCreateTableSql());
    // When no primary key was gathered, the statement is returned exactly as the superclass built
    // it.
    if (primaryKeyColumns.length() > 0)
      finalQuery.append(" PRIMARY KEY(").append(primaryKeyColumns.toString()).append(")");
    return finalQuery.toString();
  }

  @Override
  public String getCreateStatement() {
    ViewDefinition viewDdl = (ViewDefinition) definition;
    StringBuilder sb = new StringBuilder();
    // A local view gets CREATE LOCAL VIEW. The column list is added in parentheses only when it is
    // present and non-empty. SQL SECURITY INVOKER is added only when the definition asks for it,
    // and it comes before AS and the query.
    if (viewDdl.isLocal()) {
      sb.append("CREATE LOCAL VIEW ");
    } else {
      sb.append("CREATE VIEW ");
    }
    sb.append(viewName.toString());
    if (columnList != null && columnList.length() > 0) {
      sb.append("(").append(columnList.toString()).append(")");
    }
    if (((ViewDdl) definition).isSqlSecurityInvoker()) {
      sb.append(" SQL SECURITY INVOKER");
    }
    sb.append(" AS ").append(query.toString());
    return sb.toString();
  }
}
