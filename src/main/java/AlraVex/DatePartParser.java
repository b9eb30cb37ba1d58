package AlraVex;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Reads the date part argument of DATEADD, DATEDIFF, DATEPART and DATE_TRUNC, by its name or its
 * SQL Server abbreviation (yy, qq, mm, dy, dd, wk, dw, hh, mi, ss, ms), written bare or quoted.
 */
public class DatePartParser {
	private static final Hashtable<String, DatePart> PARTS = new Hashtable<String, DatePart>();

	static {
		add(new DatePart("year", "year", 1, "year"), "year", "yy", "yyyy");
		add(new DatePart("quarter", "month", 3, "quarter"), "quarter", "qq", "q");
		add(new DatePart("month", "month", 1, "month"), "month", "mm", "m");
		add(new DatePart("doy", "day", 1, "day"), "dayofyear", "dy", "y", "doy");
		add(new DatePart("day", "day", 1, "day"), "day", "dd", "d");
		add(new DatePart("week", "week", 1, "week"), "week", "wk", "ww");
		add(new DatePart("dow", "day", 1, "day"), "weekday", "dw", "w", "dow");
		add(new DatePart("hour", "hour", 1, "hour"), "hour", "hh");
		add(new DatePart("minute", "minute", 1, "minute"), "minute", "mi", "n");
		add(new DatePart("second", "second", 1, "second"), "second", "ss", "s");
		add(new DatePart("millisecond", "millisecond", 1, "millisecond"), "millisecond", "ms");
	}

	private static void add(DatePart part, String... names) {
		for (String name : names) {
			PARTS.put(name, part);
		}
	}

	/**
	 * The part named by the text; an unknown name is taken as it is, as field and unit.
	 */
	public static DatePart parse(String text) {
		String name = text.trim().replaceAll("^[\"'`\\[]+|[\"'`\\]]+$", "").toLowerCase(Locale.ROOT);
		DatePart part = PARTS.get(name);
		return part != null ? part : new DatePart(name, name, 1, name);
	}

	/**
	 * A date part: the EXTRACT field, the unit that intervals count in (a quarter is three months)
	 * and the DATE_TRUNC unit.
	 */
	public static class DatePart {
		private final String field;
		private final String unit;
		private final int count;
		private final String truncUnit;

		DatePart(String field, String unit, int count, String truncUnit) {
			this.field = field;
			this.unit = unit;
			this.count = count;
			this.truncUnit = truncUnit;
		}

		/** The unit of an interval of this part, in lower case: year, month, week, day, hour... */
		public String getUnit() {
			return unit;
		}

		/** How many units make one of this part. */
		public int getCount() {
			return count;
		}

		/** The EXTRACT field, quoted, such as 'dow'. */
		public String getQuoted() {
			return "'" + field + "'";
		}

		/** The DATE_TRUNC unit, quoted, such as 'quarter'. */
		public String getQuotedUnit() {
			return "'" + truncUnit + "'";
		}
	}
}
