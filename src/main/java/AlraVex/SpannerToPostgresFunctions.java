/*
 * Turns parsed function-call nodes into SQL text in PostgreSQL syntax. Two tables map an
 * upper-cased function name to a FunctionTranslator. Each translator checks the argument count,
 * renders every argument with an ExpressionRenderer and appends the replacement expression to a
 * StringBuilder, returning null when the call does not fit. Two further tables map a name to a
 * plain replacement name, which translateRenamedFunction writes around the rendered arguments. All
 * tables are static and filled once by the static initializer; the public methods only read them
 * and build a fresh renderer from createTranslator for each call. Private helpers build the
 * EXTRACT-based arithmetic that the date-difference translator composes unit by unit.
 */
package AlraVex;

import java.util.Hashtable;

public class SpannerToPostgresFunctions {
    /**
     * The three quoting configurations differ only in their patterns and last flag. QUOTED_ID_AT
     * and QUOTED_ID_DOLLAR share "\"%s\"" and differ in the second pattern. RAW_DOLLAR shares the
     * second pattern of QUOTED_ID_DOLLAR but uses "%s" and sets the last flag.
     */
    public static final QuotingConfig QUOTED_ID_AT = new QuotingConfig("\"%s\"","@{0}",true,false,true,false,false);
    public static final QuotingConfig QUOTED_ID_DOLLAR = new QuotingConfig("\"%s\"","${0}",true,false,true,false,false);
    public static final QuotingConfig RAW_DOLLAR = new QuotingConfig("%s","${0}",true,false,true,false,true);
        
	/**
	 * Keyed by upper-case name. Both translateFunction and translateFunctionCall consult it before
	 * escapeFunctionTranslators, so a name present in both maps would use the entry here.
	 */
	private static Hashtable<String,FunctionTranslator> functionTranslators = new Hashtable<String,FunctionTranslator>();
	/**
	 * Name-to-name replacements, checked before renamedFunctionNames. The lookup is one step only,
	 * so LOG10 becomes LOG and is not chained on to LN.
	 */
	private static Hashtable<String,String> aliasedFunctionNames = new Hashtable<String,String>();
	/**
	 * Read by applySuffix; a suffix found here is appended after the parenthesized text.
	 */
	private static Hashtable<String,String> functionSuffixes = new Hashtable<String,String>();
	/**
	 * Second table of full translators, searched only when functionTranslators has no entry for
	 * the name.
	 */
	private static Hashtable<String,FunctionTranslator> escapeFunctionTranslators = new Hashtable<String,FunctionTranslator>();
	/**
	 * Plain renames, checked only after aliasedFunctionNames misses.
	 */
	private static Hashtable<String,String> renamedFunctionNames = new Hashtable<String,String>();
        

