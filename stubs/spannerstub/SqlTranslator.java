// Stand-in for Google Cloud Spanner, for tests and the README example: turns the GoogleSQL or
// PostgreSQL-dialect text that Spanner would accept into the SQL of the embedded H2 database.
package spannerstub;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One statement translated to H2: string literals are set aside while the spellings are rewritten. */
final class SqlTranslator
{
  final List<String> params = new ArrayList<>(); // parameter names in order of their '?'
  final String masked;                           // the rewritten text with literals as \u0001n\u0002
  final String h2;                               // the text H2 runs
  private final List<String> literals = new ArrayList<>();

  private static final String[][] GOOGLE = {
    {"(?i)\\bARRAY\\s*<([^<>\\[]*)>\\s*\\[", "ARRAY["},     // typed array literal: H2 infers the type
    {"(?i)\\bINT64\\b", "BIGINT"}, {"(?i)\\bFLOAT64\\b", "DOUBLE PRECISION"}, {"(?i)\\bFLOAT32\\b", "REAL"},
    {"(?i)\\bBOOL\\b", "BOOLEAN"}, {"(?i)\\b(STRING|BYTES)\\s*\\(\\s*MAX\\s*\\)", "$1"},
    {"(?i)\\bSTRING\\b", "CHARACTER VARYING"}, {"(?i)\\bBYTES\\b", "BINARY VARYING"},
    {"(?i)\\bTIMESTAMP\\b(?!\\s*\\()", "TIMESTAMP WITH TIME ZONE"}, {"(?i)\\bNUMERIC\\b(?!\\s*\\()", "NUMERIC(38,9)"},
    {"(?i)\\bNOT\\s+IN\\s+UNNEST\\s*\\(", "<> ALL("}, {"(?i)\\bIN\\s+UNNEST\\s*\\(", "= ANY("}, {"(?i)\\bOPTIONS\\s*\\([^()]*\\)", ""}, {"(?i)\\bINSERT\\s+OR\\s+UPDATE\\s+(INTO\\s+)?", "MERGE INTO "},
    {"(?i)\\bARRAY\\s*<\\s*([^<>]*?)\\s*>", "$1 ARRAY"}, {"((?:[(,=]|\\bSELECT\\b)\\s*)\\[", "$1ARRAY["},
  };
  private static final String[][] POSTGRES = {
    {"(?i)\\bNOTNULL\\b", "IS NOT NULL"}, {"(?i)\\bISNULL\\b(?!\\s*\\()", "IS NULL"},
    {"(?i)\\btimestamptz\\b", "TIMESTAMP WITH TIME ZONE"}, {"(?i)\\bjsonb\\b", "JSON"},
    {"(?i)\\bfloat8\\b", "DOUBLE PRECISION"}, {"(?i)\\bfloat4\\b", "REAL"}, {"(?i)\\bint8\\b", "BIGINT"},
    {"\\s*\\[\\s*\\]", " ARRAY"},
    {"(?is)^\\s*INSERT\\s+INTO\\b(.*?)\\s*\\bON\\s+CONFLICT\\b.*$", "MERGE INTO$1"}, // an upsert on the table's key
  };
  private static final String[][] COMMON = {
    {",\\s*(?i:FROM)\\b", " FROM"},                                   // a comma before FROM
    {"(?i)\\bSQL\\s+SECURITY\\s+(INVOKER|DEFINER)\\b", ""},
    {"(?is)^(\\s*CREATE\\s+TABLE\\b.*\\))\\s*INTERLEAVE\\s+IN\\s+PARENT\\b.*$", "$1"},
  };
  private static final Pattern INFO = Pattern.compile("(?i)\"?\\binformation_schema\\b\"?\\s*\\.\\s*\"?(\\w+)\"?");
  // GoogleSQL's key after the column list: ") PRIMARY KEY (a, b DESC)[, INTERLEAVE ...]"
  private static final Pattern KEY_AFTER = Pattern.compile("(?is)^(\\s*CREATE\\s+TABLE\\b.*)\\)\\s*PRIMARY\\s+KEY\\s*\\(([^)]*)\\).*$");

