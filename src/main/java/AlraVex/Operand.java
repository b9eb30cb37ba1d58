package AlraVex;

/**
 * One side of a comparison. Every Expression is one.
 */
public interface Operand {
}
