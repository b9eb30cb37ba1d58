/*
 * Splits a type definition string into tokens: angle brackets, parentheses and commas as
 * single-character tokens, other runs as keywords or identifiers. nextToken advances and records
 * the current token, peekToken looks ahead by saving and restoring position and current token, and
 * expectToken consumes one token and throws if it differs. Whitespace and NUL characters between
 * tokens are skipped.
 */
package AlraVex;

public class TypeLexer {
   private final String text;
   private int position;
   /**
    * Holds END until the first nextToken call.
    */
   private TypeToken currentToken;

   public TypeLexer(String text) {
      this.text = text;
      this.position = 0;
      this.currentToken = TypeToken.END;
   }

   /**
    * Punctuation is a one-character token. Any other run of characters up to a delimiter or space
    * becomes a keyword or an identifier. Trailing whitespace is skipped, so position ends
    * at the next token.
    */
   public TypeToken nextToken() throws ProviderException {
      this.skipWhitespace();
      char c;
      // At end of input END is returned, and every further call keeps returning it.
      if (this.isAtEnd()) {
         this.currentToken = TypeToken.END;
      } else if ((c = this.peekChar()) == '<') {
         this.nextChar();
         this.skipWhitespace();
         this.currentToken = TypeToken.OPEN_ANGLE;
      } else if (c == '>') {
         this.nextChar();
         this.skipWhitespace();
         this.currentToken = TypeToken.CLOSE_ANGLE;
      } else if (c == '(') {
         this.nextChar();
         this.skipWhitespace();
         this.currentToken = TypeToken.OPEN_PAREN;
      } else if (c == ')') {
         this.nextChar();
         this.skipWhitespace();
         this.currentToken = TypeToken.CLOSE_PAREN;
      } else if (c == ',') {
         this.nextChar();
         this.skipWhitespace();
         this.currentToken = TypeToken.COMMA;
      } else {
         // Reached only on a character that is no delimiter, whitespace or NUL, so the identifier
         // has at least one character. Example: "ARRAY< INT64 >" yields ARRAY (looked up in
         // KEYWORDS), OPEN_ANGLE, INT64, CLOSE_ANGLE, then END, with position 5, 7, 13 and 14
         // after each.
         StringBuilder identifier = new StringBuilder();

         while(!this.isAtEnd()) {
            c = this.peekChar();
            // Any whitespace ends an identifier here.
            if (c == '<' || c == '>' || c == '(' || c == ')' || Character.isWhitespace(c) || c == ',') {
               break;
            }

            identifier.append(c);
            this.nextChar();
         }

         if (TypeToken.KEYWORDS.containsKey(identifier.toString())) {
            this.currentToken = (TypeToken)TypeToken.KEYWORDS.get(identifier.toString());
         } else {
            this.currentToken = new TypeToken(TypeToken.KIND_IDENTIFIER, identifier.toString(), 3);
         }

         this.skipWhitespace();
      }

      return this.currentToken;
   }

   public TypeToken peekToken() throws ProviderException {
      // Both fields are restored, so the next nextToken returns the same token the peek did.
      int oldPos = this.position;
      TypeToken oldToken = this.currentToken;
      TypeToken newToken = this.nextToken();
      this.position = oldPos;
      this.currentToken = oldToken;
      return newToken;
   }

   public void expectToken(TypeToken expectedToken) throws ProviderException {
      TypeToken token = this.nextToken();
      // A token with empty text counts as a premature end; any other mismatch reports the found
      // text and the position past it and its trailing whitespace.
      if (SettingsUtils.isEmpty(token.getText())) {
         throw this.syntaxError("Expected '{0}' but primitive/complex type definition ended prematurely.", new Object[]{expectedToken.getText()});
      } else if (!token.equals(expectedToken)) {
         throw this.syntaxError("Expected '{0}' but found '{1}' instead at position {2}.", new Object[]{expectedToken.getText(), token.getText(), this.getPosition()});
      }
   }

   public ProviderException syntaxError(String messageKey, Object... args) {
      // Returned, not thrown; callers throw it, and both error helpers use code 327685.
      return DialectException.create(327685, messageKey, args);
   }

   public ProviderException unrecognizedKeywordError(TypeToken token) {
      return DialectException.create(327685, "Unrecognized keyword: '{0}' at position {1}.", new Object[]{token.getText(), this.getPosition()});
   }

   private char peekChar() {
      return this.text.charAt(this.position);
   }

   public char nextChar() throws ProviderException {
      if (this.isAtEnd()) {
         throw this.syntaxError("End of input text was reached.", new Object[0]);
      } else {
         // Throws at end of input; every caller here checks isAtEnd first.
         return this.text.charAt(this.position++);
      }
   }

   public boolean isAtEnd() {
      return this.position >= this.text.length();
   }

   public int getPosition() {
      return this.position;
   }

   private void backUp() {
      // Used only right after nextChar consumed a character, so position never drops below zero.
      --this.position;
   }

   private void skipWhitespace() throws ProviderException {
      while(!this.isAtEnd()) {
         char c = this.nextChar();
         // NUL is skipped like whitespace; the first other character is un-read so position rests
         // on it.
         if (!Character.isWhitespace(c) && c != 0) {
            this.backUp();
            break;
         }
      }

   }
}
