package AlraVex;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * The options the rewrite rules run with: the functions they know, the functions an optimizer rule
 * leaves alone, and whether the items a rule adds are validated. The same options serve every
 * statement node.
 */
class RuleOptions {
	private final Hashtable<String, ColumnDescriptor> functions = new Hashtable<String, ColumnDescriptor>();
	private final boolean enabled;
	private final List<String> ignored;

	RuleOptions(boolean enabled, String... ignoredFunctions) {
		this.enabled = enabled;
		this.ignored = Arrays.asList(ignoredFunctions);
		add(null, true, true, "COUNT", "SUM", "MIN", "MAX");
		add(null, false, true, "AVG", "STRING_AGG", "ARRAY_AGG");
		add(null, true, false, "ABS", "CASE", "CAST", "COALESCE", "CONCAT", "IFNULL", "LENGTH", "LOWER", "ROUND", "SUBSTR", "TRIM", "UPPER");
		add("ARRAY", false, false, "SPLIT", "GENERATE_ARRAY");
	}

	private void add(String typeName, boolean scalar, boolean aggregate, String... names) {
		for (String name : names) {
			functions.put(name, new FunctionInfo(name, typeName, scalar, aggregate));
		}
	}

	RuleOptions resolverFor(QueryNode statement) {
		return this;
	}

	/**
	 * The function of the call, by its name as written or, unless caseSensitive, in any case; null
	 * when it is unknown.
	 */
	ColumnDescriptor findFunction(FunctionCall call, boolean caseSensitive) {
		String name = call.getName();
		return name == null ? null : functions.get(caseSensitive ? name : name.toUpperCase(Locale.ROOT));
	}

	boolean isEnabled() {
		return enabled;
	}

	boolean isIgnored(String functionName) {
		for (String name : ignored) {
			if (SettingsUtils.equalsIgnoreCase(name, functionName)) {
				return true;
			}
		}
		return false;
	}
}
