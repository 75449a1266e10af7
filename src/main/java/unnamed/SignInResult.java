/*
 * Immutable pair of a GoogleSignInAccount and the Status reported for it; getStatus serves the
 * ApiResult contract, and the class is marked deprecated.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

@Deprecated
public class SignInResult implements ApiResult {
   public final GoogleSignInAccount account;
   public final Status status;

   public SignInResult(GoogleSignInAccount account, Status status) {
      this.account = account;
      this.status = status;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   public GoogleSignInAccount getAccount() {
      return this.account;
   }
}