  SqlTranslator(String sql, boolean pg)
  {
    String text = mask(sql, pg);
    text = INFO.matcher(text).replaceAll(m -> "SPANNER_IS.\"" + m.group(1).toUpperCase() + "\"");
    Matcher key = KEY_AFTER.matcher(text);
    if (!pg && key.matches())
    {
      String cols = key.group(2).replaceAll("(?i)\\s+(ASC|DESC)\\b", "").trim();
      text = key.group(1) + (cols.isEmpty() ? ")" : ", PRIMARY KEY (" + cols + "))");
    }
    for (String[] rule : pg ? POSTGRES : GOOGLE)
      text = text.replaceAll(rule[0], rule[1]);
    for (String[] rule : COMMON)
      text = text.replaceAll(rule[0], rule[1]);
    masked = text;
    text = unmask(text);
    // PostgreSQL's INTERVAL '3 month' is H2's INTERVAL '3' MONTH
    // and GoogleSQL's CAST('inf' AS FLOAT64) H2's CAST('Infinity' AS DOUBLE PRECISION)
    h2 = pg ? text.replaceAll("(?i)\\bINTERVAL\\s*'(-?\\d+)\\s*(year|month|day|hour|minute|second)s?'", "INTERVAL '$1' $2")
        : text.replaceAll("(?i)\\bCAST\\s*\\(\\s*'([+-]?)inf'\\s+AS\\s+DOUBLE PRECISION", "CAST('$1Infinity' AS DOUBLE PRECISION");
  }

  /** Puts the set-aside literals back, in H2's quoting. */
  String unmask(String text)
  {
    Matcher m = Pattern.compile("\u0001(\\d+)\u0002").matcher(text);
    return m.replaceAll(r -> Matcher.quoteReplacement("'" + literals.get(Integer.parseInt(r.group(1))).replace("'", "''") + "'"));
  }

  /**
   * Sets string literals aside ('..' and, in GoogleSQL, ".." with backslash escapes), turns
   * back-quoted names into H2's "..", drops comments and hints, and turns @name / $n into '?'.
   */
  private String mask(String sql, boolean pg)
  {
    StringBuilder out = new StringBuilder();
    int n = sql.length();
    for (int i = 0; i < n; i++)
    {
      char c = sql.charAt(i);
      char next = i + 1 < n ? sql.charAt(i + 1) : ' ';
      if (c == '\'' || c == '"' || c == '`')
      {
        StringBuilder v = new StringBuilder();
        int j = i + 1;
        for (; j < n; j++)
        {
          char d = sql.charAt(j);
          if (d == c && j + 1 < n && sql.charAt(j + 1) == c)
            j++;
          else if (d == c)
            break;
          else if (d == '\\' && !pg && c != '`' && j + 1 < n)
          {
            d = sql.charAt(++j);
            d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d;
          }
          v.append(d);
        }
        i = j;
        if (c == '\'' || c == '"' && !pg)
        {
          literals.add(v.toString());
          out.append('\u0001').append(literals.size() - 1).append('\u0002');
        }
        else
          out.append('"').append(v.toString().replace("\"", "\"\"")).append('"');
      }
      else if (c == '-' && next == '-')
      {
        while (i < n && sql.charAt(i) != '\n')
          i++;
        out.append(' ');
      }
      else if (c == '/' && next == '*')
      {
        int end = sql.indexOf("*/", i + 2);
        i = end < 0 ? n : end + 1;
        out.append(' ');
      }
      else if (c == '@' && !pg && next == '{')
        i = Math.max(i, sql.indexOf('}', i));
      else if (pg ? c == '$' && Character.isDigit(next) : c == '@' && (Character.isLetter(next) || next == '_'))
      {
        int j = i + 1;
        while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || sql.charAt(j) == '_'))
          j++;
        params.add((pg ? "p" : "") + sql.substring(i + 1, j));
        out.append('?');
        i = j - 1;
      }
      else
        out.append(c);
    }
    return out.toString();
  }

  /**
   * Spanner partitions a query only when its root is a distributed union: here a plain SELECT from
   * one table, without ORDER BY, grouping, aggregates, DISTINCT, LIMIT, set operations, joins or
   * subqueries.
   */
  boolean isPartitionable()
  {
    String q = masked.toUpperCase();
    Matcher from = Pattern.compile("(?s)\\bFROM\\b(.*?)(\\bWHERE\\b|$)").matcher(q);
    return q.trim().startsWith("SELECT") && q.split("\\bSELECT\\b", -1).length == 2 && from.find()
      && from.group(1).indexOf(',') < 0 && from.group(1).indexOf('(') < 0
      && !Pattern.compile("\\b(ORDER|GROUP|HAVING|DISTINCT|LIMIT|OFFSET|FETCH|UNION|INTERSECT|EXCEPT|JOIN|OVER"
        + "|COUNT|SUM|AVG|MIN|MAX|ARRAY_AGG|STRING_AGG|ANY_VALUE|LOGICAL_AND|LOGICAL_OR)\\b").matcher(q).find();
  }
}
