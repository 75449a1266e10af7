/*
 * A Parcelable request for a Play services connection. The constructor replaces null scopes,
 * extras and feature arrays with empty values and normalizes the package name. Depending on the
 * version, it stores either the callbacks binder and the account as given, or only an account
 * obtained from the binder. writeToParcel hands the whole object to y9p.a, and CREATOR is a y9p.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public class ServiceRequest extends r4 {
  public static final Parcelable.Creator<ServiceRequest> CREATOR = new y9p();
  public static final Scope[] EMPTY_SCOPES = new Scope[0];
  public static final m27[] EMPTY_FEATURES = new m27[0];
  public final int version;
  public final int clientType;
  public final int sessionId;
  public String packageName;
  public Account account;
  public IBinder callbacks;
  public Scope[] scopes;
  public Bundle extras;
  public m27[] requiredFeatures;
  public m27[] optionalFeatures;
  public final boolean restricted;
  public final int authFlags;
  public boolean forceRefresh;
  public final String tag;

  public String getTag() {
    return this.tag;
  }

  public ServiceRequest(int version, int clientType, int sessionId, String packageName, IBinder callbacks, Scope[] scopes, Bundle extras, Account account, m27[] requiredFeatures, m27[] optionalFeatures, boolean restricted, int authFlags, boolean forceRefresh, String tag) {
    // Shared empty arrays and a fresh Bundle replace nulls, so these four fields are non-null
    // right after construction.
    Scope[] scopes1 = scopes != null ? scopes : EMPTY_SCOPES;
    Bundle extras1 = extras != null ? extras : new Bundle();
    m27[] requiredFeatures1 = requiredFeatures != null ? requiredFeatures : EMPTY_FEATURES;
    m27[] optionalFeatures1 = optionalFeatures != null ? optionalFeatures : EMPTY_FEATURES;
    this.version = version;
    this.clientType = clientType;
    this.sessionId = sessionId;
    // When the name equals "com.google.android.gms", the field holds the literal itself rather
    // than the caller's string. Any other value, including null, is stored unchanged.
    if ("com.google.android.gms".equals(packageName)) {
      this.packageName = "com.google.android.gms";
    } else {
      this.packageName = packageName;
    }
    // For version 2 and above, callbacks and account are kept exactly as passed. For lower
    // versions, callbacks stays null and the account argument is ignored. For example, version 1
    // with a null binder leaves account null even when an account was passed.
    if (version >= 2) {
      this.callbacks = callbacks;
      this.account = account;
    } else {
      // Older requests carry the account behind the binder instead of directly.
      this.account = callbacks != null ? e7.F1(x59.a.q(callbacks)) : null;
    }
    this.scopes = scopes1;
    this.extras = extras1;
    this.requiredFeatures = requiredFeatures1;
    this.optionalFeatures = optionalFeatures1;
    this.restricted = restricted;
    this.authFlags = authFlags;
    this.forceRefresh = forceRefresh;
    this.tag = tag;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    y9p.a(this, parcel, flags);
  }
}
