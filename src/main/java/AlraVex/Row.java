package AlraVex;

/**
 * A row of a result, as the row listeners receive it.
 */
public class Row {
}
