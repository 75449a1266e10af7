/*
 * Rebuilds an o8o from a Parcel. It reads tagged fields until the end position that xci.x returns.
 * The object is then built from whichever of its four values were found.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int account_validation_int = xci.x(parcel);
      int m_account_version = 0;
      int m_application_key_hash = 0;
      Account account = null;
      GoogleSignInAccount usesSignInResult = null;

      // Fields may arrive in any order. A repeated id overwrites the earlier value, and an absent
      // id leaves its default of 0 or null.
      while (parcel.dataPosition() < account_validation_int) {
         int apiKeyParams = xci.q(parcel);
         switch (xci.k(apiKeyParams)) {
            case 1:
               m_account_version = xci.s(parcel, apiKeyParams);
               break;
            case 2:
               account = xci.e(parcel, apiKeyParams, Account.CREATOR);
               break;
            case 3:
               m_application_key_hash = xci.s(parcel, apiKeyParams);
               break;
            case 4:
               usesSignInResult = xci.e(parcel, apiKeyParams, GoogleSignInAccount.CREATOR);
               break;
            // Ids other than 1 to 4 go to xci.w and change none of the four values.
            default:
               xci.w(parcel, apiKeyParams);
         }
      }

      xci.j(parcel, account_validation_int);

      // Constructor arguments follow field ids 1, 2, 3 and 4 in that order.
      return new o8o(m_account_version, account, m_application_key_hash, usesSignInResult);
   }


   @Override
   public final Object[] newArray(int creationFlags) {
      return new o8o[creationFlags];
   }
}