	static {
		// Several names share one translator class: SYSUTCDATETIME and GETUTCDATE, DATEADD and
		// TIMESTAMPADD, DATEDIFF and TIMESTAMPDIFF, CURRENT_DATE and CURDATE, DATEPART and
		// EXTRACT, and USER and CURRENT_USER.
		functionTranslators.put("CAST", new CastFunction());
		functionTranslators.put("CONTAINS", new ContainsFunction());
		functionTranslators.put("STARTSWITH", new StartsWithFunction());
		functionTranslators.put("ENDSWITH", new EndsWithFunction());
		functionTranslators.put("LOCATE", new LocateFunction());
		functionTranslators.put("SPLIT", new SplitFunction());
		functionTranslators.put("STRTODATE", new StrToDateFunction());
		functionTranslators.put("SPACE", new SpaceFunction());
		functionTranslators.put("LEN", new LengthFunction());
		functionTranslators.put("CURRENT_DATE", new CurrentDateFunction());
		functionTranslators.put("CURRENT_TIMESTAMP", new CurrentTimestampFunction());
		functionTranslators.put("DATEPART", new DatePartFunction());
		functionTranslators.put("DATE_TRUNC2", new DateTruncFunction());
		functionTranslators.put("MODULUS", new ModulusFunction());
		functionTranslators.put("ROUND", new RoundFunction());
		functionTranslators.put("CONCAT", new ConcatFunction());
		functionTranslators.put("SYSUTCDATETIME", new UtcDateTimeFunction());
		functionTranslators.put("GETUTCDATE", new UtcDateTimeFunction());
		functionTranslators.put("DATEADD", new DateAddFunction());
		functionTranslators.put("DATEDIFF", new DateDiffFunction());
		aliasedFunctionNames.put("STDEV", "STDDEV_SAMP");
		aliasedFunctionNames.put("STDEVP", "STDDEV_POP");
		aliasedFunctionNames.put("VAR", "VAR_SAMP");
		aliasedFunctionNames.put("VARP", "VAR_POP");
		// LOG10 maps to LOG and LOG maps to LN because in PostgreSQL one-argument LOG is base 10
		// and LN is the natural logarithm.
		aliasedFunctionNames.put("LOG10", "LOG");
		aliasedFunctionNames.put("LOG", "LN");
		// SQUARE needs a full translator rather than a rename, since its output adds a second
		// argument to POWER.
		functionTranslators.put("SQUARE", new SquareFunction());
		aliasedFunctionNames.put("COUNT_BIG", "COUNT");
		aliasedFunctionNames.put("SUBSTRING", "SUBSTR");
		escapeFunctionTranslators.put("INSERT", new InsertFunction());
		escapeFunctionTranslators.put("CURTIME", new CurrentTimeFunction());
		escapeFunctionTranslators.put("TIMESTAMPDIFF", new DateDiffFunction());
		escapeFunctionTranslators.put("CURDATE", new CurrentDateFunction());
		escapeFunctionTranslators.put("USER", new CurrentUserFunction());
		escapeFunctionTranslators.put("CURRENT_USER", new CurrentUserFunction());
		escapeFunctionTranslators.put("SESSION_USER", new SessionUserFunction());
		escapeFunctionTranslators.put("EXTRACT", new DatePartFunction());
		escapeFunctionTranslators.put("DAYNAME", new DayNameFunction());
		escapeFunctionTranslators.put("MONTHNAME", new MonthNameFunction());
		escapeFunctionTranslators.put("DAYOFMONTH", new DayOfMonthFunction());
		escapeFunctionTranslators.put("DAYOFWEEK", new DayOfWeekFunction());
		escapeFunctionTranslators.put("DAYOFYEAR", new DayOfYearFunction());
		escapeFunctionTranslators.put("DAY", new DayFunction());
		escapeFunctionTranslators.put("MONTH", new MonthFunction());
		escapeFunctionTranslators.put("YEAR", new YearFunction());
		escapeFunctionTranslators.put("QUARTER", new QuarterFunction());
		escapeFunctionTranslators.put("WEEK", new WeekFunction());
		escapeFunctionTranslators.put("HOUR", new HourFunction());
		escapeFunctionTranslators.put("MINUTE", new MinuteFunction());
		escapeFunctionTranslators.put("SECOND", new SecondFunction());
		escapeFunctionTranslators.put("TIMESTAMPADD", new DateAddFunction());
		escapeFunctionTranslators.put("DEGREES", new DegreesFunction());
		escapeFunctionTranslators.put("RADIANS", new RadiansFunction());
		renamedFunctionNames.put("CHAR", "CHR");
		renamedFunctionNames.put("LCASE", "LOWER");
		renamedFunctionNames.put("UCASE", "UPPER");
		renamedFunctionNames.put("RAND", "RANDOM");
		renamedFunctionNames.put("TRUNCATE", "TRUNC");
		renamedFunctionNames.put("DATABASE", "CURRENT_DATABASE");
		renamedFunctionNames.put("IFNULL", "COALESCE");
		renamedFunctionNames.put("NVL", "COALESCE");
	}

        /**
         * Each call builds a new renderer for the Postgres dialect and registers a FunctionHandler
         * constructed with that same renderer. It is given copy() of QUOTED_ID_DOLLAR rather than
         * the shared constant itself.
         */
        public static ExpressionRenderer createTranslator() throws Exception {
                ExpressionRenderer renderer = ExpressionRenderer.create(new PostgresDialect());
                renderer.register(new FunctionHandler(renderer));
                renderer.setQuoting(QUOTED_ID_DOLLAR.copy());

                return renderer;
        }





