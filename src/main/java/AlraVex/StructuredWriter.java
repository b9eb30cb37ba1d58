/*
 * Declares a writer that receives output through typed calls for names, pairs, values, references,
 * rows, counts, lengths, depths, offsets, flags, chunks and labels, and offers begin, finish,
 * getResult and close.
 */
package AlraVex;

public abstract interface StructuredWriter
{
  /**
   * write, finish, writeReference, writeRow, getResult and close declare no checked exception, so
   * implementations of them cannot throw one; every other method may throw Exception.
   */
  public abstract void write(ValueSink sink);

  public abstract void begin()
    throws Exception;

  public abstract void finish();

  public abstract void writeNames(String first, String second, String third)
    throws Exception;

  public abstract void writePair(String name, String value)
    throws Exception;

  public abstract void writeValue(String name, Object value)
    throws Exception;

  public abstract void writeNamed(String name, String value, int number)
    throws Exception;

  public abstract void writeReference(String name, ReferenceValue reference);

  public abstract void writeRow(int number, String first, String second, String third);

  public abstract void writeCount(int count)
    throws Exception;

  public abstract void writeLength(int length)
    throws Exception;

  public abstract void writeDepth(int depth)
    throws Exception;

  public abstract void writeOffset(int offset)
    throws Exception;

  public abstract void writeFlag(boolean flag)
    throws Exception;

  public abstract void writeChunk(DataChunk chunk)
    throws Exception;

  public abstract void writeLabel(String name, String label)
    throws Exception;

  public abstract WriteResult getResult();

  public abstract void close();
}
