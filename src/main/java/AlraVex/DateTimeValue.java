package AlraVex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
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
}
