package AlraVex;

import java.util.Hashtable;
import java.util.List;

/**
 * Static helpers for rewriting select lists: cloning expressions, matching equal expressions and
 * mapping them to generated column names.
 */
public class SelectRewriter extends MockStatement {
	
	/**
	 * Constructor.
	 * 
	 * @param rewriter the original query
	 */
	public SelectRewriter(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		return null;
	}
	
	/**
	 * Checks the first, second and third parts of the alias context.
	 * 
	 * @param aliasContext the context to check
	 * @return the result of the check
	 */
	protected static boolean isCompatible(AliasContext aliasContext) {
		return TypeUtils.resolve(aliasContext.getFirst(), aliasContext.getSecond(), aliasContext.getThird());
	}
	
	/**
	 * Does a deep cloning and replacement of expressions and their subnodes. 
	 * 
	 * @param expr the original expression
	 * @param replacements a mapping of expressions that should be replaced
	 * @return a cloned expression with any applicable replacements
	 */
	protected static Expression substitute(Expression expr, Hashtable<ExpressionItem, ExpressionItem> replacements) {
		// The replacement lookup runs before the type dispatch, so a mapped item is returned as it
		// is and its subnodes are never visited. Lookup uses the item as a Hashtable key, so it
		// depends on that type's equals and hashCode.
		if (expr instanceof ExpressionItem && replacements.containsKey(expr)) {
			return replacements.get(expr);
		}
		
		// Constants and parameters are returned as the same instances rather than copies.
		if (expr instanceof ConstantNode || expr instanceof ParameterExpr) {
			return expr;
		} else if (expr instanceof FunctionCall) {
			FunctionCall call = (FunctionCall)expr;
			ExpressionList args = new ExpressionList();
			
			for (Expression arg : call.getArguments()) {
				arg = substitute(arg, replacements);
				args.add(arg);
			}
			
			// A call keeps its distinct flag and order-by (a window call its window too), and only
			// its arguments are rebuilt.
			if (call instanceof WindowFunctionCall) {
				return new WindowFunctionCall(call.getName(), call.getAlias(), args, call.isDistinct(), call.getOrderBy(), ((WindowFunctionCall)call).getWindow());
			} else {
				return new FunctionCall(call.getName(), call.getAlias(), args, call.isDistinct(), call.getOrderBy());
			}
		} else if (expr instanceof BinaryExpr) {
			BinaryExpr binary = (BinaryExpr)expr;
			Expression left = substitute(binary.getLeft(), replacements);
			Expression right = substitute(binary.getRight(), replacements);
			
			return new BinaryExpr(left, binary.getOperator(), right);
		} else if (expr instanceof ComparisonExpr) {
			ComparisonExpr comparison = (ComparisonExpr)expr;
			Expression left = substitute(comparison.getLeft(), replacements);
			Expression right = substitute(comparison.getRight(), replacements);
			
			return new ComparisonExpr(left, comparison.getOperator(), right);
		} else if (expr instanceof UnaryExpr) {
			UnaryExpr unary = (UnaryExpr)expr;
			Expression operand = substitute(unary.getOperand(), replacements);
			
			// The new node is built from the operand only.
			return new UnaryExpr(operand);
		} else if (expr instanceof ArrayExpr) {
			ArrayExpr array = (ArrayExpr)expr;
			// Elements are rewritten in place by position, so their order is preserved.
			Expression[] elements = new Expression[array.getElements().length];
			int i = 0;
			
			for (Expression element : array.getElements()) {
				element = substitute(element, replacements);
				elements[i++] = element;
			}
			
			return new ArrayExpr(elements);
		} else {
			// Any other node type is returned without copying, so the result can share nodes with
			// the input.
			return expr;
		}
	}
	
	/**
	 * Finds an expression item that is equivalent to the target expression item.
	 * 
	 * @param item the search criteria
	 * @param items a list of expression items to search
	 * @return the matched item  
	 */
	private static ExpressionItem findMatchingItem(ExpressionItem item, ExpressionList<ExpressionItem> items) {
		// Returns the first hit in list order. A match on alias is accepted unless both sides are
		// function calls, which must instead match structurally.
		for (ExpressionItem match : items) {
			if (SettingsUtils.equalsIgnoreCase(match.getAlias(), item.getName()) && (!(match instanceof FunctionCall) || !(item instanceof FunctionCall))) {
				return match;
			} else if (sameExpression(match, item)) {
				return match;
			}
		}
		
		return null;
	}
	
