package AlraVex;

import com.google.spanner.v1.Type;
import com.google.spanner.v1.TypeCode;

import java.util.ArrayList;

/**
 * Parses a Spanner type text such as ARRAY<STRING(MAX)> or STRUCT<a INT64, b ARRAY<BOOL>> into a
 * SpannerType. A length such as (MAX) or (10) is read and dropped: SpannerType has no length.
 */
public class SpannerTypeParser {

	public static SpannerType parseType(String text) throws ProviderException {
		TypeLexer lexer = new TypeLexer(text);
		SpannerType type = parseType(lexer, lexer.nextToken());
		TypeToken rest = lexer.nextToken();
		if (!rest.equals(TypeToken.END))
			throw lexer.syntaxError("Unexpected '{0}' at position {1}.", rest.getText(), lexer.getPosition());
		return type;
	}

	private static SpannerType parseType(TypeLexer lexer, TypeToken token) throws ProviderException {
		switch (token.getKind()) {
			case TypeToken.KIND_ARRAY: {
				lexer.expectToken(TypeToken.OPEN_ANGLE);
				SpannerType elementType = parseType(lexer, lexer.nextToken());
				lexer.expectToken(TypeToken.CLOSE_ANGLE);
				return SpannerType.arrayOf(elementType);
			}
			case TypeToken.KIND_STRUCT: {
				lexer.expectToken(TypeToken.OPEN_ANGLE);
				ArrayList<SpannerType.StructField> fields = new ArrayList<>();
				TypeToken next = lexer.nextToken();
				while (!next.equals(TypeToken.CLOSE_ANGLE)) {
					if (!fields.isEmpty()) {
						if (!next.equals(TypeToken.COMMA))
							throw lexer.syntaxError("Expected '{0}' but found '{1}' instead at position {2}.", ",", next.getText(), lexer.getPosition());
						next = lexer.nextToken();
					}
					// A field is "name TYPE" or a bare "TYPE": a token followed by another word is the name.
					String name = "";
					TypeToken after = lexer.peekToken();
					if (after.getKind() != TypeToken.KIND_PUNCTUATION && after.getKind() != TypeToken.KIND_END) {
						name = next.getText();
						next = lexer.nextToken();
					}
					fields.add(SpannerType.StructField.of(name, parseType(lexer, next)));
					next = lexer.nextToken();
				}
				return SpannerType.structOf(fields);
			}
			case TypeToken.KIND_SCALAR: {
				if (lexer.peekToken().equals(TypeToken.OPEN_PAREN)) {
					lexer.nextToken();
					lexer.nextToken();
					lexer.expectToken(TypeToken.CLOSE_PAREN);
				}
				return SpannerTypeMapper.toNativeType(Type.newBuilder().setCode(TypeCode.valueOf(token.getText())).build());
			}
			default:
				throw lexer.unrecognizedKeywordError(token);
		}
	}
}
