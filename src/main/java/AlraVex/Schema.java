package AlraVex;

// A schema known to the function context, with its definition.
public interface Schema {

	Object getDefinition();
}
