/*
 * Circular byte window for LZ-style decoding: literals and raw runs are written at pos, matches
 * copy earlier bytes from a distance back, and readInto hands out the bytes written since its last
 * call. setLimit bounds how far one step may write, and a match cut off at the limit is kept as
 * pending and resumed by flushPending. filled counts the window bytes that hold data, so a match
 * never reads past it.
 */
package AlraVex;

import java.io.DataInputStream;
import java.io.IOException;

public final class LzWindowBuffer
{
  private final byte[] window;
  private int start = 0;
  private int pos = 0;
  private int filled = 0;
  private int limit = 0;

  private int pendingLength = 0;
  private int pendingDistance = 0;

  /**
   * A preset longer than the window keeps only its tail: size 4 with a 6-byte preset copies
   * preset[2..5], leaving pos, filled and start at 4.
   */
  public LzWindowBuffer(int size, byte[] preset)
  {
    this.window = new byte[size];

    if (preset != null)
    {
      this.pos = Math.min(preset.length, size);
      this.filled = this.pos;
      this.start = this.pos;

      System.arraycopy(preset, preset.length - this.pos,
              this.window, 0, this.pos);
    }
  }

  public void reset()
  {
    this.start = this.pos = this.filled = this.limit = 0;
    this.window[this.window.length - 1] = 0;
  }

  public void setLimit(int length)
  {
    // The limit never passes the window end: with window 8, pos 6 and length 8 it becomes 8, not
    // 14.
    if (this.window.length - this.pos <= length)
      this.limit = this.window.length;
    else
      this.limit = (this.pos + length);
  }

  public boolean hasMore()
  {
    return (this.pos < this.limit);
  }

  public boolean hasPending()
  {
    return (this.pendingLength > 0);
  }

  public int getPos()
  {
    return this.pos;
  }

  /**
   * Distance 0 is the last byte written, and distances past the start wrap: window 8, pos 2,
   * distance 3 reads index 2-3-1+8 = 6.
   */
  public int getByteAt(int distance)
  {
    int index = this.pos - distance - 1;
    if (distance >= this.pos)
      index += this.window.length;
    return this.window[index] & 0xFF;
  }

  public void putByte(byte value)
  {
    this.window[(this.pos++)] = value;
    if (this.filled < this.pos)
      this.filled = this.pos;
  }

  public void copyMatch(int distance, int length) throws IOException
  {
    // A distance must point at a byte already written, from 0 to filled-1.
    if ((distance < 0) || (distance >= this.filled))
      throw new LzDataException();
    int count = Math.min(this.limit - this.pos, length);
    // what does not fit before the limit is copied later by flushPending()
    this.pendingLength = length - count;
    this.pendingDistance = distance;
    // Copying byte by byte lets a match overlap its own output: distance 0 with length 4 repeats
    // the last byte four times.
    int source = this.pos - distance - 1;
    if (distance >= this.pos)
      source += this.window.length;
    do
    {
      this.window[(this.pos++)] = this.window[(source++)];
      if (source == this.window.length)
        source = 0;
    }while (--count > 0);
    if (this.filled < this.pos)
      this.filled = this.pos;
  }

  /**
   * Resumes a cut-off match at the same distance; copyMatch records any new remainder, so a match
   * longer than several limits takes several calls.
   */
  public void flushPending() throws IOException
  {
    if (this.pendingLength > 0)
      copyMatch(this.pendingDistance, this.pendingLength);
  }

  public void fillFrom(DataInputStream input, int length) throws IOException
  {
    // Reads at most up to the window end; readFully throws if the stream ends before that many
    // bytes arrive.
    length = Math.min(this.window.length - this.pos, length);
    input.readFully(this.window, this.pos, length);
    this.pos += length;
    if (this.filled < this.pos)
      this.filled = this.pos;
  }

  /**
   * Returns pos - start bytes; when pos has reached the window end it wraps to 0, and the next
   * read starts there.
   */
  public int readInto(byte[] output, int offset)
  {
    int count = this.pos - this.start;

    if (this.pos == this.window.length)
      this.pos = 0;
    System.arraycopy(this.window, this.start, output, offset, count);
    this.start = this.pos;
    return count;
  }
}
