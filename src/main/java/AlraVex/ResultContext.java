package AlraVex;

/**
 * The context a statement's results are read in.
 */
public class ResultContext {
}
