/*
 * Declares a credential session that is opened, checked for readiness, and read for a token,
 * account and role lists, a response and an error.
 */
package AlraVex;

import java.util.List;

public interface CredentialSession
{
    void open() throws Exception;
    boolean isReady() throws Exception;
    String readToken() throws Exception;
    List<ConnectionProperties> listAccounts() throws Exception;
    List<ConnectionProperties> listRoles() throws Exception;
    ColumnMetadataList getResponse() throws Exception;
    Exception getError();
}
