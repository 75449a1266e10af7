/*
 * Binder callback interface for sign-in results: one method delivers an account with its status,
 * two deliver only a status, and each may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallback extends IInterface {

    void onSignInResult(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException;

    void onSignOutResult(Status status) throws RemoteException;

    void onRevokeResult(Status status) throws RemoteException;
}
