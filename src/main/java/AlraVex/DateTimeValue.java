package AlraVex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A point in time read from a credential expiry: "UNIX" reads epoch seconds; any other format is
 * a SimpleDateFormat pattern, and ISO-8601 instants such as 2030-01-01T00:00:00Z (as AWS writes
 * them) are read as well.
 */
public class DateTimeValue {

	private final long epochSeconds;

	private DateTimeValue(long epochSeconds) {
		this.epochSeconds = epochSeconds;
	}

	public static DateTimeValue parse(String value, String format) throws ProviderException {
		String text = value.trim();
		try {
			if ("UNIX".equalsIgnoreCase(format)) {
				return new DateTimeValue((long) Double.parseDouble(text));
			}
			try {
				return new DateTimeValue(OffsetDateTime.parse(text).toEpochSecond());
			} catch (DateTimeParseException e) {
				return new DateTimeValue(new SimpleDateFormat(format).parse(text).getTime() / 1000);
			}
		} catch (ParseException | NumberFormatException e) {
			throw ConfigException.createFormatted("Invalid date time value [{0}].", new Object[] { value });
		}
	}

	public static DateTimeValue now() {
		return new DateTimeValue(Instant.now().getEpochSecond());
	}

	public long toEpochSeconds() {
		return epochSeconds;
	}

	// the fraction of the second, and the offset the value is written in
	private int nanos;
	private ZoneOffset offset = ZoneOffset.UTC;

	/**
	 * A SQL timestamp text: yyyy-MM-dd, or yyyy-MM-dd HH:mm[:ss[.fraction]] (a T may stand for the
	 * blank) with or without an offset; without one it is read as UTC.
	 */
	public static DateTimeValue parse(String value) throws ProviderException {
		String text = value.trim().replaceFirst("^(\\d{4}-\\d{2}-\\d{2}) +", "$1T");
		try {
			OffsetDateTime time;
			if (text.length() == 10) {
				time = LocalDate.parse(text).atStartOfDay().atOffset(ZoneOffset.UTC);
			} else {
				try {
					time = OffsetDateTime.parse(text.replaceFirst(" +(?=[+-]\\d|Z$)", ""));
				} catch (DateTimeParseException e) {
					time = LocalDateTime.parse(text).atOffset(ZoneOffset.UTC);
				}
			}
			DateTimeValue out = new DateTimeValue(time.toEpochSecond());
			out.nanos = time.getNano();
			out.offset = time.getOffset();
			return out;
		} catch (DateTimeParseException e) {
			throw ConfigException.createFormatted("Invalid date time value [{0}].", new Object[] { value });
		}
	}

	/**
	 * The same instant, written in UTC.
	 */
	public DateTimeValue toUtc() {
		DateTimeValue out = new DateTimeValue(epochSeconds);
		out.nanos = nanos;
		return out;
	}

	/**
	 * The value as text in its offset. The pattern is a java.time pattern, where a run of f is that
	 * many digits of the fraction of the second and Z is the offset as ISO-8601 writes it (Z for
	 * UTC); quoted text stays as it is.
	 */
	public String format(String pattern) {
		StringBuilder javaPattern = new StringBuilder();
		boolean quoted = false;
		for (char c : pattern.toCharArray()) {
			quoted ^= c == '\'';
			javaPattern.append(quoted ? String.valueOf(c) : c == 'f' ? "S" : c == 'Z' ? "XXX" : String.valueOf(c));
		}
		return DateTimeFormatter.ofPattern(javaPattern.toString()).format(Instant.ofEpochSecond(epochSeconds, nanos).atOffset(offset));
	}
}
