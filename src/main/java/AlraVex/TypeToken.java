package AlraVex;

import java.util.HashMap;
import java.util.Map;

/**
 * A token of a Spanner type text such as ARRAY<STRING(MAX)>: punctuation, a keyword (ARRAY,
 * STRUCT, MAX or a scalar type name) or an identifier (kind 14), read by TypeLexer.
 */
public class TypeToken {

	public static final int KIND_END = 0;
	public static final int KIND_PUNCTUATION = 1;
	public static final int KIND_ARRAY = 2;
	public static final int KIND_STRUCT = 3;
	public static final int KIND_MAX = 4;
	public static final int KIND_SCALAR = 5;
	public static final int KIND_IDENTIFIER = 14;

	public static final TypeToken END = new TypeToken(KIND_END, "", 0);
	public static final TypeToken OPEN_ANGLE = new TypeToken(KIND_PUNCTUATION, "<", 1);
	public static final TypeToken CLOSE_ANGLE = new TypeToken(KIND_PUNCTUATION, ">", 1);
	public static final TypeToken OPEN_PAREN = new TypeToken(KIND_PUNCTUATION, "(", 1);
	public static final TypeToken CLOSE_PAREN = new TypeToken(KIND_PUNCTUATION, ")", 1);
	public static final TypeToken COMMA = new TypeToken(KIND_PUNCTUATION, ",", 1);

	/** Keywords by their exact (upper-case) text; the scalar names are the codes SpannerTypeMapper knows. */
	public static final Map KEYWORDS = new HashMap();

	static {
		KEYWORDS.put("ARRAY", new TypeToken(KIND_ARRAY, "ARRAY", 2));
		KEYWORDS.put("STRUCT", new TypeToken(KIND_STRUCT, "STRUCT", 2));
		KEYWORDS.put("MAX", new TypeToken(KIND_MAX, "MAX", 2));
		for (String name : new String[] {"BOOL", "INT64", "NUMERIC", "FLOAT64", "STRING", "BYTES", "TIMESTAMP", "DATE", "UUID"})
			KEYWORDS.put(name, new TypeToken(KIND_SCALAR, name, 2));
	}

	private final int kind;
	private final String text;
	private final int category;

	public TypeToken(int kind, String text, int category) {
		this.kind = kind;
		this.text = text;
		this.category = category;
	}

	public int getKind() {
		return kind;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TypeToken))
			return false;
		TypeToken other = (TypeToken) obj;
		return kind == other.kind && text.equals(other.text);
	}

	@Override
	public int hashCode() {
		return kind * 31 + text.hashCode();
	}
}
