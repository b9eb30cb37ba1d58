package AlraVex;

// The frame clause of a window (ROWS or RANGE with its bounds).
public interface WindowFrame {
}
