package AlraVex;

/**
 * What the analysis of a statement found: whether the server can run all of it, none of it, or
 * all but one part, which the driver then computes itself (the mock type).
 */
public class RewriteResult {
	private final Kind kind;
	private final PartialRewriter.MockType mockType;

	public RewriteResult(Kind kind, PartialRewriter.MockType mockType) {
		this.kind = kind;
		this.mockType = mockType;
	}

	public Kind getKind() {
		return kind;
	}

	public PartialRewriter.MockType getMockType() {
		return mockType;
	}

	public static enum Kind {
		Full,
		Partial,
		None
	}
}
