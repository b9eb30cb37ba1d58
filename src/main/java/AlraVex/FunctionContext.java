package AlraVex;

// The context functions are created in: it knows the schemas by name.
public interface FunctionContext {

	/** The named schema, or null when there is none. */
	Schema getSchema(String name);
}