	/**
	 * Determines whether two expressions are equivalent.
	 * 
	 * @param left the first expression
	 * @param right the second expression
	 * @return true if both expressions are equivalent
	 */
	private static boolean sameExpression(Expression left, Expression right) {
		if (left instanceof ColumnRef && right instanceof ColumnRef) {
			// Column names are compared case-insensitively, and the table is not compared.
			return SettingsUtils.equalsIgnoreCase(((ColumnRef)left).getName(), ((ColumnRef)right).getName());
		} else if (left instanceof FunctionCall && right instanceof FunctionCall) {
			FunctionCall leftCall = (FunctionCall)left;
			FunctionCall rightCall = (FunctionCall)right;
			
			if (!SettingsUtils.equalsIgnoreCase(leftCall.getName(), rightCall.getName())) {
				return false;
			} else {
				ExpressionList leftArgs = leftCall.getArguments();
				ExpressionList rightArgs = rightCall.getArguments();
				
				if (leftArgs.size() != rightArgs.size()) {
					return false;
				}
				
				for (int i = 0; i < leftArgs.size(); i ++) {
					if (!sameExpression((Expression)leftArgs.get(i), (Expression)rightArgs.get(i))) {
						return false;
					}
				}
				
				return true;
			}
		} else if (left instanceof InExpr && right instanceof InExpr) { 
			InExpr leftIn = (InExpr)left;
			InExpr rightIn = (InExpr)right;
			
			// The left operands, the NOT flags and the listed values must all agree.
			if (leftIn.isNot() != rightIn.isNot() || leftIn.getValues().size() != rightIn.getValues().size() || !sameExpression(leftIn.getLeft(), rightIn.getLeft())) {
				return false;
			}
			
			for (int i = 0; i < leftIn.getValues().size(); i ++) {
				if (!sameExpression(leftIn.getValues().get(i), rightIn.getValues().get(i))) {
					return false;
				}
			}
			
			return true;
		} else if (left instanceof ConstantNode && right instanceof ConstantNode) {
			ConstantNode leftConst = (ConstantNode)left;
			ConstantNode rightConst = (ConstantNode)right;
			
			// Two parameters are equal when index, name and default value all agree.
			if (leftConst.isParameter() && rightConst.isParameter()) {
				if (leftConst.getIndex() != rightConst.getIndex()) {
					return false;
				} else if (!SettingsUtils.equalsIgnoreCase(leftConst.getName(), rightConst.getName())) {
					return false;
				} else if (leftConst.getDefaultValue() == null ? rightConst.getDefaultValue() == null : leftConst.getDefaultValue().equals(rightConst.getDefaultValue())) {
					return true;
				} else {
					return false;
				}
			} else {
				LiteralValue leftLit = leftConst.getLiteral();
				LiteralValue rightLit = rightConst.getLiteral();
				
				// Literals need the same type and equal values. Two null values count as equal.
				return (leftLit.getType() == rightLit.getType() && (leftLit.getValue() == null ? rightLit.getValue() == null : leftLit.getValue().equals(rightLit.getValue())));
			}
		} else if (left instanceof BinaryExpr && right instanceof BinaryExpr) {
			return ((BinaryExpr)left).getOperator() == ((BinaryExpr)right).getOperator() && sameExpression(((BinaryExpr)left).getLeft(), ((BinaryExpr)right).getLeft()) && sameExpression(((BinaryExpr)left).getRight(), ((BinaryExpr)right).getRight());
		} else if (left instanceof ComparisonExpr && right instanceof ComparisonExpr) {
			return ((ComparisonExpr)left).getOperator() == ((ComparisonExpr)right).getOperator() && sameExpression(((ComparisonExpr)left).getLeft(), ((ComparisonExpr)right).getLeft()) && sameExpression(((ComparisonExpr)left).getRight(), ((ComparisonExpr)right).getRight());
		} else if (left instanceof UnaryExpr && right instanceof UnaryExpr) {
			UnaryExpr leftUnary = (UnaryExpr)left;
			UnaryExpr rightUnary = (UnaryExpr)right;
			
			// Only the operands are compared.
			return sameExpression(leftUnary.getOperand(), rightUnary.getOperand());
		} else if (left instanceof ArrayExpr && right instanceof ArrayExpr) {
			ArrayExpr leftArray = (ArrayExpr)left;
			ArrayExpr rightArray = (ArrayExpr)right;
			
			if (leftArray.getElements().length != rightArray.getElements().length) {
				return false;
			} else {
				for (int i = 0; i < leftArray.getElements().length; i ++) {
					if (!sameExpression(leftArray.getElements()[i], rightArray.getElements()[i])) {
						return false;
					}
				}
				
				return true;
			}
		} else {
			// Nodes of different kinds, or of kinds not listed here, are never equal.
			return false;
		}
	}
	
