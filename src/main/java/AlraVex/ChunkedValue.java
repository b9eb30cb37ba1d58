/*
 * Assembles Spanner values that arrive split into chunks and converts the result into Java objects
 * for a column. Callers pass each later chunk to mergeChunk, which replaces the held Value. String
 * chunks are concatenated, and list chunks are appended with their boundary elements joined
 * recursively. toJavaValue converts whatever has been merged so far through convertValue. That
 * method writes lists and structs as compact JSON strings and maps scalar values by the column's
 * SQL type. The static helpers map Spanner field types to column sizes, JDBC type codes and type
 * names.
 */
package AlraVex;

import java.sql.Types;
import java.util.Set;

import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.spanner.v1.StructType;

public class ChunkedValue
{
    private static final TypeConverter typeConverter = TypeConverter.INSTANCE;
    /**
     * Replaced by a new Value on every merge rather than modified, so a Value returned earlier by
     * getValue keeps the content it had then.
     */
    private Value value;

    public ChunkedValue(final Value value)
    {
        this.value = value;
    }

    public Value getValue()
    {
        return this.value;
    }

    /**
     * Folds the next chunk into this value. The metadata argument is not read here.
     */
    public void mergeChunk(final ChunkedValue other, final ColumnMetadata metadata) throws ProviderException
    {
        final int kind = ValueKinds.kindOf(this.value);
        // Both chunks must report the same kind, or error 327685 is thrown and this value is left
        // unchanged.
        if (kind != ValueKinds.kindOf(other.getValue()))
        {
            throw DialectException.create(327685, "Unexpected type in middle of chunked value", new Object[0]);
        }
        // String chunks are concatenated as sent, before any conversion to the column's type. For
        // example, "ab" and "cd" become "abcd".
        if (kind == 3)
        {
            final String leftStringValue = this.value.getStringValue();
            final String joined = leftStringValue + other.getValue().getStringValue();
            this.value = Value.newBuilder().setStringValue(joined).build();
        }
        else
        {
            // Every kind other than 3 is treated as a list. The right chunk is merged into a
            // wrapper of the left one, and the wrapper is written back through toValue.
            final ProtobufValueList leftListValue = new ProtobufValueList(this.value);
            mergeLists(leftListValue, new ProtobufValueList(other.getValue()));
            this.value = leftListValue.toValue();
        }
    }

    /**
     * Appends the right list to the left list in place, joining the two elements at the seam.
     * Example: left ["x", ["p","q"]] and right [["r","s"], "t"] meet at two lists, so ["p","q"]
     * and ["r","s"] are merged recursively into ["p","qr","s"], giving ["x", ["p","qr","s"], "t"].
     */
    private void mergeLists(final ProtobufValueList leftListValue, final ProtobufValueList rightListValue)
    {
        // With an empty side there is no seam to join, so a plain append is enough; an empty right
        // list leaves the left list unchanged.
        if (leftListValue.size() == 0 || rightListValue.size() == 0)
        {
            leftListValue.addAll(rightListValue);
            return;
        }
        // The last left element and the first right element are joined when both are strings or both are lists.
        boolean mergeValue = false;
        final int lastIndex = leftListValue.size() - 1;
        final Value lastLeft = leftListValue.get(lastIndex);
        final Value firstRight = rightListValue.get(0);
        final int lastLeftKind = ValueKinds.kindOf(lastLeft);
        final int firstRightKind = ValueKinds.kindOf(firstRight);
        if (lastLeftKind == 3 || lastLeftKind == 6)
        {
            mergeValue = true;
        }
        if (!mergeValue || lastLeftKind != firstRightKind)
        {
            leftListValue.addAll(rightListValue);
            return;
        }
        Value merged = null;
        if (lastLeftKind == 3)
        {
            final String leftStringValue = lastLeft.getStringValue();
            final String rightStringValue = firstRight.getStringValue();
            merged = Value.newBuilder().setStringValue(leftStringValue + rightStringValue).build();
        }
        else
        {
            final ProtobufValueList leftListMergedValue = new ProtobufValueList(lastLeft);
            // Nested lists go through the same seam rule, so joining continues down through as
            // many levels as both edges share.
            mergeLists(leftListMergedValue, new ProtobufValueList(firstRight));
            merged = leftListMergedValue.toValue();
        }
        leftListValue.set(lastIndex, merged);
        // The first right element is already absorbed into the merged seam value, so only elements
        // from index 1 onward are appended.
        leftListValue.addAll(rightListValue.subList(1, rightListValue.size()));
    }