    /**
     * Looks the upper-cased name up in functionTranslators, then in escapeFunctionTranslators.
     * When both miss and the node has the fn prefix, it drops the first three characters and
     * retries both tables with the trimmed, upper-cased rest. Null comes back when the argument
     * list is null, no translator matches, or the translator rejects the argument count. For
     * example, "fn dayofweek" with argument x misses both tables as "FN DAYOFWEEK", then resolves
     * DAYOFWEEK and yields ((EXTRACT('dow' FROM x))::int+1).
     */
    public static String translateFunction(FunctionCall node) throws Exception {
        ExpressionList<Expression> args = node.getArguments();
        if(args == null) {
            return null;
        }

        FunctionTranslator ft = functionTranslators.get(node.getName().toUpperCase());
        if(ft == null) {
                ft = escapeFunctionTranslators.get(node.getName().toUpperCase());
        }

        if (ft == null) {
            if (node.hasFnPrefix()) {
                String localName = node.getName().substring("fn ".length()).trim().toUpperCase();
                ft = functionTranslators.get(localName);
                if(ft == null) {
                        ft = escapeFunctionTranslators.get(localName);
                }
            }
            if(ft == null) {
               return null;
            }
        }
        // originalName receives the name as written, prefix included; a new renderer is created
        // here for every translated call.
        StringBuilder b = ft.translate(new StringBuilder(), createTranslator(), args, node.getName());
        return (b==null ? null : b.toString());
    }


    /**
     * Treats a binary expression as a two-argument call, left operand first. The name is used
     * exactly as toString returns it, without upper-casing, so only names already in upper case
     * match the table keys. A node named MODULUS with operands a and b renders as ABS(a % b).
     */
    public static String translateFunctionCall(BinaryExpr node) throws Exception {
if(node == null)
       return null;


        String name = node.getName().toString();
        FunctionTranslator ft = functionTranslators.get(name);
        if(ft == null) {
                ft = escapeFunctionTranslators.get(name);
        }
        if(ft == null) {
                return null;
        }

        
        ExpressionList<Expression> args = new ExpressionList<Expression>();
        args.add(node.getLeft());
        args.add(node.getRight());

        StringBuilder b = ft.translate(new StringBuilder(), createTranslator(), args, name);
        return (b==null ? null : b.toString());
    } 



	public static String translateUnsupported(ComparisonExpr node,IdentifierUtil identifierUtil) throws Exception {
       return null; 
    }
  
    
    /**
     * Uses the same lookup order as translateFunction: aliased, then renamed, then both again
     * after stripping the fn prefix. It emits only the replacement name followed by the rendered
     * arguments joined by commas with no space, so IFNULL(a,b) becomes COALESCE(a,b).
     */
    public static String translateRenamedFunction(FunctionCall node) throws Exception {
        String replacement = aliasedFunctionNames.get(node.getName().toUpperCase());
        if (replacement == null) {
            replacement = renamedFunctionNames.get(node.getName().toUpperCase());
        }

        if (replacement == null) {
            if (node.hasFnPrefix()) {
                String localName = node.getName().substring("fn ".length()).trim().toUpperCase();
                replacement = aliasedFunctionNames.get(localName);
                if (replacement == null) {
                    replacement = renamedFunctionNames.get(localName);
                }
            }
            if(replacement == null) {
                return null;
            }
        }
	// The renderer is built only when there are arguments, because it is dereferenced only inside
	// the loop. A zero-argument call such as DATABASE() becomes CURRENT_DATABASE() without one.
	ExpressionRenderer renderer = node.getArguments().size() > 0? createTranslator():null;

        StringBuilder b = new StringBuilder(replacement).append('(');

        // first suppresses the comma before the first argument.
        boolean first = true;
        for (Expression expr : node.getArguments()) {
                if (!first) {
                        b.append(',');
                }
                b.append(renderer.render(expr));
                first = false;
        }
        b.append(')');

        return b.toString();
    }
    
    /**
     * When the upper-cased name has an entry, wraps the given text in parentheses before the
     * suffix, so the suffix applies to the whole expression; otherwise s is returned unchanged.
     */
    public static String applySuffix(FunctionCall node,String s) throws Exception {
        String suffix = functionSuffixes.get(node.getName().toUpperCase());
        if (suffix == null) {
            return s;
        }
        return new StringBuilder("(").append(s).append(")").append(suffix).toString();
    }

	/**
	 * Decides whether an argument gets an explicit ::timestamp cast, and only constants can
	 * qualify. An untyped constant needs the cast when it is integral or floating, and a typed one
	 * when its type is STRING or DATETIME. Columns and other expressions are left as rendered.
	 */
	private static boolean needsTimestampCast(Expression arg) {
		if (!(arg instanceof ConstantNode)) {
			return false;
		}
		ConstantNode cn = (ConstantNode)arg;
		if (!cn.hasType()) {
			return cn.isIntegral() || cn.isFloating();
		}
		DataType type = cn.getValue().getType();
		return type==DataType.STRING || type==DataType.DATETIME;
	}