	/**
	 * Generates a new expression item with a generated alias.
	 * 
	 * @param item the original expression
	 * @return a new expression with an alias
	 */
	private static ExpressionItem withGeneratedAlias(ExpressionItem item) {
		// Each call draws a fresh name, so two calls never share an alias.
		String alias = nextUniqueName("HPC0123456789");
		
		if (item instanceof WindowFunctionCall) {
			return new WindowFunctionCall(item.getName(), alias, (ExpressionList)((FunctionCall)item).getArguments().clone(), ((FunctionCall)item).isDistinct(), ((WindowFunctionCall)item).getOrderBy(), ((WindowFunctionCall)item).getWindow());
		} else if (item instanceof FunctionCall) {
			return new FunctionCall(item.getName(), alias, (ExpressionList)((FunctionCall)item).getArguments().clone(), ((FunctionCall)item).isDistinct(), ((FunctionCall)item).getOrderBy());
		} else if (item instanceof ColumnRef) {
			return new ColumnRef(item.getTable(), item.getName(), alias, item.getDescriptor(), true);
		} else {
			// Other item types keep their alias and are only cloned.
			return (ExpressionItem)item.clone();
		}
	}
	
	/**
	 * Adds supporting fields to the expression item list while determining if additional expansion is supported. 
	 * 
	 * @param connState the connection state
	 * @param rewriter the original query
	 * @param item the expression item to expand
	 * @param aliasable true if the item is potentially aliased
	 * @param functionMap maps upper-case aggregate names to replacement function names
	 * @param aliasContext the context of the query to obtain column information from
	 * @param selectList the resulting list of fields for the expression. This list must
	 * eventually appear in the final select
	 * @param referenced this list is populated with the scalar items encountered during the scan
	 * @param hasWildcard true if the query uses a wildcard
	 * @param extraItems an optional list that collects aggregate calls and resolved references
	 * @return false if the item cannot be expanded
	 */
	static boolean expandItem(ConnectionState connState, PartialRewriter rewriter, ExpressionItem item, boolean aliasable, Hashtable<String, String> functionMap, AliasContext aliasContext, ExpressionList<ExpressionItem> selectList, ExpressionList<ExpressionItem> referenced, boolean hasWildcard, ExpressionList<ExpressionItem> extraItems) throws Exception {
		// Holds the item that is added to selectList when the item is not aliasable.
		ExpressionItem matched = null;
		boolean scalar = true;
		
		if (item instanceof FunctionCall) {
			FunctionCall call = (FunctionCall)item;
			ColumnDescriptor descriptor = resolveFunction(call, rewriter);
			
			if (descriptor == null) {
				// An unresolvable function fails the whole rewrite instead of returning false.
				throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported.", new Object[]{call.getName()});
			}
			
			scalar = descriptor.isScalar();
			
			if (descriptor.isAggregate()) {
				boolean ret = aliasable;
				
				// aggregates are replaced by a mapped function over a generated column
				if (functionMap != null) {
					// With a function map, only scalar aggregates can be mapped. Returning false
					// stops the expansion.
					if (!scalar) {
						return false;
					}
					
					String upperName = descriptor.getName().toUpperCase();
					
					if (functionMap.containsKey(upperName)) {
						String replacement = functionMap.get(upperName);
						String alias = nextUniqueName("HPC0123456789");
						// The mapped function wraps a generated column. Clearing aliasable makes
						// the code below add this call to selectList.
						ColumnRef ref = new ColumnRef(aliasContext, call.getAlias(), alias, null, false);
						ExpressionList args = new ExpressionList();
						
						args.add(ref);
						matched = new FunctionCall(replacement, call.getAlias(), args);
						ret = true;
						aliasable = false;
					} else {
						return false;
					}
				}
				
				if (ret && extraItems != null) {
					// The original call is collected, not the replacement.
					extraItems.add(call);
				}
			} else if (!scalar) {
				// A non-scalar, non-aggregate call without arguments cannot be expanded.
				if (call.getArguments().size() == 0) {
					return false;
				}
				
				SelectBuilder select = new SelectBuilder(null);
				String name = aliasContext.getName();
				
				// The sub-select reads from a context with the same first, second and third parts
				// and the same name.
				select.setFrom(AliasContext.builder(aliasContext.getThird()).withFirst(aliasContext.getFirst()).withSecond(aliasContext.getSecond()).withName(name).build());
				
				ExpressionList<ExpressionItem> selectItems = new ExpressionList<ExpressionItem>();
				
				// Existing select list entries come before the item in the sub-select.
				selectItems.addAll(selectList);
				selectItems.add(item);
				select.setSelectList(selectItems);
				
				PartialRewriter subRewriter = new PartialRewriter(new ParsedStatement2(select), rewriter.getDialect(), rewriter.getOptions(), rewriter.getMetadata());
				
				// Registering the item as a select list item means expandSelectList, through its
				// clause check, does not record it as referenced.
				subRewriter.putClause(item, ClauseType.SelectListItem);
				
				ResolvedSelect resolved = new SelectResolver(subRewriter, name).resolve(connState);
				
				if (resolved != null) {
					// Only the first non-wildcard column of the resolved select is taken.
					for (ExpressionItem child : resolved.getSelectList()) {
						if (!(child instanceof WildcardAllFilter)) {
							selectList.add(child);
							break;
						}
					}
					
					if (referenced != null) {
						referenced.addAll(resolved.getReferenced());
					}
					if (extraItems != null) {
						extraItems.addAll(resolved.getReferenced());
					}
					
					return true;
				} else {
					return false;
				}
			}
		}
		
		// A null referenced list means the caller chose not to record this item.
		if (scalar && referenced != null) {
			referenced.add(item);
		}
		
		// Aliasable items add nothing to selectList here. The caller refers to them through their
		// generated alias.
		if (!aliasable) {
			if (matched == null) {
				if (SettingsUtils.equalsIgnoreCase(item.getAlias(), "*")) {
					matched = new WildcardAllFilter(aliasContext);
				} else {
					// with a wildcard present no column reference is added
					matched = hasWildcard ? null : new ColumnRef(aliasContext, item.getAlias());
				}
			}
			
			if (matched != null) {
				selectList.add(matched);
			}
		}
		
		return true;
	}
	
