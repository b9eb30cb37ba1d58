/*
 * Thrown with the code rsb:item when an item cannot be modified.
 */
package AlraVex;

class ReadOnlyItemException extends ProviderException {

	public ReadOnlyItemException( ) {
		super(( "rsb:item" ),( "This item cannot be modified." ));
	}
}
