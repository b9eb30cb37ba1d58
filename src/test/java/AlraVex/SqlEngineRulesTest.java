package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SqlEngineRulesTest {

	private static SelectBuilder select(String sql) {
		ParsedStatement2 statement = new StatementRequest(sql).getStatement();
		assertNull(statement.getError());
		return (SelectBuilder) statement.getQuery();
	}

	private static PartialRewriter rewriter(String sql) {
		return new PartialRewriter(new StatementRequest(sql).getStatement(), null, new RuleOptions(true), null);
	}

	private static ConnectionState state(String sql) {
		return new ConnectionState(new StatementRequest(sql));
	}

	private static List<String> names(List<? extends ExpressionItem> items) {
		List<String> names = new ArrayList<String>();
		for (ExpressionItem item : items) {
			names.add(item.getName());
		}
		return names;
	}

	// The statement's SQL text, with the names in H2's quotes, run on H2 after the setup: the first column of each row.
	private static List<Object> runOnH2(QueryNode statement, String... setup) throws Exception {
		ExpressionRenderer renderer = ExpressionRenderer.create(new DdlDialect());
		renderer.setQuoting(new QuotingConfig("\"%s\"", "?", true, false, true, false, false));
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE"); Statement s = c.createStatement()) {
			for (String sql : setup) {
				s.execute(sql);
			}
			List<Object> values = new ArrayList<Object>();
			for (ResultSet rs = s.executeQuery(renderer.render(statement)); rs.next();) {
				values.add(rs.getObject(1));
			}
			return values;
		}
	}

	@Test
	void mockStatementPicksMocksAndWrapsStatements() throws Exception {
		PartialRewriter rewriter = rewriter("SELECT a, b FROM t WHERE a > 1 LIMIT 3");
		List<Class<?>> expected = Arrays.asList(FullMock.class, SelectResolver.class, UnionMock.class, SubSelectMock.class, LimitMock.class, OffsetMock.class,
				OrderByMock.class, HavingMock.class, GroupingMock.class, JoinMock.class, WhereMock.class, NoTableSelectListItemMock.class, SelectRewriter.class);
		for (PartialRewriter.MockType type : PartialRewriter.MockType.values()) {
			rewriter.rewrite(new RewriteResult(RewriteResult.Kind.Partial, type), false);
			assertEquals(expected.get(type.ordinal()), rewriter.getRewrites().get(0).getClass(), type.name());
		}
		assertNull(rewriter.getRewrites().get(0).getStatement(state("SELECT 1")));
		rewriter.rewrite(new RewriteResult(RewriteResult.Kind.Partial, PartialRewriter.MockType.Where), false);
		SelectBuilder unfiltered = (SelectBuilder) rewriter.getRewrites().get(0).getStatement(state("SELECT 1"));
		assertNull(unfiltered.getWhere());
		assertNull(unfiltered.getLimit());
		assertEquals("t", unfiltered.getTableName());
		// the server is asked for the parts of the item's value
		PartialRewriter items = rewriter("SELECT UPPER(a) + ARRAY_AGG(b) FROM t");
		items.rewrite(new RewriteResult(RewriteResult.Kind.Partial, PartialRewriter.MockType.SelectListItem), false);
		assertEquals("SELECT UPPER(a), b FROM t", ExpressionRenderer.create(new DdlDialect()).render(items.getRewrites().get(0).getStatement(state("SELECT 1"))));

		FunctionCall inner = select("SELECT * FROM NativeQuery('SELECT 2')").getFrom().getFunctionCall();
		ExpressionList<ExpressionItem> extra = new ExpressionList<ExpressionItem>();
		extra.add(new ColumnRef("x"));
		SelectBuilder wrapped = MockStatement.aliasedSelectWithList(select("SELECT a FROM t"), "T1", inner, extra);
		assertEquals("T1", ((WildcardAllFilter) wrapped.getColumns().get(0)).getMatcherContext().getAlias());
		assertEquals("x", wrapped.getColumns().get(1).getName());
		AliasContext from = (AliasContext) wrapped.getFrom();
		assertTrue(from.isDerived());
		assertEquals("T1", from.getAlias());
		assertSame(inner, from.getExpression());
		assertEquals(Arrays.asList(1), runOnH2(MockStatement.aliasedSelect(select("SELECT a FROM t"), "T1", select("SELECT a, b FROM t")), "CREATE TABLE t (a INT, b INT)", "INSERT INTO t VALUES (1, 2)"));

		// UPPER(a) is taken whole; ARRAY_AGG cannot be, so its argument b is taken, unless b lies
		// inside a boundary.
		Expression sum = select("SELECT UPPER(a) + ARRAY_AGG(b) FROM t").getColumns().get(0).getValue();
		ExpressionList<ExpressionItem> out = new ExpressionList<ExpressionItem>();
		MockStatement.collectNonNestedExpressions(sum, null, out, rewriter, false);
		assertEquals(Arrays.asList("UPPER", "b"), names(out));
		out.clear();
		MockStatement.collectNonNestedExpressions(sum, Arrays.<Object>asList(((BinaryExpr) sum).getRight()), out, rewriter, false);
		assertEquals(Arrays.asList("UPPER"), names(out));
		assertFalse(MockStatement.collectNonNestedExpressions(ConstantNode.nullValue(), null, out, rewriter, false));
		Expression unknown = select("SELECT FOO(a) FROM t").getColumns().get(0);
		assertEquals("The function 'FOO' is not supported.",
				assertThrows(ProviderException.class, () -> MockStatement.collectNonNestedExpressions(unknown, null, out, rewriter, false)).getMessage());

		String first = MockStatement.nextUniqueName("X");
		assertEquals("X" + (Integer.parseInt(first.substring(1)) + 1), MockStatement.nextUniqueName("X"));
	}

	@Test
	void selectRewriterSplitsSelectList() throws Exception {
		ConnectionState state = state("SELECT 1");
		PartialRewriter rewriter = rewriter("SELECT SUM(a) + 1 AS s, a, SUM(b), a AS a2, COUNT(c) FROM t");
		ExpressionList<ExpressionItem> items = rewriter.getStatementNode().getColumns();

		BinaryExpr sum = (BinaryExpr) items.get(0).getValue();
		Hashtable<ExpressionItem, ExpressionItem> replacements = new Hashtable<ExpressionItem, ExpressionItem>();
		ColumnRef n = new ColumnRef(null, "N", "N", null, false);
		replacements.put((ColumnRef) ((FunctionCall) sum.getLeft()).getArguments().get(0), n);
		BinaryExpr copy = (BinaryExpr) SelectRewriter.substitute(sum, replacements);
		assertNotSame(sum.getLeft(), copy.getLeft());
		assertSame(n, ((FunctionCall) copy.getLeft()).getArguments().get(0));
		assertSame(sum.getRight(), copy.getRight());
		// COUNT(DISTINCT UPPER(k)) over UPPER(k) from a derived table stays DISTINCT
		SelectBuilder distinct = select("SELECT COUNT(DISTINCT UPPER(k)) AS n FROM (SELECT UPPER(k) AS u FROM t) AS d");
		replacements.put((FunctionCall) ((FunctionCall) distinct.getColumns().get(0)).getArguments().get(0), new ColumnRef("u"));
		distinct.getColumns().set(0, (ExpressionItem) SelectRewriter.substitute(distinct.getColumns().get(0), replacements));
		assertEquals(Arrays.asList(3L), runOnH2(distinct, "CREATE TABLE t (k VARCHAR(1))", "INSERT INTO t VALUES ('a'), ('A'), ('b'), ('B'), ('c')"));

		// a and "a AS a2" share one generated name; SUM(b) takes the alias of the equal item
		// already referenced; COUNT(c) gets a name of its own and stays without DISTINCT.
		ExpressionList<ExpressionItem> list = new ExpressionList<ExpressionItem>();
		list.addAll(items.subList(1, 5));
		ExpressionList<ExpressionItem> referenced = new ExpressionList<ExpressionItem>();
		referenced.add(select("SELECT SUM(b) AS total FROM t").getColumns().get(0));
		AliasContext t = AliasContext.builder("t").build();
		Hashtable<ExpressionItem, ExpressionItem> aliases = SelectRewriter.buildAliasMap(state, rewriter, list, t, new ExpressionList<ExpressionItem>(), referenced, null, null, ClauseType.SelectListItem);
		String a = aliases.get(items.get(1)).getName();
		assertTrue(a.startsWith("HPC0123456789"));
		assertEquals(a, aliases.get(items.get(3)).getName());
		assertEquals("total", aliases.get(items.get(2)).getName());
		String count = aliases.get(items.get(4)).getName();
		assertNotEquals(a, count);
		FunctionCall generated = (FunctionCall) referenced.get(referenced.size() - 1);
		assertEquals(count, generated.getAlias());
		assertFalse(generated.isDistinct());
		// IN over other values is another item; an aggregate the function map lacks gets no name
		PartialRewriter in = rewriter("SELECT COALESCE(a IN (1, 2), FALSE), COALESCE(a IN (3), FALSE), AVG(x) FROM t");
		ExpressionList<ExpressionItem> inItems = in.getStatementNode().getColumns();
		Hashtable<String, String> sumOnly = new Hashtable<String, String>(Map.of("SUM", "SUM"));
		Hashtable<ExpressionItem, ExpressionItem> inAliases = SelectRewriter.buildAliasMap(state, in, inItems, t, new ExpressionList<ExpressionItem>(), new ExpressionList<ExpressionItem>(), sumOnly, null, ClauseType.SelectListItem);
		assertNotEquals(inAliases.get(inItems.get(0)).getName(), inAliases.get(inItems.get(1)).getName());
		assertNull(inAliases.get(inItems.get(2)));

		// COUNT inside, SUM outside
		PartialRewriter split = rewriter("SELECT COUNT(x) AS c, a AS a1, k FROM t");
		ExpressionList<ExpressionItem> selectList = new ExpressionList<ExpressionItem>();
		ExpressionList<ExpressionItem> extraItems = new ExpressionList<ExpressionItem>();
		Hashtable<String, String> functionMap = new Hashtable<String, String>();
		functionMap.put("COUNT", "SUM");
		AliasContext derived = AliasContext.builder("T").alias("T").build();
		assertTrue(SelectRewriter.expandSelectList(state, split, split.getStatementNode().getColumns(), derived, selectList, new ExpressionList<ExpressionItem>(), functionMap, extraItems));
		FunctionCall outer = (FunctionCall) selectList.get(0);
		assertEquals("SUM", outer.getName());
		assertEquals("c", outer.getAlias());
		ColumnRef inner = (ColumnRef) outer.getArguments().get(0);
		assertEquals("c", inner.getName());
		assertSame(derived, inner.getTable());
		assertEquals("a1", selectList.get(1).getName());
		assertEquals("k", selectList.get(2).getName());
		assertSame(split.getStatementNode().getColumns().get(0), extraItems.get(0));
		// AVG cannot be combined from parts
		PartialRewriter avg = rewriter("SELECT AVG(x) AS v FROM t");
		assertFalse(SelectRewriter.expandSelectList(state, avg, avg.getStatementNode().getColumns(), derived, new ExpressionList<ExpressionItem>(), new ExpressionList<ExpressionItem>(), functionMap, null));
		// SPLIT is neither scalar nor aggregate: its select resolves without an extra items list
		PartialRewriter parts = rewriter("SELECT SPLIT(s, ',') AS p FROM t");
		ExpressionList<ExpressionItem> partsList = new ExpressionList<ExpressionItem>();
		assertTrue(SelectRewriter.expandSelectList(state, parts, parts.getStatementNode().getColumns(), derived, partsList, new ExpressionList<ExpressionItem>(), null, null));
		assertEquals(1, partsList.size());
	}

	@Test
	void validateRefusesUnknownFunctionsAndMisplacedAggregates() throws Exception {
		PartialRewriter rewriter = rewriter("SELECT COUNT(a), FOO(b) FROM t");
		ExpressionList<ExpressionItem> items = rewriter.getStatementNode().getColumns();
		SettingsUtils.validate(items.get(0), rewriter, ClauseType.SelectListItem);
		assertEquals("The aggregate function 'COUNT' is not allowed in the Where clause.",
				assertThrows(ProviderException.class, () -> SettingsUtils.validate(items.get(0), rewriter, ClauseType.Where)).getMessage());
		assertThrows(ProviderException.class, () -> SettingsUtils.validate(items.get(1), rewriter, ClauseType.SelectListItem));
	}

	private static AbstractQueryState minMax(String sql) throws Exception {
		ConnectionState state = state(sql);
		return new MinMaxRewriter(state, new RuleOptions(true)).rewrite(state);
	}

	@Test
	void minMaxRewriterTurnsMinIntoOrderedSingleRowQuery() throws Exception {
		SelectBuilder outer = (SelectBuilder) minMax("SELECT MIN(price) AS lo FROM products p");
		FunctionCall min = (FunctionCall) outer.getColumns().get(0);
		assertEquals("MIN", min.getName());
		assertEquals("lo", min.getAlias());
		assertEquals("lo", ((BaseFilter) min.getArguments().get(0)).getName());
		AliasContext from = (AliasContext) outer.getFrom();
		assertEquals("p", from.getAlias());
		SelectBuilder inner = (SelectBuilder) from.getQuery();
		assertEquals("products", inner.getTableName());
		BaseFilter column = (BaseFilter) inner.getColumns().get(0);
		assertEquals("price", column.getName());
		assertEquals("lo", column.getAlias());
		assertEquals("p", column.getMatcherContext().getAlias());
		RowData sort = inner.getOrderBy().get(0);
		assertEquals("price", ((BaseFilter) sort.getExpression()).getName());
		assertEquals(SortDirection.Asc, sort.getDirection());
		assertTrue(sort.hasNullOrdering() && !sort.isNullsFirst());
		assertEquals("1", inner.getLimit().getLiteral().asString(null));

		SelectBuilder max = (SelectBuilder) ((AliasContext) ((SelectBuilder) minMax("SELECT MAX(price) FROM products")).getFrom()).getQuery();
		assertEquals(SortDirection.Desc, max.getOrderBy().get(0).getDirection());
		assertEquals("price", max.getColumns().get(0).getAlias());

		for (String sql : new String[] {"SELECT MIN(price) FROM products WHERE price > 1", "SELECT MIN(price) FROM products GROUP BY kind",
				"SELECT MIN(price) FROM products p JOIN kinds k ON p.kind = k.id", "SELECT MIN(price), MAX(price) FROM products",
				"SELECT MIN(price), MIN(cost) FROM products", "SELECT MIN(price), kind FROM products", "SELECT MIN(price + 1) FROM products"}) {
			assertNull(minMax(sql), sql);
		}
	}

	@Test
	void ifNullBecomesSearchedCase() throws Exception {
		IfNullToCaseRewriter rewriter = new IfNullToCaseRewriter();
		FunctionCall ifNull = (FunctionCall) select("SELECT IFNULL(x, 0) AS v FROM t").getColumns().get(0);
		assertTrue(rewriter.canResolve(ifNull));
		FunctionCall result = (FunctionCall) rewriter.resolve(ifNull);
		assertEquals("CASE", result.getName());
		assertEquals("v", result.getAlias());
		ExpressionList<Expression> args = result.getArguments();
		assertNull(args.get(0));
		ComparisonExpr when = (ComparisonExpr) args.get(1);
		assertEquals(ComparisonOperator.IS_NOT, when.getOperator());
		assertSame(ifNull.getArguments().get(0), when.getLeft());
		assertSame(ifNull.getArguments().get(0), args.get(2));
		assertSame(ifNull.getArguments().get(1), args.get(3));
		assertFalse(rewriter.canResolve(select("SELECT IFNULL(x) FROM t").getColumns().get(0)));
	}

	@Test
	void wrapSubExprRuleWrapsQueriesFilteringOnComputedAliases() throws Exception {
		List<Exception> errors = new ArrayList<Exception>();
		WrapSubExprRule rule = new WrapSubExprRule(new NamespaceDescription(), errors);
		SelectBuilder query = select("SELECT a + 1 AS x, b FROM t WHERE x > 2 AND b = 3 ORDER BY x LIMIT 5");
		assertTrue(rule.isApplicable(query));
		assertFalse(rule.isApplicable(new StatementRequest("DELETE FROM t").getStatement().getQuery()));
		rule.apply(query, new RuleContext());
		assertTrue(errors.isEmpty());
		assertTrue(query.isSelectAll());
		assertEquals("x", ((ColumnRef) ((ComparisonExpr) query.getWhere()).getLeft()).getName());
		assertEquals("x", ((ColumnRef) query.getOrderBy().get(0).getExpression()).getName());
		assertEquals("5", query.getLimit().getLiteral().asString(null));
		SelectBuilder inner = (SelectBuilder) ((AliasContext) query.getFrom()).getQuery();
		assertEquals("t", inner.getTableName());
		assertEquals("b", ((ColumnRef) ((ComparisonExpr) inner.getWhere()).getLeft()).getName());
		assertEquals("x", inner.getColumns().get(0).getAlias());
		assertTrue(inner.getOrderBy().isEmpty());
		assertNull(inner.getLimit());

		// the outer part reads kind and id, which the inner query returns too
		SelectBuilder total = select("SELECT price * qty AS total FROM t WHERE total > 10 OR kind = 'b' ORDER BY id");
		rule.apply(total, new RuleContext());
		assertEquals(Arrays.asList(15, 1), runOnH2(total, "CREATE TABLE t (id INT, price INT, qty INT, kind VARCHAR(1))",
				"INSERT INTO t VALUES (1, 2, 3, 'a'), (2, 5, 3, 'a'), (3, 1, 1, 'b')"));

		SelectBuilder plain = select("SELECT a + 1 AS x FROM t WHERE a > 2");
		rule.apply(plain, new RuleContext());
		assertEquals("t", plain.getTableName());
	}

	@Test
	void conditionMapCombinesMapsByAndAndOr() throws Exception {
		EvaluationContext context = new EvaluationContext();
		SqlContext sql = new SqlContext(Map.<String, Object>of("p", 5));
		ColumnKey ax = new ColumnKey("A", "x");
		ColumnKey by = new ColumnKey("B", "y");
		ConditionMap left = new ConditionMap(ax, new ConditionIndex(ax, new ConditionTerm(new TermValue(ax, ComparisonOperator.EQUAL, "1"))), context);
		ConditionMap right = new ConditionMap(ax, new ConditionIndex(ax, new ConditionTerm(new TermValue(ax, ComparisonOperator.EQUAL, "2"))), context, ConditionMap.Combiner.OR)
				.andWith(new ConditionMap(by, new ConditionIndex(by, new ConditionTerm(new TermValue(by, ComparisonOperator.LESS, new ConstantNode("@p")))), context), PropagationLevel.Optimized, sql);
		assertEquals(ConditionMap.Combiner.MIXED, right.getCombiner());

		ConditionMap and = left.andWith(right, PropagationLevel.Optimized, sql);
		assertEquals(Arrays.asList(ax, by), new ArrayList<ColumnKey>(and.keySet()));
		assertEquals(ConditionMap.Combiner.MIXED, and.getCombiner());
		assertEquals(1, and.get(ax).size());
		ConditionMap or = left.orWith(right, PropagationLevel.Optimized, sql);
		assertEquals(2, or.get(ax).size());
		assertEquals(ConditionMap.Combiner.MIXED, left.orWith(left, PropagationLevel.Optimized, sql).getCombiner());
		ConditionMap onlyOr = new ConditionMap(ax, left.get(ax), context, ConditionMap.Combiner.OR);
		assertEquals(ConditionMap.Combiner.OR, onlyOr.orWith(onlyOr, PropagationLevel.Optimized, sql).getCombiner());
		assertEquals(ConditionMap.Combiner.OR, onlyOr.orWith(new ConditionMap(by, right.get(by), context, ConditionMap.Combiner.OR), PropagationLevel.Optimized, sql).getCombiner());
		assertThrows(IllegalStateException.class, () -> left.andWith(right, PropagationLevel.None, sql));

		// the bound parameter takes its value; an unbound one leaves B.y unrestricted
		assertEquals(5, and.resolve(PropagationLevel.Optimized, sql).get(by).iterator().next().iterator().next().getValue());
		assertEquals(Arrays.asList(ax), new ArrayList<ColumnKey>(and.resolve(PropagationLevel.Optimized, new SqlContext(Map.of())).keySet()));
		// B.y < @p gives no value to propagate; alone it prunes the whole map away
		assertEquals(2, and.prune(PropagationLevel.Optimized).size());
		assertEquals(Arrays.asList(ax), new ArrayList<ColumnKey>(and.prune(PropagationLevel.ValuePropagation).keySet()));
		assertNull(new ConditionMap(by, right.get(by), context).prune(PropagationLevel.ValuePropagation));
	}

	static class Source extends RowSourceNode {
		int created;

		Source() {
			super(null, "source", null);
		}

		@Override
		protected RowWindow createWindow(int size) {
			created++;
			return super.createWindow(size);
		}

		@Override
		protected RowWindow createStrategy(NodeContext nodeContext) {
			return new RowWindow(3);
		}

		@Override
		protected RowBatch fetchRows(QueryContext queryContext, RowWindow rowWindow) {
			RowBatch rows = new RowBatch();
			for (int i = 0; i < rowWindow.getSize(); i++) {
				rows.add(new Object[] {i});
			}
			return rows;
		}

		@Override
		protected RowBatch fetchRowsForward(QueryContext queryContext, RowWindow rowWindow) {
			RowBatch rows = new RowBatch();
			rows.add(new Object[] {"next"});
			return rows;
		}
	}

	@Test
	void rowSourceNodeKeepsWindowAndChildren() throws Exception {
		Source node = new Source();
		RowWindow window = node.getWindow(10, 0);
		assertSame(window, node.getWindow(10, 4));
		assertNotSame(window, node.getWindow(20, 0));
		assertEquals(20, node.getCount());
		assertEquals(1, node.created);

		Source a = new Source();
		Source b = new Source();
		Source c = new Source();
		node.replaceChild(null, a);
		node.replaceChild(null, b);
		node.replaceChild(a, c);
		assertEquals(Arrays.asList(c, b), node.getChildren());
		assertTrue(node.isComplete());
		node.replaceChild(null, () -> false);
		assertFalse(node.isComplete());

		node.setContext(new NodeContext());
		assertEquals(3, node.getCount());
		assertEquals(3, node.readRows(new QueryContext()).size());
		assertEquals("next", node.nextRows(new QueryContext()).get(0)[0]);
	}

	@Test
	void valueListAndWildcardMatch() {
		ValueList list = new ValueList();
		assertEquals("", list.getAttribute("a"));
		assertTrue(list.matchesValue("b"));
		list.addValue("a");
		list.addAttribute("b", "x");
		list.addAttribute("c", "");
		assertEquals("x", list.getAttribute("b"));
		assertNull(list.getAttribute("c"));
		assertTrue(list.matchesValue("c"));
		assertFalse(list.matchesValue("d"));
		assertFalse(list.matchesValue(""));
		list.setMatchesEmpty(true);
		assertTrue(list.matchesValue(""));

		ValueList other = new ValueList();
		for (String value : new String[] {"x", "y", "z"}) {
			other.addValue(value);
		}
		assertTrue(list.sameAs(other));
		other.setIndex(2);
		assertFalse(list.sameAs(other));

		AliasContext table = AliasContext.builder("t").alias("u").build();
		WildcardAllFilter all = new WildcardAllFilter(table);
		assertTrue(all.matches("*"));
		assertFalse(all.matches("a"));
		assertFalse(all.matches(null));
		assertSame(table, ((WildcardAllFilter) all.clone()).getMatcherContext());
	}

	@Test
	void rowFetcherRunsThePlanForTheRow() throws Exception {
		List<Object> calls = new ArrayList<Object>();
		PlanResult result = new PlanResult();
		RewriteResult[] analysis = {new RewriteResult(RewriteResult.Kind.None, PartialRewriter.MockType.None)};
		PlanContext plan = new PlanContext(null, new RuleOptions(true)) {
			@Override
			public RewriteResult analyze(ConnectionState request) {
				return analysis[0];
			}

			@Override
			public PlanResult execute(ConnectionState session, int row, boolean shared) {
				calls.addAll(Arrays.asList(session, row, shared));
				return result;
			}
		};
		ConnectionState session = state("SELECT MIN(price) AS lo FROM products");
		assertSame(result, new RowFetcher(plan, session, true).fetchRow(3));
		assertEquals(Arrays.asList(session, 3, false), calls);

		// MinMaxRewriter plans only what the server can run, fully or with a complete partial rewrite
		MinMaxRewriter rule = new MinMaxRewriter(session, new RuleOptions(true));
		assertNull(rule.planQuery(plan, session, false));
		analysis[0] = new RewriteResult(RewriteResult.Kind.Partial, PartialRewriter.MockType.None);
		assertNull(rule.planQuery(plan, session, false));
		analysis[0] = new RewriteResult(RewriteResult.Kind.Partial, PartialRewriter.MockType.OrderBy);
		calls.clear();
		rule.planQuery(plan, session, true).fetchRow(0);
		assertEquals(Arrays.asList(session, 0, true), calls);
		assertTrue(((SelectBuilder) session.getStatementRequest().getStatement().getQuery()).getFrom().isSubquery());
	}

	@Test
	void procedureParameterTableBuildsQueriesAndReadsRows() throws Exception {
		ProcedureParameterTable table = new ProcedureParameterTable(AliasContext.builder("ProcedureParameters").build());
		MetadataQuery columns = table.getProcedureColumns("c", null, "p");
		SelectBuilder select = (SelectBuilder) columns.getStatement().getQuery();
		assertEquals("ProcedureParameters", select.getTableName());
		assertEquals(17, select.getColumns().size());
		assertEquals("Index", ((ColumnRef) select.getOrderBy().get(0).getExpression()).getName());
		List<String> parameters = new ArrayList<String>();
		for (Expression condition : ((CompoundExpr) select.getWhere()).getConditions()) {
			ComparisonExpr equal = (ComparisonExpr) condition;
			parameters.add(((ColumnRef) equal.getLeft()).getName() + "=@" + ((ConstantNode) equal.getRight()).getName());
		}
		assertEquals(Arrays.asList("CatalogName=@CatalogName", "ProcedureName=@ProcedureName"), parameters);
		assertEquals(2, columns.getParameters().size());
		assertEquals("p", columns.getParameters().get(1).getValue());
		assertNull(((SelectBuilder) table.getProcedureColumns(null, null, null).getStatement().getQuery()).getWhere());

		assertNull(((SelectBuilder) table.getProcedures(null, null, null).getStatement().getQuery()).getWhere());
		MetadataQuery procedures = table.getProcedures(null, "s", null);
		SelectBuilder procedure = (SelectBuilder) procedures.getStatement().getQuery();
		assertTrue(procedure.isDistinct());
		ComparisonExpr schema = (ComparisonExpr) ((CompoundExpr) procedure.getWhere()).getConditions().get(0);
		assertEquals("s", schema.getRight().getLiteral().asString(null));
		assertTrue(procedures.getParameters().isEmpty());

		InsertStatement insert = (InsertStatement) table.getResultSetQuery().getQuery();
		assertEquals(20, insert.getColumns().size());
		assertEquals("p0", ((ConstantNode) insert.getColumns().get(0).getValue()).getName());
		assertEquals("Edition", ((ConstantNode) insert.getColumns().get(19).getValue()).getName());

		Object[][] rows = {{1, "id", "c", "s", "p", "n", 1, null, null, 10, null, null, true, "INT64", null, "Mode=IN; Kind", "2024-01-01"}};
		ResultCursor cursor = new ResultCursor() {
			int row = -1;

			public boolean next() {
				return ++row < rows.length;
			}

			public Object getObject(int index) {
				return rows[row][index];
			}

			public Object getObjectAs(int index, int sqlType) {
				return rows[row][index];
			}

			public ColumnMetadata[] getColumns() {
				return null;
			}

			public long getUpdateCount() {
				return -1;
			}

			public void close() {
			}
		};
		TableInfoRow[] read = table.readProcedureColumns(cursor);
		assertEquals(1, read.length);
		TableInfoRow parameter = read[0];
		assertEquals("n", parameter.parameterName);
		assertEquals(12, parameter.dataType);
		assertEquals(255, parameter.columnSize);
		assertEquals(10, parameter.precision);
		assertEquals(0, parameter.scale);
		assertTrue(parameter.nullable);
		assertTrue(parameter.required);
		assertEquals("IN", parameter.extraInfo.get("Mode"));
		assertEquals("", parameter.extraInfo.get("Kind"));
	}
}