	/**
	 * Quotes the field name as a string literal: field day and value t give EXTRACT('day' FROM t).
	 */
	private static StringBuilder appendExtract(StringBuilder b, String field, String value) {
		return b.append("EXTRACT('").append(field).append("' FROM ").append(value).append(")");
	}

	/**
	 * Subtracts first from second, so the result is positive when second is later. The difference
	 * of two timestamps is an interval, and only its day field is read.
	 */
	private static StringBuilder appendDaysBetween(StringBuilder b, String first, String second) {
		return appendExtract(b, "day", new StringBuilder(second).append("-").append(first).toString());
	}

	/**
	 * Compares calendar year fields only, so the result counts year boundaries crossed: two
	 * timestamps one hour apart across a new year differ by 1.
	 */
	private static StringBuilder appendYearsBetween(StringBuilder b, String first, String second) {
		b.append("(");
		appendExtract(b, "year", second);
		b.append("-");
		b.append(appendExtract(new StringBuilder(), "year", first));
		b.append(")");
		return b;
	}

	/**
	 * Builds on the day count: an interval of 1 day 3 hours gives (1*24+3) = 27. Each larger-unit
	 * helper nests the smaller one in parentheses, so the multiplication binds to the whole
	 * subtotal.
	 */
	private static StringBuilder appendHoursBetween(StringBuilder b, String first, String second) {
		b.append("(");
		appendDaysBetween(b, first, second);
		b.append("*24+");
		b.append(appendExtract(new StringBuilder(), "hour", new StringBuilder(second).append("-").append(first).toString()));
		b.append(")");
		return b;
	}

	/**
	 * Adds the interval's minute field to hours times 60: 1 day 3 hours 10 minutes gives 27*60+10
	 * = 1630.
	 */
	private static StringBuilder appendMinutesBetween(StringBuilder b, String first, String second) {
		b.append("(");
		appendHoursBetween(b, first, second);
		b.append("*60+");
		b.append(appendExtract(new StringBuilder(), "minute", new StringBuilder(second).append("-").append(first).toString()));
		b.append(")");
		return b;
	}

	/**
	 * Adds the interval's second field to minutes times 60: 1630 minutes and 5 seconds gives
	 * 97805.
	 */
	private static StringBuilder appendSecondsBetween(StringBuilder b, String first, String second) {
		b.append("(");
		appendMinutesBetween(b, first, second);
		b.append("*60+");
		b.append(appendExtract(new StringBuilder(), "second", new StringBuilder(second).append("-").append(first).toString()));
		b.append(")");
		return b;
	}

	/**
	 * Starts from whole minutes times 60000: 2 minutes and 3.5 seconds gives 2*60000+3500 =
	 * 123500.
	 */
	private static StringBuilder appendMillisecondsBetween(StringBuilder b, String first, String second) {
		b.append("(");
		// EXTRACT of millisecond already holds the seconds field, so it is added to whole minutes.
		appendMinutesBetween(b, first, second);
		b.append("*60000+");
		b.append(appendExtract(new StringBuilder(), "millisecond", new StringBuilder(second).append("-").append(first).toString()));
		b.append(")");
		return b;
	}

