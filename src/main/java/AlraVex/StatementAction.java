package AlraVex;

/**
 * One action run on a parsed statement, with a flag passed through as given.
 */
interface StatementAction {
	/**
	 * @param statement 
	 * @param flag 
	 */
	void execute( ParsedStatement statement, boolean flag )
		throws ProviderException;
}
