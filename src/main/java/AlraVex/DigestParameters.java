/*
 * Adds key length, extension table and random source accessors to ParameterHolder.
 */
package AlraVex;

import java.util.Hashtable;

public interface DigestParameters
extends ParameterHolder
{
  void setKeyLength(int keyLength);

  Hashtable getExtensions();

  ConnectionInfo getRandomSource();
}