	/**
	 * Adds supporting functions to the select list while determining if additional expansion is supported.
	 * 
	 * @param connState the connection state
	 * @param rewriter the original query
	 * @param items a list of original fields from the query
	 * @param aliasContext the context of the query to obtain column information from
	 * @param selectList the resulting list of fields for the expression. This list must
	 * eventually appear in the final select
	 * @param referenced a list of expressions that are referenced in the original query
	 * @param functionMap maps upper-case aggregate names to replacement function names
	 * @param extraItems an optional list that may be populated with new expressions
	 * @return false if any item cannot be expanded
	 */
	protected static boolean expandSelectList(ConnectionState connState, PartialRewriter rewriter, ExpressionList<ExpressionItem> items, AliasContext aliasContext, ExpressionList<ExpressionItem> selectList, ExpressionList<ExpressionItem> referenced, Hashtable<String, String> functionMap, ExpressionList<ExpressionItem> extraItems) throws Exception {
		// Entries in this clause are compared by identity, not by sameExpression.
		List clause = rewriter.getClause(ClauseType.SelectListItem);
		boolean hasWildcard = false;
		
		for (ExpressionItem item : items) {
			// The wildcard is detected before the main loop, so every item sees the same flag.
			if (SettingsUtils.equalsIgnoreCase(item.getName(), "*")) {
				hasWildcard = true;
				break;
			}
		}
		
		for (ExpressionItem item : items) {
			boolean ref = true;
			
			// items registered as select list items are not recorded as referenced
			if (clause != null) {
				for (Object cur : clause) {
					if (cur == item) {
						ref = false;
						break;
					}
				}
			}
			
			// The first failure aborts, and entries already added to selectList stay there.
			if (!expandItem(connState, rewriter, item, false, functionMap, aliasContext, selectList, ref ? referenced : null, hasWildcard, extraItems)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Generates an alias mapping of shared expressions to assist with 
	 * removal of parent query references.
	 * @param connState the connection state
	 * @param rewriter the original query
	 * @param items original list of expressions in the sub-query
	 * @param aliasContext the context of the query to obtain column information from
	 * @param selectList the resulting list of fields for the expression. This list must
	 * eventually appear in the final select
	 * @return a mapping of expressions in the sub-query with corresponding replacements
	 */
	protected static Hashtable<ExpressionItem, ExpressionItem> buildAliasMap(ConnectionState connState, PartialRewriter rewriter, ExpressionList<ExpressionItem> items, AliasContext aliasContext, ExpressionList<ExpressionItem> selectList, ExpressionList<ExpressionItem> referenced, Hashtable<String, String> functionMap, ExpressionList<ExpressionItem> extraItems, ClauseType clause) throws Exception {
		boolean hasWildcard = false;
		
		// The wildcard is looked for in referenced, not in items.
		for (ExpressionItem item : referenced) {
			if (SettingsUtils.equalsIgnoreCase(item.getName(), "*")) {
				hasWildcard = true;
				break;
			}
		}
		
		// later duplicates point to their first occurrence (1-based) and share its name
		int[] duplicateOf = new int[items.size()];
		
		for (int i = 0; i < items.size(); i ++) {
			for (int j = (i + 1); j < items.size(); j ++) {
				if (sameExpression(items.get(i), items.get(j))) {
					duplicateOf[j] = i + 1;
				}
			}
		}
		
		String[] names = new String[items.size()];
		
		for (int i = 0; i < items.size(); i ++) {
			ExpressionItem item = items.get(i);
			
			if (duplicateOf[i] > 0) {
				// The earlier index was handled first because i only grows, so its name is already
				// set.
				names[i] = names[duplicateOf[i] - 1];
			} else {
				ExpressionItem match = findMatchingItem(item, referenced);
				String name;
				
				if (match == null) {
					if (rewriter.getOptions().isEnabled()) {
						SettingsUtils.validate(item, rewriter, clause);
					}
					
					// With a wildcard, plain columns get no generated name. Items with a null name
					// are left out of the mapping.
					if ((!hasWildcard) || (item instanceof FunctionCall)) {
						ExpressionItem generated = withGeneratedAlias(item);
						
						// An item that cannot be expanded gets no name, as no column would provide it.
						name = expandItem(connState, rewriter, generated, true, functionMap, aliasContext, selectList, referenced, hasWildcard, extraItems) ? generated.getAlias() : null;
					} else {
						name = null;
					}
				} else {
					name = match.getAlias();
				}
				
				names[i] = name;
			}
		}
		
		Hashtable<ExpressionItem, ExpressionItem> mapping = new Hashtable<ExpressionItem, ExpressionItem>();
		
		for (int i = 0; i < items.size(); i ++) {
			String name = names[i];
			
			if (name != null) {
				// Each mapped item is replaced by a bare column reference that carries the name
				// both as name and as alias.
				mapping.put(items.get(i), new ColumnRef(null, name, name, null, false));
			}
		}
				
		return mapping;
	}
}
