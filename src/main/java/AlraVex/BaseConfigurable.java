package AlraVex;

/**
 * Marks an object that takes its settings through a configure call.
 */
public interface BaseConfigurable {
}
