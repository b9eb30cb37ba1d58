package AlraVex;

/**
 * Turns a log-message template into the text to show, for one log filter.
 */
public interface MessageBundle {

	String translate(String filter, String message);
}
