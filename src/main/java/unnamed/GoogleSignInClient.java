/*
 * Client for the Google sign-in API that picks one of three sign-in paths and caches that choice
 * in a static field. The first call to getSignInImplementation checks Play services availability
 * and then a fallback module, and stores the resulting code. Later calls return the cached code.
 * getSignInIntent, signOut and revokeAccess all branch on that code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;
import app.core.base.network.ApiClient;

@Deprecated
public class GoogleSignInClient extends ApiClient<GoogleSignInOptions> {

   public static final ResultValueExtractor logger = new ResultValueExtractor(null);
   /**
    * Static, so once a value is resolved every client in the process shares it.
    */
   public static int cachedVersion = 1;

   public GoogleSignInClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
      super(context, AuthApis.SIGN_IN_API, options, new ApiClient.Settings.Builder().setExceptionMapper(new ApiExceptionMapper()).build());
   }

   @NonNull
   public Intent getSignInIntent() {
      Context context = this.getAppContext();
      int implementation = this.getSignInImplementation();
      // Codes 1 to 4 map to index 0 to 3. Code 3 gives index 2 and the fallback intent, code 4
      // gives index 3 and the Play services intent, and codes 1 and 2 get the default intent.
      int index = implementation - 1;
      if (implementation == 0) {
         throw null;
      } else if (index != 2) {
         return index != 3
            ? SignInOperations.createDefaultIntent(context, this.getApiOptions())
            : SignInOperations.createPlayServicesIntent(context, this.getApiOptions());
      } else {
         return SignInOperations.createFallbackIntent(context, this.getApiOptions());
      }
   }

   @NonNull
   public ActionContext<Void> signOut() {
      // The flag is true only when the fallback module, code 3, is in use. revokeAccess passes the
      // same flag.
      return PendingResults.toVoidTask(SignInOperations.signOut(this.asApiClient(), this.getAppContext(), this.getSignInImplementation() == 3));
   }

   public ActionContext<Void> revokeAccess() {
      return PendingResults.toVoidTask(SignInOperations.revokeAccess(this.asApiClient(), this.getAppContext(), this.getSignInImplementation() == 3));
   }

   // 1: not yet resolved, 2: no implementation, 3: fallback module, 4: Play services
   public final synchronized int getSignInImplementation() {
      int implementation = cachedVersion;
      if (implementation == 1) {
         Context context = this.getAppContext();
         PlayServicesHelper helper = PlayServicesHelper.getInstance();
         // Status 0 selects code 4. Otherwise code 3 is chosen only when the error has no
         // resolution and DynamiteModule.a returns nonzero for the fallback module name. In every
         // other case the result is code 2.
         int status = helper.checkAvailability(context, 12451000);
         if (status == 0) {
            implementation = 4;
            cachedVersion = 4;
         } else if (helper.getErrorResolution(context, status, null) == null
               && DynamiteModule.a(context, "com.google.android.gms.auth.api.fallback") != 0) {
            implementation = 3;
            cachedVersion = 3;
         } else {
            implementation = 2;
            cachedVersion = 2;
         }
      }
      return implementation;
   }
}
