package AlraVex;

/**
 * A column of CREATE TABLE or ALTER TABLE: name, type with size and scale (as written; ""
 * when not given), NOT NULL, DEFAULT (its SQL text), AUTO_INCREMENT and PRIMARY KEY. A table's
 * PRIMARY KEY (a, b) marks its columns. expression is the column's name as written.
 */
public class ColumnDefinition {
	public String name;
	public String dataType;
	public String size = "";
	public String scale = "";
	public String defaultValue;
	public String autoIncrement;
	public boolean nullable = true;
	public boolean primaryKey;
	public String expression;

	public ColumnDefinition(String name) {
		this.name = name;
		this.expression = name;
	}
}
