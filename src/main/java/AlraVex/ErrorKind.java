package AlraVex;

/**
 * What kind of failure a ConfigException reports; the kind decides how it is classified.
 */
public class ErrorKind {

	boolean isRetryable() {
		return false;
	}

	public static class Aborted extends ErrorKind {
		public int primaryCode = -1;
		public int secondaryCode = -1;
		public ErrorContext context;

		@Override
		boolean isRetryable() {
			return true;
		}
	}

	public static class Unavailable extends ErrorKind {
		@Override
		boolean isRetryable() {
			return true;
		}
	}

	public static class Categorized extends ErrorKind {
	}

	public static class Cancelled extends ErrorKind {
	}

	public static class InvalidArgument extends ErrorKind {
	}
}
