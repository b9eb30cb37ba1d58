/*
 * Receives values by key: strings, text, names and boolean arrays at an index, byte ranges by
 * offset and length, and plain objects.
 */
package AlraVex;

public interface ValueSink {
   void setString(String key, int index, String value);

   void setText(String key, int index, String value);

   void setName(String key, int index, String value);

   void setBooleanArray(String key, int index, boolean[] values);

   void setBytes(String key, byte[] data, int offset, int length);

   void setBytesAt(String key, byte[] data, int offset, int length);

   void setObject(Object value, String key);
}
