package AlraVex;

import java.util.Hashtable;

/**
 * Maps log message templates to their display text; any template not listed is passed through as
 * given.
 */
public class MessageTranslator implements MessageBundle {
	protected MessageTranslator() {
		translations = new Hashtable<String, String>();

		translations.put("Page successful: {0} results ({1} ms)", "Page successful: {0} results ({1} ms).");
		translations.put("Success: {0} results ({1} ms)", "Success: {0} results ({1} ms).");
		translations.put("Success: ({0} ms)", "Success: ({0} ms).");

		translations.put("NextPage: [{0}]", "NextPage: [{0}]. ");
		translations.put("Executed query: [{0}]", "Executed query: [{0}].");
		translations.put("Executing query: [{0}]", "Executing query: [{0}].");
		translations.put("Normalized query: [{0}]", "Normalized query: [{0}]");
		// Keys and values must keep the same {n} placeholders, since args are substituted into the
		// value after translation.
		translations.put("Executed batch {0} on [{1}]. Operations: {2}. Affected rows: {3}. Failures: {4}.", "Executed batch {0} on [{1}]. Operations: {2}. Affected rows: {3}. Failures: {4}.");

		translations.put("Mode: [Schema Only]", " Mode: [Schema Only].");
		translations.put("Cache: {0} rows inserted or updated.", "Cache: {0} rows inserted or updated.");
		// The translation drops the {2} argument, so that value never appears in the output.
		translations.put("Opened {0} connection. Version: {1}. Git: {2}.", "Opened {0} connection. Version: {1}.");
		translations.put("Edition: [{0}].", "Edition: [{0}].");
		translations.put("Connection String: {0}", "Connection String: {0}");

		// Keys with a double space must match the exact text the callers log; normalizing the
		// spacing would stop the lookup from matching.
		translations.put("Executed  catalog query", "Executed catalog query,");
		translations.put("Executing catalog query", "Executing catalog query.");

		translations.put("Executed  schema query: [{0}]", "Executed schema query: [{0}],");
		translations.put("Executing schema query: [{0}]", "Executing schema query: [{0}].");

		translations.put("Executed  table schema query: Table: [{0}]", "Executed table schema query: Table: [{0}], ");
		translations.put("Executing table schema query: [{0}]", "Executing table schema query: [{0}]. ");

		translations.put("Executed  view schema query: [{0}]", "Executed view schema query: [{0}],");
		translations.put("Executing view schema query: [{0}]", "Executing view schema query: [{0}].");

		translations.put("Executed  column schema query: [{0}]", "Executed column schema query: [{0}], ");
		translations.put("Executing column schema query: [{0}]", "Executing column schema query: [{0}]. ");

		translations.put("Executed procedure schema query: [{0}]", "Executed procedure schema query: [{0}], ");
		translations.put("Executing procedure schema query: [{0}]", "Executing procedure schema query: [{0}], ");

		translations.put("Executed procedure parameters schema query: [{0}]", "Executed procedure parameters schema query: [{0}]. ");
		translations.put("Executing procedure parameters schema query: [{0}]", "Executing procedure parameters schema query: [{0}],");

		// Hashtable.put replaces the earlier entry for this key, so these procedure templates show
		// as "function" text.
		translations.put("Executed procedure schema query: [{0}]", "Executed function schema query: [{0}], ");
		translations.put("Executing procedure schema query: [{0}]", "Executing function schema query: [{0}], ");

		translations.put("Executed procedure parameters schema query: [{0}]", "Executed function parameters schema query: [{0}]. ");
		translations.put("Executing procedure parameters schema query: [{0}]", "Executing function parameters schema query: [{0}],");

		translations.put("Executed  indexes schema query: [{0}]", "Executed indexes schema query: [{0}],");
		translations.put("Executing indexes schema query: [{0}]", "Executing indexes schema query: [{0}].");


		translations.put("Executing cache query: [{0}]", "Executing cache query: [{0}] ");
		translations.put("Executed  cache query: [{0}]", "Executed cache query: [{0}] ");
		translations.put("Executed  query: [{0}].  Success: {1} rows deleted {2}  rows inserted/updated ({3} ms).", "Executed query: [{0}].  Success: {1} rows deleted {2}  rows inserted/updated ({3} ms).");

		translations.put("Args: [{0}].", "Args: [{0}].");
		translations.put("Error: {0}", "Error: {0}");
		translations.put("Cache failed: {0}", "Cache failed: {0}");
		translations.put("Warning: {0}", "Warning: {0}");

		translations.put("Invalid object name '{0}'", "Invalid object name '{0}'.");
		translations.put("Column {0} datatype '{1}' does not match the datatype found in the cache.", "Column {0} datatype '{1}' does not match the datatype found in the cache.");
		translations.put("Column {0} size ({1}) does not match the column size found in the cache ({2}).", "Column {0} size ({1}) does not match the column size found in the cache ({2}).");

		translations.put("Warning: ReplicateIgnoreDeletedErrors is set to true, an error occured in GETDELETED but was ignored.", "Warning: ReplicateIgnoreDeletedErrors is set to true, an error occured in GETDELETED but was ignored.");
		
		translations.put("Packet parsing error", "Packet parsing error");

		translations.put("Connection: PreLogin", "Connection: PreLogin");
		translations.put("Connection: TLS Negotiation Hello", "Connection: TLS Negotiation Hello");
	    translations.put("Connection: TLS Key Exchange", "Connection: TLS Key Exchange");
		translations.put("Connection: Application Data", "Connection: Application Data");
		translations.put("Connection: Login", "Connection: Login");
		translations.put("SQL Batch: {0}", "SQL Batch: {0}");
		translations.put("System Query: {0}", "System query: {0}");

		translations.put("RPCBatch: {0}", "RPCBatch: {0}");
		translations.put("Parameter: {0}", "Parameter: {0}");
		translations.put("Parameter: {0} - {1}", "Parameter: {0} - {1}");

		translations.put("SMP Request Raw: ", "SMP Request Raw: ");
		translations.put("SMP Request: {0}", "SMP Request: {0}");
		translations.put("TDS Request Raw(Fragment):", "TDS Request Raw(Fragment): ");
		translations.put("TDS Request Raw:", "TDS Request Raw: ");
		translations.put("TDS Request: {0}", "TDS Request: {0} ");

		translations.put("The SYN SMP packet is missed", "The SYN SMP packet is missed ");

		// The value uses a different wording from the key; the placeholders are kept in the same
		// order.
		translations.put("[Parameter Column:{0}, DataType:{1}, Value:{2}]", "Param @{0}: DataType: {1}, Value: {2}.");
		translations.put("Batch Processor: Prepared Parameters: {0}.", "Batch Processor: Prepared Parameters: {0}.");
		translations.put("Batch Processor: Preparing statement: [{0}].", "Batch Processor: Preparing statement: [{0}].");

		translations.put("Get last modified datetime from '{0}' cache table.", "Get last modified datetime from '{0}' cache table.");
		translations.put("The [{0}] cache table is locked.", "The [{0}] cache table is locked.");

	}

	@Override
	public String translate(String filter, String message) {
		String ret = message;

		if (filter.equals(LoggingSupport.DEFAULT_FILTER)) {
			String translation = translations.get(message);
			if (translation != null) {
				ret = translation;
			}
        }
		return ret;
	}

	public static String format(String message, Object... args) {
		return LoggingSupport.format(instance, message, args);
	}

	private Hashtable<String, String> translations = null;

	/**
	 * Shared instance used by format; translations are filled once, when the class loads.
	 */
	public static MessageTranslator instance = new MessageTranslator();
}
