package AlraVex;

// The outermost query of a statement.
public class OuterQueryNode extends QueryNode {

	public OuterQueryNode(ConnectionContext scope) {
		super(scope);
	}
}
