package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SqlParserTest {

	private static ParsedStatement2 parse(String sql) {
		ParsedStatement2 statement = new StatementRequest(sql).getStatement();
		assertNull(statement.getError(), () -> sql + ": " + statement.getError());
		return statement;
	}

	@Test
	void parsesEachStatementKind() {
		ParsedStatement2 select = parse("SELECT a AS x, COUNT(*) n FROM cat.sch.t1 t WHERE a > 1 ORDER BY n DESC");
		SelectBuilder query = (SelectBuilder) select.getQuery();
		assertEquals(StatementType.SELECT, select.getType());
		assertEquals("t1", select.getRootQuery().getTableName());
		assertEquals("sch", query.getFrom().getSchema());
		assertEquals("cat", query.getFrom().getCatalog());
		assertEquals("t", query.getFrom().getAlias());
		assertEquals("a", query.getColumns().get(0).getName());
		assertEquals("x", query.getColumns().get(0).getAlias());
		assertEquals("COUNT", query.getColumns().get(1).getName());
		assertEquals("n", query.getColumns().get(1).getAlias());
		ComparisonExpr where = (ComparisonExpr) query.getWhere();
		assertEquals(ComparisonOperator.GREATER, where.getOperator());
		assertEquals("1", where.getRight().getLiteral().asString(null));
		assertEquals(SortDirection.Desc, query.getOrderBy().get(0).getDirection());
		assertEquals("n", ((ColumnRef) query.getOrderBy().get(0).getExpression()).getName());

		InsertStatement insert = (InsertStatement) parse("INSERT INTO t (a, b) VALUES (1, 'x'), (?, ?)").getQuery();
		assertEquals(StatementType.INSERT, insert.getStatementType());
		assertEquals("t", insert.getTableName());
		assertEquals("b", insert.getColumns().get(1).getName());
		assertEquals("x", insert.getColumns().get(1).getValue().getObject());
		assertEquals(2, insert.getValueRows().size());
		assertEquals(StatementType.UPSERT, parse("UPSERT INTO t (a) VALUES (1)").getType());

		ParsedStatement2 update = parse("UPDATE t SET a = 1, b = b + 1 WHERE id = @id");
		assertEquals(StatementType.UPDATE, update.getType());
		assertEquals("b", update.getQuery().getColumns().get(1).getName());
		assertTrue(update.getQuery().getColumns().get(1).getValue() instanceof BinaryExpr);
		assertEquals("id", ((ConstantNode) ((ComparisonExpr) update.getQuery().getWhere()).getRight()).getName());

		ParsedStatement2 delete = parse("DELETE FROM t WHERE a IS NOT NULL");
		assertEquals(StatementType.DELETE, delete.getType());
		assertEquals(ComparisonOperator.IS_NOT, ((ComparisonExpr) delete.getQuery().getWhere()).getOperator());

		CreateTableStatement create = (CreateTableStatement) parse("CREATE TABLE GoogleSpanner.Orders (Id INTEGER NOT NULL, Amount DECIMAL(10,2) DEFAULT 0, "
				+ "Name VARCHAR(100), PRIMARY KEY (Id))").getQuery();
		assertEquals(StatementType.CREATE, create.getStatementType());
		assertEquals("Orders", create.getTableName());
		assertEquals("GoogleSpanner", create.getSchemaName());
		ColumnDefinition id = create.getColumnDefinitions().get(0);
		ColumnDefinition amount = create.getColumnDefinitions().get(1);
		assertTrue(id.primaryKey && !id.nullable);
		assertEquals("DECIMAL", amount.dataType);
		assertEquals("10", amount.size);
		assertEquals("2", amount.scale);
		assertEquals("0", amount.defaultValue);
		assertEquals("100", create.getColumnDefinitions().get(2).size);

		ViewDefinition view = (ViewDefinition) parse("CREATE VIEW v SQL SECURITY INVOKER AS SELECT a FROM t").getQuery();
		assertEquals(StatementType.CREATEVIEW, view.getStatementType());
		assertTrue(view.isSqlSecurityInvoker());
		assertEquals("SELECT a FROM t", view.getQueryText());

		AlterTableStatement alter = (AlterTableStatement) parse("ALTER TABLE t ADD COLUMN c VARCHAR(10)").getQuery();
		assertEquals(StatementType.ALTERTABLE, alter.getStatementType());
		assertEquals(AlterAction.ADD_COLUMN, alter.getOperation().getAction());
		assertEquals("c", ((ColumnDefinition) alter.getOperation().getColumns().get(0)).name);
		assertEquals(AlterAction.DROP_COLUMN, ((AlterTableStatement) parse("ALTER TABLE t DROP COLUMN c").getQuery()).getOperation().getAction());
		assertTrue(((AlterTableStatement) parse("ALTER TABLE t RENAME COLUMN a TO b").getQuery()).getOperation() instanceof RenameColumn);
		AddConstraint key = (AddConstraint) ((AlterTableStatement) parse("ALTER TABLE t ADD PRIMARY KEY (a)").getQuery()).getOperation();
		assertEquals(ConstraintType.PRIMARY_KEY, key.getConstraint().getType());

		DropStatement drop = (DropStatement) parse("DROP VIEW IF EXISTS v").getQuery();
		assertEquals(StatementType.DROP, drop.getStatementType());
		assertEquals("VIEW", drop.getObjectType());

		StatementRequest call = new StatementRequest("{call proc(1, ?)}");
		assertTrue(call.getParsedStatement().isCall());
		assertEquals(2, ((CallStatement) call.getStatement().getQuery()).getArguments().size());
	}

	@Test
	void parsesNativeQueryAsFunctionSource() {
		SelectBuilder select = (SelectBuilder) parse("SELECT * FROM NativeQuery('SELECT 2')").getQuery();
		assertTrue(select.isSelectAll());
		MatcherContext from = select.getFrom();
		assertTrue(from.isFunction());
		assertEquals("NativeQuery", from.getName());
		ResultList args = from.getFunctionCall().getParameters();
		assertEquals(1, args.size());
		MatchResult inner = ((DataPage) args.get(0)).getConstant();
		assertEquals(DataType.STRING, inner.getDataType());
		assertEquals("SELECT 2", inner.getString(null));
	}

	@Test
	void badSqlGivesTheDriversError() {
		for (String sql : new String[] {"SELEC 1", "SELECT 'abc FROM t", "SELECT a FROM", "SELECT a FROM t WHERE", "INSERT INTO t (a, b) VALUES (1)", "SELECT a b c FROM t"}) {
			ParsedStatement2 statement = new StatementRequest(sql).getStatement();
			assertTrue(statement.getError() instanceof ProviderException, sql);
			assertTrue(statement.getError().getMessage().startsWith("Malformed SQL Statement"), sql);
		}
		assertEquals("Malformed SQL Statement: expected a statement but found 'SELEC' at position 0.",
				new StatementRequest("SELEC 1").getStatement().getError().getMessage());
	}

	@Test
	void expressionsKeepPrecedenceAndLayout() {
		SelectBuilder select = (SelectBuilder) parse("SELECT a + b * 2, -3, CASE WHEN a = 1 THEN 'x' ELSE 'y' END, CAST(a AS VARCHAR(20)), {fn UCASE(s)} "
				+ "FROM t JOIN u ON t.id = u.id WHERE NOT a IN (1, 2) AND s LIKE 'x%' OR b <> ? GROUP BY a HAVING COUNT(*) > ? "
				+ "UNION ALL SELECT a, b, c, d, e FROM v LIMIT 10 OFFSET 5").getQuery();
		BinaryExpr sum = (BinaryExpr) select.getColumns().get(0).getValue();
		assertEquals(BinaryOperator.PLUS, sum.getOperator());
		assertEquals(BinaryOperator.MULTIPLY, ((BinaryExpr) sum.getRight()).getOperator());
		assertEquals("-3", select.getColumns().get(1).getValue().getLiteral().asString(null));
		FunctionCall caseCall = (FunctionCall) select.getColumns().get(2);
		assertNull(caseCall.getArguments().get(0));
		assertEquals(4, caseCall.getArguments().size());
		FunctionCall cast = (FunctionCall) select.getColumns().get(3);
		assertEquals("VARCHAR", cast.getArguments().get(1).getLiteral().asString(null));
		assertEquals("20", cast.getArguments().get(2).getLiteral().asString(null));
		assertTrue(((FunctionCall) select.getColumns().get(4)).hasFnPrefix());

		AliasContext join = (AliasContext) select.getFrom();
		assertTrue(join.isJoin());
		assertEquals("INNER", join.getJoinType());
		CompoundExpr or = (CompoundExpr) select.getWhere();
		assertEquals(LogicalOperator.Or, or.getOperator());
		CompoundExpr and = (CompoundExpr) or.getConditions().get(0);
		assertTrue(((UnaryExpr) and.getConditions().get(0)).getOperand() instanceof InExpr);
		assertEquals(ComparisonOperator.LIKE, ((ComparisonExpr) and.getConditions().get(1)).getOperator());
		ConstantNode second = (ConstantNode) ((ComparisonExpr) select.getHaving()).getRight();
		assertEquals(2, second.getIndex().intValue(-1));
		assertEquals(1, select.getUnions().size());
		assertTrue(select.getUnions().get(0).isAll());
		assertEquals("10", select.getLimit().getLiteral().asString(null));
		assertEquals("5", select.getOffset().getLiteral().asString(null));
	}

	@Test
	void dialectHooksSeeTheirPartOfTheTokens() {
		Token[][] seen = new Token[1][];
		SqlParser dialect = new SqlParser() {
			@Override
			public AlterStatement parseAlterTable(ParsedStatement statement) throws Exception {
				seen[0] = statement.getTokens(3);
				return super.parseAlterTable(statement);
			}
		};
		ParsedStatement2 alter = new StatementRequest("ALTER TABLE t DROP PRIMARY KEY", dialect).getStatement();
		assertTrue(seen[0][0].matches("drop") && seen[0][1].matches("PRIMARY") && seen[0][2].matches("KEY"));
		assertEquals(AlterAction.DROP_PRIMARY_KEY, ((AlterTableStatement) alter.getQuery()).getOperation().getAction());
		Token[] tokens = new ParsedStatement("CREATE").getTokens(3);
		assertTrue(tokens[0].matches("CREATE") && tokens[1] == null && tokens[2] == null);
	}
}
