/*
 * An X12 file spec with an empty first argument and edi.dat.
 */
package AlraVex;

public class X12EdiFormat extends FileSpec {

	public X12EdiFormat( ) {
		super(( "" ),( "X12" ),( "edi.dat" ));
	}
}