    public Object toJavaValue(final ColumnMetadata metadata, final int targetType) throws ProviderException
    {
        return convertValue(this.value, metadata, targetType);
    }

    /**
     * Resolves a SQL type for the value, then converts it. The resolved type comes from the
     * column's SystemDataType property, or else from the value's own kind. Lists and structs
     * become JSON text, kind 1 becomes null, and scalars go through the type switch.
     */
    private static Object convertValue(final Value value, final ColumnMetadata metadata, final int targetType) throws ProviderException
    {
        final int kind = ValueKinds.kindOf(value);
        final String metadataSystemType = metadata.getProperty("SystemDataType");
        // -99 marks "no type known yet" and also means "no target" when it is passed as
        // targetType.
        int metadataType = -99;
        if (!SettingsUtils.isEmpty(metadataSystemType))
        {
            final SpannerType parsedSystemType = SpannerTypeParser.parseType(metadataSystemType);
            if (parsedSystemType.getCode() == SpannerType.Code.ARRAY)
            {
                // For an array column the element type is used, so each list element is handled
                // like a scalar of that element type.
                metadataType = ColumnMetadataBuilder.getSqlType(parsedSystemType.getElementType().toString());
            }
            else
            {
                metadataType = ColumnMetadataBuilder.getSqlType(parsedSystemType.getCode().toString());
            }
        }
        if (kind == 6)
        {
            final ProtobufValueList listValue = new ProtobufValueList(value);
            int jsonType = 0;
            // With no metadata type, the first element's kind decides the JSON type for the whole
            // array. An empty list keeps -99.
            if (metadataType == -99 && listValue.size() > 0)
            {
                metadataType = typeCodeForKind(ValueKinds.kindOf(listValue.get(0)));
            }
            jsonType = ConnectionStringParser.jsonTypeFor(metadataType, JsonTypes.STRING);
            final JsonWriter json = new JsonWriter();
            json.setFormatted(false);
            for (int i = 0; i < listValue.size(); ++i)
            {
                // Each element is converted as VARCHAR and written to the JSON path /json[i]. A
                // null element is written as JSON null.
                final Object arrayEntry = convertValue(listValue.get(i), metadata, Types.VARCHAR);
                if (arrayEntry == null)
                {
                    json.put("/json[" + i + "]", null, JsonTypes.NULL);
                }
                else
                {
                    json.put("/json[" + i + "]", arrayEntry.toString(), jsonType);
                }
            }
            return json.toString();
        }
        // A struct becomes a JSON object at /json/<field>. Unlike lists, each field's JSON type
        // comes from that field's own kind and not from the column metadata.
        if (kind == 5)
        {
            final Struct structValue = value.getStructValue();
            int jsonType = 0;
            final JsonWriter json = new JsonWriter();
            json.setFormatted(false);
            final Set<String> structFieldMapKeySet = structValue.getFieldsMap().keySet();
            for (final String key : structFieldMapKeySet)
            {
                // Reset for each field so that a null field does not inherit the previous field's
                // type.
                jsonType = 0;
                final String structFieldKey = SettingsUtils.format("/json/{0}", key);
                final Value structFieldValue = structValue.getFieldsMap().get(key);
                if (structFieldValue == null)
                {
                    json.put(structFieldKey, null, JsonTypes.NULL);
                }
                else
                {
                    jsonType = typeCodeForKind(ValueKinds.kindOf(structFieldValue));
                    jsonType = ConnectionStringParser.jsonTypeFor(jsonType, JsonTypes.STRING);
                    final Object fieldEntry = convertValue(structFieldValue, metadata, Types.VARCHAR);
                    if (fieldEntry == null)
                    {
                        json.put(structFieldKey, null, JsonTypes.NULL);
                    }
                    else
                    {
                        json.put(structFieldKey, fieldEntry.toString(), jsonType);
                    }
                }
            }
            return json.toString();
        }
        // Kind 1 returns null before any type lookup, so such values never reach the converter.
        if (ValueKinds.kindOf(value) == 1)
        {
            return null;
        }
        // Without metadata, scalars fall back on their kind. For example, kind 2 gives DOUBLE and
        // is read by the FLOAT/DOUBLE branch.
        if (metadataType == -99)
        {
            metadataType = typeCodeForKind(ValueKinds.kindOf(value));
        }
        Object out = null;
        switch (metadataType)
        {
            case Types.TINYINT:
            case Types.BIGINT:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.SMALLINT:
            {
                // Numeric text is parsed as DECIMAL first. It is converted to targetType only when
                // a different type is requested.
                out = ChunkedValue.typeConverter.convert(value.getStringValue(), Types.DECIMAL, metadata.getConversionOptions());
                if (targetType != Types.DECIMAL)
                {
                    out = ChunkedValue.typeConverter.convert(ChunkedValue.typeConverter.toPlainValue(out), targetType, metadata.getConversionOptions());
                    break;
                }
                break;
            }
            case Types.LONGVARBINARY:
            case Types.VARBINARY:
            case Types.BINARY:
            {
                // Returns at once, so binary results skip the final targetType conversion below.
                return ChunkedValue.typeConverter.convert(value.getStringValue(), targetType, metadata.getConversionOptions());
            }
            case Types.TIMESTAMP:
            {
                final String dateString = value.getStringValue();
                // An empty date string yields null instead of a parse attempt.
                if (!SettingsUtils.isEmpty(dateString))
                {
                    out = ChunkedValue.typeConverter.convert(dateString, Types.TIMESTAMP, metadata.getConversionOptions());
                    break;
                }
                out = null;
                break;
            }
            case Types.BOOLEAN:
            {
                // Reads the protobuf bool payload directly; no string parsing is involved.
                out = value.getBoolValue();
                break;
            }
            case Types.DATE:
            {
                final String dateString = value.getStringValue();
                if (!SettingsUtils.isEmpty(dateString))
                {
                    out = ChunkedValue.typeConverter.convert(dateString, Types.DATE, metadata.getConversionOptions());
                    break;
                }
                out = null;
                break;
            }
            case Types.FLOAT:
            case Types.DOUBLE:
            {
                // Spanner sends NaN and the infinities as strings.
                out = value.hasStringValue() ? Double.valueOf(value.getStringValue()) : value.getNumberValue();
                break;
            }
            case 66647:
            {
                out = value.getStringValue();
                break;
            }
            default:
            {
                out = value.getStringValue();
                break;
            }
        }
        // A second conversion runs when the column's declared data type differs from the requested
        // one. For example, a BOOLEAN column read as VARCHAR turns true into its string form,
        // which is then converted to VARCHAR.
        if (metadata.getDataType() != targetType && targetType != -99)
        {
            out = ChunkedValue.typeConverter.convert(SettingsUtils.asString(out), targetType, metadata.getConversionOptions());
        }
        return out;
    }

