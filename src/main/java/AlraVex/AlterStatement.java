package AlraVex;

/**
 * The action part of an ALTER statement, after ALTER TABLE name.
 */
public abstract class AlterStatement {
}