	/**
	 * Rewrites INSERT(target, position, length, replacement) as the text before position, then
	 * replacement, then the text after the removed span. INSERT('abcdef',2,3,'XY') gives
	 * CONCAT(SUBSTR('abcdef',1,2-1),'XY',SUBSTR('abcdef',2+3)), which is 'aXYef'. Any other
	 * argument count yields null.
	 */
	static class InsertFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 4) {
				return null;
			}
			String target = translator.render(argList.get(0));
			String position = translator.render(argList.get(1));
			String length = translator.render(argList.get(2));
			String replacement = translator.render(argList.get(3));

			b.append("CONCAT(");
			b.append("SUBSTR(").append(target).append(",1,").append(position).append("-1),").append(replacement);
			b.append(",");
			b.append("SUBSTR(").append(target).append(",").append(position).append("+").append(length).append("))");
			return b;
		}
	}

	static class RadiansFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String value = translator.render(argList.get(0));

			b.append("RADIANS(");
			b.append(value).append("::float8");
			b.append(")");
			return b;
		}
	}

	/**
	 * Wraps the argument in parentheses before the float8 cast so the cast covers the whole
	 * expression; exactly one argument is accepted.
	 */
	static class DegreesFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String value = translator.render(argList.get(0));

			b.append("DEGREES((");
			b.append(value).append(")::float8");
			b.append(")");
			return b;
		}
	}

	/**
	 * Takes value, digits and mode, and requires exactly three arguments. When
	 * SettingsUtils.isEqual matches the rendered mode to "0" the result is ROUND(value,digits);
	 * any other mode gives TRUNC(value,digits). So ROUND(2.567,1,1) gives TRUNC(2.567,1), which
	 * evaluates to 2.5.
	 */
	static class RoundFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 3) {
				return null;
			}
			String value = translator.render(argList.get(0));
			String digits = translator.render(argList.get(1));
			String mode = translator.render(argList.get(2));

			if(SettingsUtils.isEqual(mode, "0")) {
				b.append("ROUND(");
			} else {
				b.append("TRUNC(");
			}
			b.append(value).append(",").append(digits).append(")");
			return b;
		}
	}

	/**
	 * Takes the absolute value of the remainder, so the result is never negative: MODULUS(-7,3)
	 * gives ABS(-7 % 3), which is 1.
	 */
	static class ModulusFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2) {
				return null;
			}
			String dividend = translator.render(argList.get(0));
			String divisor = translator.render(argList.get(1));

			b.append("ABS(");
			b.append(dividend).append(" % ").append(divisor);
			b.append(")");
			return b;
		}
	}

	/**
	 * The first argument is parsed as a date part and emitted as a quoted unit; the second is cast
	 * to timestamp before DATE_TRUNC.
	 */
	static class DateTruncFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2) {
				return null;
			}
			DatePartParser.DatePart dp = DatePartParser.parse(translator.render(argList.get(0)));
			String unit = dp.getQuotedUnit();
			String value = translator.render(argList.get(1));

			b.append("DATE_TRUNC(").append(unit).append(",").append(value).append("::timestamp)");
			return b;
		}
	}

	/**
	 * Accepts a part and a value, in that order. The value is cast to timestamp only when
	 * needsTimestampCast holds, and the extracted number is cast to int4. PostgreSQL numbers dow
	 * from 0 for Sunday, so adding 1 gives 1 to 7.
	 */
	static class DatePartFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2) {
				return null;
			}
			String part = DatePartParser.parse(translator.render(argList.get(0))).getQuoted();
			Expression arg = argList.get(1);
			String value = translator.render(arg);

			b.append("(EXTRACT(").append(part).append(" FROM ").append(value);
			if (needsTimestampCast(arg)) {
				b.append("::timestamp");
			}
			b.append(")::int4");
			// Matches only when getQuoted returns exactly the text 'dow'.
			if (part.equals("'dow'")) {
				b.append("+1");
			}
			b.append(")");
			return b;
		}
	}

	/**
	 * Takes a part, a start and an end; both endpoints are cast to timestamp, and the helper for
	 * the unit counts from start to end. The whole expression is cast to int4 except for
	 * milliseconds, which use int8. That is because int4 tops out at 2147483647, about 24.8 days
	 * of milliseconds.
	 */
	static class DateDiffFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 3) {
				return null;
			}
			DatePartParser.DatePart dp = DatePartParser.parse(translator.render(argList.get(0)));
			String unit = dp.getUnit();

			String start = translator.render(argList.get(1)) + "::timestamp";
			String end = translator.render(argList.get(2)) + "::timestamp";

			String cast = "::int4";
			if (unit.equals("year")) {
				appendYearsBetween(b, start, end);
			} else if (unit.equals("month")) {
				// Month difference is years*12 plus the difference of the month fields. A count
				// above 1 divides the int4-cast total by count, so with count 3 a span of 7 months
				// gives 7/3 = 2 in integer division.
				b.append("((");
				appendYearsBetween(b, start, end).append("*12+(");
				appendExtract(b, "month", end).append("-").append(appendExtract(new StringBuilder(), "month", start)).append(")");
				int count = dp.getCount();
				if (count > 1) {
					b.append(")::int4/").append(count).append(")");
				}
				else {
					b.append("))");
				}
			} else if (unit.equals("day")) {
				appendDaysBetween(b, start, end);
			} else if (unit.equals("week")) {
				// Week difference is whole days divided by 7 and truncated: 13 days gives
				// TRUNC(13/7) = 1.
				b.append("TRUNC(").append(appendDaysBetween(new StringBuilder(), start, end)).append("/7)");
			} else if (unit.equals("hour")) {
				appendHoursBetween(b, start, end);
			} else if (unit.equals("minute")) {
				appendMinutesBetween(b, start, end);
			} else if (unit.equals("second")) {
				appendSecondsBetween(b, start, end);
			} else if (unit.equals("millisecond")) {
				appendMillisecondsBetween(b, start, end);
				cast = "::int8";
			}
			b.append(cast);
			return b;
		}
	}

	/**
	 * Each of these subclasses only fixes the EXTRACT field name passed to ExtractPartFunction.
	 */
	static class SecondFunction extends ExtractPartFunction {
		public SecondFunction() {
			super("second");
		}
	}

	static class MinuteFunction extends ExtractPartFunction {
		public MinuteFunction() {
			super("minute");
		}
	}

	static class HourFunction extends ExtractPartFunction {
		public HourFunction() {
			super("hour");
		}
	}

	static class WeekFunction extends ExtractPartFunction {
		public WeekFunction() {
			super("week");
		}
	}

	static class YearFunction extends ExtractPartFunction {
		public YearFunction() {
			super("year");
		}
	}

	static class QuarterFunction extends ExtractPartFunction {
		public QuarterFunction() {
			super("quarter");
		}
	}

	static class MonthFunction extends ExtractPartFunction {
		public MonthFunction() {
			super("month");
		}
	}

	static class DayFunction extends ExtractPartFunction {
		public DayFunction() {
			super("day");
		}
	}
		
	/**
	 * doy is the day of the year, numbered from 1.
	 */
	static class DayOfYearFunction extends ExtractPartFunction {
		public DayOfYearFunction() {
			super("doy");
		}
	}
		
	/**
	 * Day of week adds 1 to PostgreSQL's 0-based dow, so the result runs from 1 to 7.
	 */
	static class DayOfWeekFunction extends ExtractPartFunction {
		public DayOfWeekFunction() {
			super("dow");
		}
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			// Checked here as well as in the superclass, because a null from super.translate would
			// otherwise be dereferenced by the append of "+1)". For argument x the output is
			// ((EXTRACT('dow' FROM x))::int+1).
			if (argList.size() != 1) {
				return null;
			}
			super.translate(b.append("("), translator, argList, originalName).append("+1)");
			return b;
		}
	}
		
	/**
	 * Day of month reads the same day field as DayFunction.
	 */
	static class DayOfMonthFunction extends ExtractPartFunction {
		public DayOfMonthFunction() {
			super("day");
		}
	}

	/**
	 * Shared one-argument translator that extracts the stored part from the value and casts the
	 * result to int. Constants are first cast to timestamp when needsTimestampCast holds. For
	 * example, part year and column c give (EXTRACT('year' FROM c))::int.
	 */
	static class ExtractPartFunction extends FunctionTranslator {
		/**
		 * Field name written into the EXTRACT; set once by the constructor.
		 */
		private String part;
		public ExtractPartFunction(String part) {
			this.part = part;
		}

		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			Expression arg = argList.get(0);
 			String value = translator.render(arg);
			if (needsTimestampCast(arg)) {
				value = value+"::timestamp";
			}

			appendExtract(b.append("("), part, value).append(")::int");
			return b;
		}
	}

	/**
	 * TO_CHAR with pattern 'month' yields the lower-case month name padded with blanks to nine
	 * characters, and TRIM removes that padding. The argument is parenthesized and cast to
	 * timestamp first.
	 */
	static class MonthNameFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String date = translator.render(argList.get(0));

			b.append("TRIM(TO_CHAR((").append(date).append(")::timestamp,'month'))");
			return b;
		}
	}

	/**
	 * Works like the month name, using pattern 'day' to get the weekday name.
	 */
	static class DayNameFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String date = translator.render(argList.get(0));

			b.append("TRIM(TO_CHAR((").append(date).append(")::timestamp,'day'))");
			return b;
		}
	}

	/**
	 * Accepts only an empty argument list and emits the bare keyword, which PostgreSQL takes
	 * without parentheses.
	 */
	static class SessionUserFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() > 0) {
				return null;
			}

			b.append("SESSION_USER");
			return b;
		}
	}

	/**
	 * CURRENT_USER is likewise emitted without parentheses and only for zero arguments.
	 */
	static class CurrentUserFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() > 0) {
				return null;
			}

			b.append("CURRENT_USER");
			return b;
		}
	}

	/**
	 * Takes a part, an amount and a date, in that order. The part's unit becomes the literal in
	 * INTERVAL'1 unit', and the date is cast to timestamp before the product is added.
	 */
	static class DateAddFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 3) {
				return null;
			}
			DatePartParser.DatePart dp = DatePartParser.parse(translator.render(argList.get(0)));
			String unit = dp.getUnit();
			int count = dp.getCount();
			String interval = translator.render(argList.get(1));
			String date = translator.render(argList.get(2));

			// The unit count and the rendered interval amount (a constant or an expression such as
			// a column) multiply one unit: a unit count of 3 with amount n gives
			// 3*(n)*INTERVAL'1 day'.
			b.append("(").append(date).append("::timestamp+(");
			b.append(count).append("*(").append(interval).append(")*INTERVAL'1 ");
			b.append(unit).append("'");
			b.append(")");
			b.append(")");
			return b;
		}
	}

	/**
	 * NOW() at time zone 'utc' converts the current time to UTC and drops the zone, giving a plain
	 * timestamp.
	 */
	static class UtcDateTimeFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() > 0) {
				return null;
			}

			b.append("(NOW() at time zone 'utc')");
			return b;
		}
	}

	static class CurrentTimestampFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() > 0) {
				return null;
			}

			b.append("CURRENT_TIMESTAMP");
			return b;
		}
	}

	/**
	 * The cast to time turns CURRENT_TIME into a time of day without zone.
	 */
	static class CurrentTimeFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() > 0) {
				return null;
			}

			b.append("(CURRENT_TIME::time)");
			return b;
		}
	}

	static class CurrentDateFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() > 0) {
				return null;
			}

			b.append("(CURRENT_DATE::date)");
			return b;
		}
	}

	/**
	 * Character length cast to int4; exactly one argument is accepted.
	 */
	static class LengthFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String text = translator.render(argList.get(0));

			b.append("LENGTH(").append(text).append(")::int4");
			return b;
		}
	}

	/**
	 * SPACE(n) becomes n repetitions of a single blank.
	 */
	static class SpaceFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String count = translator.render(argList.get(0));

			b.append("REPEAT(' ',").append(count).append(")");
			return b;
		}
	}

	/**
	 * Only the one-argument form is handled. The text is cast straight to timestamp, so it must
	 * already be in a form PostgreSQL can parse.
	 */
	static class StrToDateFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			String text = translator.render(argList.get(0));

			b.append(text).append("::timestamp");
			return b;
		}
	}

	/**
	 * Joins the rendered arguments with || inside one pair of parentheses. A single argument gives
	 * just (a), and no arguments yield null.
	 */
	static class ConcatFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() < 1) {
				return null;
			}

			b.append("(").append(translator.render(argList.get(0)));
			for(int i = 1; i < argList.size(); i++) {
				b.append(" || ");
				b.append(translator.render(argList.get(i)));
			}
			b.append(")");
			return b;
		}
	}

	/**
	 * Requires exactly three arguments. Field 0 yields NULL, and a positive field picks that piece
	 * with SPLIT_PART. A negative field runs SPLIT_PART on the reversed text and reversed
	 * delimiter with the negated field, so field -1 reads the first piece of the reversed text.
	 */
	static class SplitFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 3) {
				return null;
			}
			String text = translator.render(argList.get(0));
			String delimiter = translator.render(argList.get(1));
			String field = translator.render(argList.get(2));

			b.append("CASE ");
			b.append("WHEN (").append(field).append(") = 0 THEN NULL ");
			b.append("WHEN (").append(field).append(") > 0 THEN SPLIT_PART(").append(text).append(",").append(delimiter).append(",").append(field).append(") ");
			b.append("ELSE SPLIT_PART(REVERSE(").append(text).append("),REVERSE(").append(delimiter).append(")").append(",-(").append(field).append(")) ");
			b.append("END");
			return b;
		}
	}


	/**
	 * With two arguments this is the POSITION of needle in haystack. With a third, the start is
	 * clamped to 1 when it is 0 or less, the search runs in the substring from that start, and a
	 * hit is shifted back to a position in the whole text. Finding 'b' in 'abcb' from 3 searches
	 * 'cb', gets 2 and returns 2+3-1 = 4, while a miss stays 0.
	 */
	static class LocateFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2 && argList.size() != 3) {
				return null;
			}
			String needle = translator.render(argList.get(0));
			String haystack = translator.render(argList.get(1));

			if (argList.size() == 2) {
				b.append("POSITION((");
				b.append(needle);
				b.append(") IN (");
				b.append(haystack);
				b.append("))");
			} else {
				String position = translator.render(argList.get(2));
				StringBuilder pos = new StringBuilder();
				pos.append("CASE WHEN (").append(position).append(")<=0 THEN 1 ELSE (").append(position).append(") END");

				StringBuilder matchPosition = new StringBuilder();
				matchPosition.append("POSITION(");
				matchPosition.append(needle);
				matchPosition.append(" IN ");
				matchPosition.append("SUBSTR((").append(haystack).append("),").append(pos).append(")");
				matchPosition.append(")");

				b.append("(CASE ");
				// matchPosition is rendered twice, once for the zero test and once for the offset.
				b.append(matchPosition).append(" WHEN 0 THEN 0 ELSE ").append(matchPosition);
				b.append("+").append(pos).append("-1").append(" END)");
			}
			// Both forms end with an int4 cast.
			return b.append("::int4");
		}
	}

	/**
	 * The second argument is the suffix: the rightmost LENGTH(suffix) characters of the first
	 * argument are compared with it.
	 */
	static class EndsWithFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2) {
				return null;
			}
			String right = translator.render(argList.get(1));
			String left = translator.render(argList.get(0));

			b.append("(");
			b.append("RIGHT((").append(left).append("), LENGTH(").append(right).append("))");
			b.append("=");
			b.append("(").append(right).append(")");
			b.append(")");
			return b;
		}
	}

	/**
	 * Compares the leftmost LENGTH(prefix) characters of the first argument with the second
	 * argument.
	 */
	static class StartsWithFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2) {
				return null;
			}
			String prefix = translator.render(argList.get(1));
			String text = translator.render(argList.get(0));

			b.append("(");
			b.append("LEFT((").append(text).append("), LENGTH(").append(prefix).append("))");
			b.append("=");
			b.append("(").append(prefix).append(")");
			b.append(")");
			return b;
		}
	}

	/**
	 * The first argument is searched for the second; a POSITION above 0 maps to TRUE, otherwise
	 * FALSE.
	 */
	static class ContainsFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 2) {
				return null;
			}
			String needle = translator.render(argList.get(1));
			String haystack = translator.render(argList.get(0));
		
			b.append("CASE WHEN POSITION((");
			b.append(needle);
			b.append(") IN (");
			b.append(haystack);
			b.append(")) > 0 THEN TRUE ELSE FALSE END");
			return b;
		}
	}

	/**
	 * Takes the value, a type name and optional modifiers. A constant type name is upper-cased,
	 * then mapped through typeNames when listed or else written as is. A constant third argument
	 * and the constants after it become a parenthesized, comma-separated list, so
	 * CAST(x,'decimal',10,2) gives CAST(x AS DECIMAL(10,2)).
	 */
	static class CastFunction extends FunctionTranslator {
		/**
		 * Each mapped name carries its own leading space so that it follows "AS" directly.
		 */
		private static Hashtable<String,String> typeNames = new Hashtable<String,String>();
		static {
			typeNames.put("DOUBLE", " DOUBLE PRECISION");
			typeNames.put("TINYINT", " SMALLINT");
			typeNames.put("FLOAT", " REAL");
			typeNames.put("DATETIME", " TIMESTAMP");
			typeNames.put("STRING", " VARCHAR");
			typeNames.put("BINARY", " BYTEA");
		}

		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() < 2) {
				return null;
			}
			b.append("CAST(");
			b.append(translator.render(argList.get(0)));
			b.append(" AS");
			if(argList.get(1) instanceof ConstantNode) {
				String typename = ((ConstantNode)argList.get(1)).getValue().asString("").toUpperCase();
				if(typeNames.containsKey(typename)) {
					b.append(typeNames.get(typename));
				} else {
					b.append(" " + typename);
				}
			}
			if(argList.size() > 2) {
				if(argList.get(2) instanceof ConstantNode) {
					b.append("(");
					b.append(((ConstantNode)argList.get(2)).getValue().asString("").toUpperCase());
					for(int i = 3; i < argList.size(); i++) {
						if(argList.get(i) instanceof ConstantNode) {
							String modifier = ((ConstantNode)argList.get(i)).getValue().asString("").toUpperCase();
							b.append(",").append(modifier);
						}
					}
					b.append(")");
				}
			}
			b.append(")");
			return b;
		}
	}

	static class SquareFunction extends FunctionTranslator {
		@Override
		public StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception {
			if (argList.size() != 1) {
				return null;
			}
			// SQUARE(x) is x to the power of two.
			b.append("POWER(").append(translator.render(argList.get(0))).append(",2)");
			return b;
		}
	}
}
