package AlraVex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A partial rewrite of a statement: the statement, the schema provider, the rule options and the
 * plan it rewrites for, the part of the query the driver computes itself (the mock type), the items
 * registered for each clause, and the mock statements that rewrite makes.
 */
public class PartialRewriter {
	private final ParsedStatement2 statement;
	private final Object dialect;
	private final RuleOptions options;
	private final PlanBuilder metadata;
	private MockType mockType = MockType.None;
	private final Hashtable<ClauseType, List<Object>> clauses = new Hashtable<ClauseType, List<Object>>();
	private final List<MockStatement> rewrites = new ArrayList<MockStatement>();

	PartialRewriter(ParsedStatement2 statement, Object dialect, RuleOptions options, PlanBuilder metadata) {
		this.statement = statement;
		this.dialect = dialect;
		this.options = options;
		this.metadata = metadata;
	}

	public QueryNode getStatementNode() {
		return statement.getRootQuery();
	}

	RuleOptions getFunctionCatalog() {
		return options;
	}

	public MockType getMockType() {
		return mockType;
	}

	public Object getDialect() {
		return dialect;
	}

	RuleOptions getOptions() {
		return options;
	}

	public PlanBuilder getMetadata() {
		return metadata;
	}

	public void putClause(Object item, ClauseType clause) {
		clauses.computeIfAbsent(clause, c -> new ArrayList<Object>()).add(item);
	}

	/**
	 * The items registered for the clause, or null when there are none.
	 */
	public List getClause(ClauseType clause) {
		return clauses.get(clause);
	}

	/**
	 * Takes the part of the query that the analysis left to the driver and makes its mock
	 * statement; unless append, the mocks of an earlier rewrite are dropped first.
	 */
	public void rewrite(RewriteResult plan, boolean append) {
		if (!append) {
			rewrites.clear();
		}
		mockType = plan.getMockType();
		rewrites.add(MockStatement.of(this));
	}

	public List<MockStatement> getRewrites() {
		return rewrites;
	}

	/**
	 * True when every part left to the driver has a mock statement of its own; with allowFallback,
	 * a part that fell back to SelectRewriter counts as well.
	 */
	public boolean isComplete(boolean allowFallback) {
		for (MockStatement rewrite : rewrites) {
			if (!allowFallback && rewrite.getClass() == SelectRewriter.class) {
				return false;
			}
		}
		return !rewrites.isEmpty();
	}

	/**
	 * Nested when the expression lies inside the boundary expression, at any depth.
	 */
	public static Nesting nestingOf(Expression expression, Object boundary) {
		if (boundary instanceof Expression) {
			for (Expression child : ExpressionWalker.children((Expression) boundary)) {
				if (child == expression || nestingOf(expression, child) == Nesting.Nested) {
					return Nesting.Nested;
				}
			}
		}
		return Nesting.NotNested;
	}

	/**
	 * The part of a query that the driver computes itself; None when there is no such part.
	 */
	public static enum MockType {
		Full,
		SelectListItem,
		Union,
		SubSelect,
		Limit,
		Offset,
		OrderBy,
		Having,
		Grouping,
		Join,
		Where,
		NoTableSelectListItem,
		None
	}

	public static enum Nesting {
		NotNested,
		Nested
	}
}
