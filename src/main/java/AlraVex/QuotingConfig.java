package AlraVex;

import java.util.Locale;

/**
 * How names and parameters are written in SQL text: the identifier format, where %s stands for
 * the name, the parameter format, where {0} stands for the parameter's name or number, and when a
 * name is quoted.
 */
public class QuotingConfig {
	/** The driver's default: GoogleSQL's back quotes and @name parameters. */
	public static final QuotingConfig DEFAULT_STYLE = new QuotingConfig("`%s`", "@{0}", true, false, true, false, false);

	private final String identifierFormat;
	private final String parameterFormat;
	private final boolean qualify;
	private boolean quoteAll;
	private final boolean caseSensitive;
	private final boolean upperCase;
	private final boolean raw;

	/**
	 * @param qualify column references keep their table qualifier
	 * @param quoteAll every name is quoted, not only the names that need quotes
	 * @param caseSensitive a name with an upper-case letter needs quotes to keep its case
	 * @param upperCase a name written without quotes is written in upper case
	 * @param raw names go into the format as they are, with no escaping of the quote character
	 */
	public QuotingConfig(String identifierFormat, String parameterFormat, boolean qualify, boolean quoteAll,
			boolean caseSensitive, boolean upperCase, boolean raw) {
		this.identifierFormat = identifierFormat;
		this.parameterFormat = parameterFormat;
		this.qualify = qualify;
		this.quoteAll = quoteAll;
		this.caseSensitive = caseSensitive;
		this.upperCase = upperCase;
		this.raw = raw;
	}

	/**
	 * A copy that can be changed without changing this one.
	 */
	public QuotingConfig copy() {
		return new QuotingConfig(identifierFormat, parameterFormat, qualify, quoteAll, caseSensitive, upperCase, raw);
	}

	public void setQuoteAll(boolean quoteAll) {
		this.quoteAll = quoteAll;
	}

	public String getIdentifierFormat() {
		return identifierFormat;
	}

	public boolean isQualify() {
		return qualify;
	}

	public boolean isRaw() {
		return raw;
	}

	/**
	 * The name put into the identifier format, as it is.
	 */
	public String quote(String name) {
		return identifierFormat.replace("%s", name);
	}

	/**
	 * The name as SQL text: quoted (its quote characters escaped) when every name is quoted or when
	 * it needs quotes, that is when it is no plain word, is a keyword or, case-sensitively, has an
	 * upper-case letter.
	 */
	public String name(String name) {
		if (name == null) {
			return null;
		}
		boolean needsQuotes = !name.matches("[A-Za-z_][A-Za-z0-9_]*") || SqlParser.RESERVED.contains(name.toUpperCase(Locale.ROOT))
				|| (caseSensitive && !name.equals(name.toLowerCase(Locale.ROOT)));
		if (!quoteAll && !needsQuotes) {
			return upperCase ? name.toUpperCase(Locale.ROOT) : name;
		}
		return quote(IdentifierUtil.normalize(name, this));
	}

	/**
	 * A parameter as SQL text: a named one by its name; a positional one by its number where the
	 * format is $-numbered ($1), else by the name p and its number (@p1).
	 */
	public String parameter(String name, int number) {
		String key = name != null ? name : parameterFormat.startsWith("$") ? String.valueOf(number) : "p" + number;
		return SettingsUtils.format(parameterFormat, key);
	}
}