    /**
     * Maps a value kind to a fallback SQL type code: kind 4 gives BOOLEAN, kind 2 gives DOUBLE, and
     * every other kind gives VARCHAR.
     */
    private static int typeCodeForKind(final int kind)
    {
        switch (kind)
        {
            case 4:
            {
                return Types.BOOLEAN;
            }
            case 2:
            {
                return Types.DOUBLE;
            }
            default:
            {
                return Types.VARCHAR;
            }
        }
    }

    /**
     * Fixed display sizes per Spanner type code. STRING, BYTES, ARRAY and unlisted codes all get
     * 2000, and INT64 and FLOAT64 get 64.
     */
    public static int columnSize(final StructType.Field f)
    {
        switch (f.getType().getCode())
        {
            case STRING:
            case BYTES:
            case ARRAY:
            {
                return 2000;
            }
            case TIMESTAMP:
            case DATE:
            {
                return 11;
            }
            case BOOL:
            {
                return 1;
            }
            case INT64:
            case FLOAT64:
            {
                return 64;
            }
            case UUID:
            {
                return 36;
            }
            default:
            {
                return 2000;
            }
        }
    }

    /**
     * Maps a Spanner field type to a java.sql.Types code. UUID maps to 66647, which convertValue
     * and typeNameForCode also handle. Unlisted codes fall back to VARCHAR.
     */
    public static int jdbcType(final StructType.Field f)
    {
        switch (f.getType().getCode())
        {
            case BOOL:
            {
                return Types.BOOLEAN;
            }
            case INT64:
            {
                return Types.BIGINT;
            }
            case FLOAT64:
            {
                return Types.DOUBLE;
            }
            case TIMESTAMP:
            {
                return Types.TIMESTAMP;
            }
            case DATE:
            {
                return Types.DATE;
            }
            case UUID:
            {
                return 66647;
            }
            case STRING:
            {
                return Types.VARCHAR;
            }
            case BYTES:
            {
                return Types.BINARY;
            }
            case NUMERIC:
            {
                return Types.DECIMAL;
            }
            default:
            {
                return Types.VARCHAR;
            }
        }
    }

