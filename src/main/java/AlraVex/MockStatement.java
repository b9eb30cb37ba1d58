/*
 * Base for statement mocks: of() picks the subclass from a PartialRewriter's mock type, and each
 * subclass builds its query state in buildStatement, which getStatement runs and caches per
 * instance. Static helpers resolve functions through the rewriter's function catalog, wrap an
 * inner statement in an aliased derived-table SELECT, gather unnested expressions into a select
 * list, and issue unique names from one class-wide counter.
 */
package AlraVex;

import java.util.Iterator;
import java.util.List;

public abstract class MockStatement {
   private final PartialRewriter context;
   private AbstractQueryState mockedStatement;
   /**
    * Shared by every instance and touched only in the synchronized nextUniqueName, so names drawn
    * within one class loader never repeat.
    */
   private static int idCounter = 1000;

   public MockStatement(PartialRewriter context) {
      this.context = context;
   }

   public AbstractQueryState getStatement(ConnectionState connState) throws Exception {
      // A null result from buildStatement stays in the field, so the next call builds again; a
      // non-null one is returned on every later call whatever connState is passed.
      if (this.mockedStatement == null) {
         this.mockedStatement = this.createStatement(connState);
      }

      return this.mockedStatement;
   }

   private AbstractQueryState createStatement(ConnectionState connState) throws Exception {
      AbstractQueryState statement = this.buildStatement(this.context, connState);
      if (statement != null) {
         TraceSupport.getTracer(connState).trace(TraceMessage.of("Mocking statement created by " + this + " : " + statement), TraceCategory.COMMENTS);
      }

      return statement;
   }

   protected abstract AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception;

   // A copy of the rewriter's statement when it is a SELECT, else null.
   static SelectBuilder selectCopy(PartialRewriter rewriter) {
      QueryNode statement = rewriter.getStatementNode();
      return statement instanceof SelectBuilder ? (SelectBuilder) statement.clone() : null;
   }

   public boolean isMockEnabled() {
      return false;
   }

   protected static ColumnDescriptor resolveFunction(FunctionCall functionNode, PartialRewriter context) throws Exception {
      RuleOptions functionResolver = lookupFunctions(context);
      return functionResolver.findFunction(functionNode, false);
   }

   protected static RuleOptions lookupFunctions(PartialRewriter context) {
      QueryNode stmtNode = context.getStatementNode();
      return context.getFunctionCatalog().resolverFor(stmtNode);
   }

   static SelectBuilder aliasedSelect(SelectBuilder select, String derivedTableAlias, Expression innerStatement) {
      // With an empty list, the outer SELECT's only item is the wildcard.
      return aliasedSelectWithList(select, derivedTableAlias, innerStatement, new ExpressionList<ExpressionItem>());
   }

   static SelectBuilder aliasedSelectWithList(SelectBuilder select, String derivedTableAlias, Expression innerStatement, ExpressionList<ExpressionItem> selectList) {
      // The wildcard entry gets alias.clone() rather than alias itself and goes in at index 0,
      // ahead of any items already in selectList.
      AliasContext alias = AliasContext.from(select).withAlias(derivedTableAlias).build();
      selectList.add(0, new WildcardAllFilter((AliasContext)alias.clone()));
      SelectBuilder combiningSelect = new SelectBuilder(select.getContext());
      combiningSelect.setSelectList(selectList);
      combiningSelect.setAlias(alias);
      combiningSelect.setFrom(innerStatement);
      return combiningSelect;
   }

