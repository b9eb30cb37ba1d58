/*
 * Models Cloud Spanner SQL types as a Code plus an element type for ARRAY or a field list for
 * STRUCT. Scalar types and arrays of scalars are shared static instances handed out by the factory
 * methods; nested arrays and structs are built fresh. appendTo renders a type recursively as
 * SQL-style text, and equals and hashCode compare the code by identity and the element type and
 * fields by value.
 */
package AlraVex;

import com.google.spanner.v1.TypeCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A representation of a Cloud Spanner type.
 */
public final class SpannerType {

    /**
     * A representation of a field in a Cloud Spanner STRUCT type.
     */
    public static final class StructField {

        /**
         * Creates a STRUCT field.
         *
         * @param name the name of the field
         * @param type a type definition of the field
         */
        public static StructField of(String name, SpannerType type) {
            return new StructField(name, type);
        }

        /**
         * Equality compares name and type by value, so two field lists are equal when they hold
         * the same names and types in the same order.
         */
        private final String name;
        private final SpannerType type;

        private StructField(String name, SpannerType type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public SpannerType getType() {
            return type;
        }

        /**
         * Equal fields hash alike, so they work as keys in hash-based collections.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            StructField other = (StructField) obj;
            return name.equals(other.name) && type.equals(other.type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type);
        }
    }

    /**
     * A code that represents the Cloud Spanner SQL type.
     */
    public static class Code {

        /**
         * Code does not override equals, so codes compare by identity: only these shared instances
         * match one another, and a new Code(TypeCode.BOOL) is not equal to Code.BOOL; arrayOf and
         * SpannerType.equals depend on this.
         */
        public static final Code BOOL = new Code(TypeCode.BOOL);
        public static final Code INT64 = new Code(TypeCode.INT64);
        public static final Code NUMERIC = new Code(TypeCode.NUMERIC);
        public static final Code FLOAT64 = new Code(TypeCode.FLOAT64);
        public static final Code STRING = new Code(TypeCode.STRING);
        public static final Code BYTES = new Code(TypeCode.BYTES);
        public static final Code TIMESTAMP = new Code(TypeCode.TIMESTAMP);
        public static final Code DATE = new Code(TypeCode.DATE);
        public static final Code ARRAY = new Code(TypeCode.ARRAY);
        public static final Code STRUCT = new Code(TypeCode.STRUCT);
        public static final Code UUID = new Code(TypeCode.UUID);

        private final TypeCode typeCode;

        public Code(TypeCode typeCode) {
            this.typeCode = typeCode;
        }

        @Override
        public String toString() {
            return typeCode.toString().toUpperCase();
        }
    }

    /**
     * Scalar instances are declared before the array instances that use them, since static fields
     * initialise in textual order; an array line placed above its element type would store null as
     * the element.
     */
    private static final SpannerType BOOL_TYPE = new SpannerType(Code.BOOL, null, null);
    private static final SpannerType INT64_TYPE = new SpannerType(Code.INT64, null, null);
    private static final SpannerType FLOAT64_TYPE = new SpannerType(Code.FLOAT64, null, null);
    private static final SpannerType NUMERIC_TYPE = new SpannerType(Code.NUMERIC, null, null);
    private static final SpannerType STRING_TYPE = new SpannerType(Code.STRING, null, null);
    private static final SpannerType BYTES_TYPE = new SpannerType(Code.BYTES, null, null);
    private static final SpannerType TIMESTAMP_TYPE = new SpannerType(Code.TIMESTAMP, null, null);
    private static final SpannerType DATE_TYPE = new SpannerType(Code.DATE, null, null);
    private static final SpannerType UUID_TYPE = new SpannerType(Code.UUID, null, null);
    private static final SpannerType BOOL_ARRAY_TYPE = new SpannerType(Code.ARRAY, BOOL_TYPE, null);
    private static final SpannerType INT64_ARRAY_TYPE = new SpannerType(Code.ARRAY, INT64_TYPE, null);
    private static final SpannerType FLOAT64_ARRAY_TYPE = new SpannerType(Code.ARRAY, FLOAT64_TYPE, null);
    private static final SpannerType NUMERIC_ARRAY_TYPE = new SpannerType(Code.ARRAY, NUMERIC_TYPE, null);
    private static final SpannerType STRING_ARRAY_TYPE = new SpannerType(Code.ARRAY, STRING_TYPE, null);
    private static final SpannerType BYTES_ARRAY_TYPE = new SpannerType(Code.ARRAY, BYTES_TYPE, null);
    private static final SpannerType TIMESTAMP_ARRAY_TYPE = new SpannerType(Code.ARRAY, TIMESTAMP_TYPE, null);
    private static final SpannerType DATE_ARRAY_TYPE = new SpannerType(Code.ARRAY, DATE_TYPE, null);
    private static final SpannerType UUID_ARRAY_TYPE = new SpannerType(Code.ARRAY, UUID_TYPE, null);

    /**
     * elementType is set only for ARRAY and structFields only for STRUCT; for every instance built
     * here the other one stays null.
     */
    private final Code code;
    private final SpannerType elementType;
    private final List<StructField> structFields;

    /**
     * Returns the type for a Cloud Spanner BOOL type.
     */
    public static SpannerType boolType() {
        return BOOL_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner INT64 type.
     */
    public static SpannerType int64Type() {
        return INT64_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner FLOAT64 type.
     */
    public static SpannerType float64Type() {
        return FLOAT64_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner NUMERIC type.
     */
    public static SpannerType numericType() {
        return NUMERIC_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner STRING type.
     */
    public static SpannerType stringType() {
        return STRING_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner BYTES type.
     */
    public static SpannerType bytesType() {
        return BYTES_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner TIMESTAMP type.
     */
    public static SpannerType timestampType() {
        return TIMESTAMP_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner DATE type.
     */
    public static SpannerType dateType() {
        return DATE_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner UUID type.
     */
    public static SpannerType uuidType() {
        return UUID_TYPE;
    }

    /**
     * Returns the type for a Cloud Spanner ARRAY type.
     *
     * @param elementType the type of the array elements
     */
    public static SpannerType arrayOf(SpannerType elementType) {
        // Scalar element codes return the cached array instance, so arrayOf(int64Type()) ==
        // arrayOf(int64Type()). Arrays of arrays or structs fall through to a new instance on each
        // call, which still compares equal by value.
        if (Code.BOOL.equals(elementType.getCode())) {
            return BOOL_ARRAY_TYPE;
        } else if (Code.INT64.equals(elementType.getCode())) {
            return INT64_ARRAY_TYPE;
        } else if (Code.FLOAT64.equals(elementType.getCode())) {
            return FLOAT64_ARRAY_TYPE;
        } else if (Code.NUMERIC.equals(elementType.getCode())) {
            return NUMERIC_ARRAY_TYPE;
        } else if (Code.STRING.equals(elementType.getCode())) {
            return STRING_ARRAY_TYPE;
        } else if (Code.BYTES.equals(elementType.getCode())) {
            return BYTES_ARRAY_TYPE;
        } else if (Code.TIMESTAMP.equals(elementType.getCode())) {
            return TIMESTAMP_ARRAY_TYPE;
        } else if (Code.DATE.equals(elementType.getCode())) {
            return DATE_ARRAY_TYPE;
        } else if (Code.UUID.equals(elementType.getCode())) {
            return UUID_ARRAY_TYPE;
        }
        return new SpannerType(Code.ARRAY, elementType, null);
    }

    /**
     * Creates an anonymous STRUCT type.
     *
     * @param fields the fields of the struct
     */
    public static SpannerType structOf(ArrayList<StructField> fields) {
        // The given list is stored as passed, not copied, so later changes to it show in this
        // type's text, equality and hash.
        return new SpannerType(Code.STRUCT, null, fields);
    }

    private SpannerType(Code code, SpannerType elementType, List<StructField> fields) {
        this.code = code;
        this.elementType = elementType;
        this.structFields = fields;
    }

    public Code getCode() {
        return code;
    }

    public SpannerType getElementType() {
        return elementType;
    }

    /**
     * Writes ARRAY<elem> and STRUCT<name type, ...> recursively; a field whose name
     * SettingsUtils.isEmpty accepts is written as its type alone. E.g. fields (a, INT64) and an
     * unnamed ARRAY of STRING give STRUCT<a INT64, ARRAY<STRING>>. Scalars use Code.toString.
     */
    void appendTo(StringBuilder sb) {
        if (code == Code.ARRAY) {
            sb.append("ARRAY<");
            elementType.appendTo(sb);
            sb.append('>');
        } else if (code == Code.STRUCT) {
            sb.append("STRUCT<");
            for (int i = 0; i < structFields.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                StructField f = structFields.get(i);
                if (!SettingsUtils.isEmpty(f.getName())) {
                    sb.append(f.getName()).append(' ');
                }
                f.getType().appendTo(sb);
            }
            sb.append('>');
        } else {
            sb.append(code.toString());
        }
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        appendTo(s);
        return s.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SpannerType other = (SpannerType) obj;
        // The code is compared by reference, matching Code's identity equality; element type and
        // field list compare by value through objectsEqual, where two nulls count as equal.
        return code == other.code
            && objectsEqual(elementType, other.elementType)
            && objectsEqual(structFields, other.structFields);
    }

    @Override
    public int hashCode() {
        // Hashes the code by identity and the element type and list by value, consistent with
        // equals.
        return Objects.hash(code, elementType, structFields);
    }

    private boolean objectsEqual(Object a, Object b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
}