    /**
     * Maps an internal type code to a name: uppercase Spanner names when forMetadata is true,
     * lowercase names otherwise. Code 8 gives "array" either way, and unknown codes give "string"
     * in both modes.
     */
    public static String typeName(final boolean forMetadata, final int typeCode)
    {
        switch (typeCode)
        {
            case 0:
            {
                return forMetadata ? "BOOL" : "bool";
            }
            case 1:
            {
                return forMetadata ? "INT64" : "long";
            }
            case 2:
            {
                return forMetadata ? "FLOAT64" : "float";
            }
            case 3:
            {
                return forMetadata ? "TIMESTAMP" : "timestamp";
            }
            case 4:
            {
                return forMetadata ? "DATE" : "date";
            }
            case 5:
            {
                return forMetadata ? "STRING" : "string";
            }
            case 6:
            {
                return forMetadata ? "BYTES" : "bytes";
            }
            case 7:
            {
                return forMetadata ? "NUMERIC" : "decimal";
            }
            case 8:
            {
                return "array";
            }
            case 9:
            {
                return forMetadata ? "STRUCT" : "struct";
            }
            case 12:
            {
                return forMetadata ? "UUID" : "uuid";
            }
            default:
            {
                return "string";
            }
        }
    }

    /**
     * Reverses jdbcType through typeName(true, ...). For example, BIGINT, INTEGER and SMALLINT all
     * give "INT64", and any unlisted JDBC code gives "STRING".
     */
    public static String typeNameForCode(final int typeCode)
    {
        switch (typeCode)
        {
            case Types.NUMERIC:
            case Types.DECIMAL:
            {
                return typeName(true, 7);
            }
            case Types.BOOLEAN:
            {
                return typeName(true, 0);
            }
            case Types.BIGINT:
            case Types.INTEGER:
            case Types.SMALLINT:
            {
                return typeName(true, 1);
            }
            case Types.LONGVARBINARY:
            case Types.BINARY:
            {
                return typeName(true, 6);
            }
            case Types.DOUBLE:
            case Types.FLOAT:
            {
                return typeName(true, 2);
            }
            case Types.TIMESTAMP:
            {
                return typeName(true, 3);
            }
            case Types.DATE:
            {
                return typeName(true, 4);
            }
            case 66647:
            {
                return typeName(true, 12);
            }
            default:
            {
                return typeName(true, 5);
            }
        }
    }
}
