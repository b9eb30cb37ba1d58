package AlraVex;

/**
 * The options that come with one execution of a statement.
 */
public class OptionBag {
}
