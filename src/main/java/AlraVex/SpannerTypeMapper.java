/*
 * Converts a Spanner protobuf Type into the driver's SpannerType. Scalar codes come from a static
 * table keyed by the upper-cased TypeCode name, ARRAY and STRUCT are built recursively, and any
 * other code throws. The static block fills the table when the class is initialised, before any
 * call can read it.
 */
package AlraVex;

import com.google.spanner.v1.StructType;
import com.google.spanner.v1.Type;
import com.google.spanner.v1.TypeCode;

import java.util.ArrayList;
import java.util.HashMap;

public class SpannerTypeMapper
{
  private static final HashMap<String, SpannerType> nativeTypes = new HashMap();

  public static SpannerType toNativeType(Type type) throws ProviderException
  {
    TypeCode code = type.getCode();
    if (nativeTypes.containsKey(code.toString().toUpperCase()))
    {
      return nativeTypes.get(code.toString().toUpperCase());
    }
    // Nested types recurse: an ARRAY of a STRUCT with field a INT64 gives arrayOf(structOf([a:
    // int64])), and struct fields keep the protobuf order.
    if (code == TypeCode.ARRAY)
      return SpannerType.arrayOf(toNativeType(type.getArrayElementType()));
    if (code == TypeCode.STRUCT)
    {
      ArrayList fields = new ArrayList();
      for (StructType.Field field : type.getStructType().getFieldsList())
      {
        fields.add(SpannerType.StructField.of(field.getName(), toNativeType(field.getType())));
      }
      return SpannerType.structOf(fields);
    }
    throw DialectException.create(327685, "Unable to serialize field native type", new Object[0]);
  }

  static
  {
    nativeTypes.put("BOOL", SpannerType.boolType());
    nativeTypes.put("INT64", SpannerType.int64Type());
    nativeTypes.put("NUMERIC", SpannerType.numericType());
    nativeTypes.put("FLOAT64", SpannerType.float64Type());
    nativeTypes.put("BYTES", SpannerType.bytesType());
    nativeTypes.put("STRING", SpannerType.stringType());
    nativeTypes.put("TIMESTAMP", SpannerType.timestampType());
    nativeTypes.put("DATE", SpannerType.dateType());
    nativeTypes.put("UUID", SpannerType.uuidType());
  }
}