   /**
    * Walks the tree through function arguments and binary, comparison, unary and array operands,
    * adding to selectList each ExpressionItem that lies within no nesting boundary and under no
    * non-scalar function. nested asks for a boundary check, and each child gets the negation of
    * its parent's result. Example: for SUM(price) with SUM non-scalar, SUM returns false and price
    * is checked with nested true, then added if it is an ExpressionItem outside every boundary.
    */
   static boolean collectNonNestedExpressions(Expression expression, final List<Object> nestingBoundaries, final ExpressionList<ExpressionItem> selectList, PartialRewriter context, boolean nested) throws Exception {
      // Constants and parameters are never collected and return false.
      if (!(expression instanceof ConstantNode) && !(expression instanceof ParameterExpr)) {
         boolean nonNested = true;
         // Boundaries are checked only when the caller marked this level nested and a list was
         // given; one match with any nesting other than NotNested is enough.
         if (nested && nestingBoundaries != null) {
            Iterator boundaries = nestingBoundaries.iterator();

            while(boundaries.hasNext()) {
               Object nestingBoundary = boundaries.next();
               if (PartialRewriter.nestingOf(expression, nestingBoundary) != PartialRewriter.Nesting.NotNested) {
                  nonNested = false;
                  break;
               }
            }
         }

         if (expression instanceof FunctionCall) {
            ColumnDescriptor functionDescriptor = resolveFunction((FunctionCall)expression, context);
            // An unresolvable function stops the whole walk with an SQL-category error naming it.
            if (functionDescriptor == null) {
               throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported.", new Object[]{((FunctionCall)expression).getName()});
            }

            // A non-scalar function counts as nested, so its arguments are walked with nested set
            // and checked against the boundaries.
            if (!functionDescriptor.isScalar()) {
               nonNested = false;
            }
         }

         // Child results are ignored; a node of any other kind reaching this branch is neither
         // collected nor descended into.
         if (!nonNested || !(expression instanceof ExpressionItem)) {
            if (expression instanceof FunctionCall) {
               for (Expression childExpr : ((FunctionCall)expression).getArguments()) {
                  boolean nestChange = !nonNested;
                  collectNonNestedExpressions(childExpr, nestingBoundaries, selectList, context, nestChange);
               }
            } else if (expression instanceof BinaryExpr) {
               collectNonNestedExpressions(((BinaryExpr)expression).getLeft(), nestingBoundaries, selectList, context, !nonNested);
               collectNonNestedExpressions(((BinaryExpr)expression).getRight(), nestingBoundaries, selectList, context, !nonNested);
            } else if (expression instanceof ComparisonExpr) {
               collectNonNestedExpressions(((ComparisonExpr)expression).getLeft(), nestingBoundaries, selectList, context, !nonNested);
               collectNonNestedExpressions(((ComparisonExpr)expression).getRight(), nestingBoundaries, selectList, context, !nonNested);
            } else if (expression instanceof UnaryExpr) {
               collectNonNestedExpressions(((UnaryExpr)expression).getOperand(), nestingBoundaries, selectList, context, !nonNested);
            } else if (expression instanceof ArrayExpr) {
               Expression[] elements = ((ArrayExpr)expression).getElements();
               for (Expression elementExpr : elements) {
                  boolean nestChange = !nonNested;
                  collectNonNestedExpressions(elementExpr, nestingBoundaries, selectList, context, nestChange);
               }
            }

            return nonNested;
         } else {
            selectList.add((ExpressionItem)expression);
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Any mock type without its own case gets a SelectRewriter, and a null type makes the enum
    * switch throw NullPointerException.
    */
   public static MockStatement of(PartialRewriter mock) {
      switch(mock.getMockType()) {
      case Full:
         return new FullMock(mock);
      case SelectListItem:
         return new SelectResolver(mock);
      case Union:
         return new UnionMock(mock);
      case SubSelect:
         return new SubSelectMock(mock);
      case Limit:
         return new LimitMock(mock);
      case Offset:
         return new OffsetMock(mock);
      case OrderBy:
         return new OrderByMock(mock);
      case Having:
         return new HavingMock(mock);
      case Grouping:
         return new GroupingMock(mock);
      case Join:
         return new JoinMock(mock);
      case Where:
         return new WhereMock(mock);
      case NoTableSelectListItem:
         return new NoTableSelectListItemMock(mock);
      default:
         return new SelectRewriter(mock);
      }
   }

   /**
    * The counter is appended and then advanced: with prefix "T" the first call gives "T1000", the
    * next "T1001".
    */
   public static synchronized String nextUniqueName(String prefix) {
      return prefix + idCounter++;
   }

}
