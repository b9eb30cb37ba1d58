/*
 * String settings addressed by key, with an int setter. Every method declares Exception, so
 * callers must handle failures.
 */
package AlraVex;

public interface SettingStore {
	public String getValue(String key) throws Exception;
	
	public void setValue(String key, String value) throws Exception;

	public void setIntValue(String key, int value) throws Exception;
	
	public void removeValue(String key) throws Exception;
	
	public boolean hasValue(String key) throws Exception;
}
