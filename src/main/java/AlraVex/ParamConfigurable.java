package AlraVex;

/**
 * The meaning of the two strings and three flags is left to each implementer.
 */
public interface ParamConfigurable extends BaseConfigurable {
	/**
	 * @param string 
	 * @param string1 
	 * @param flag 
	 * @param flag1 
	 * @param flag2 
	 */
	void configure (
		String string, String string1, boolean flag,
		boolean flag1, boolean flag2 );
}
