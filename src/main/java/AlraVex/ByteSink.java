/*
 * Interface for writing a range of a byte array, then flushing.
 */
package AlraVex;

public interface ByteSink {

  void write(byte[] input, int offset, int length);

  void flush();

}
