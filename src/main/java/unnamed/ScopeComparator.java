/*
 * Orders Scope objects by comparing the values returned by their h() method, through one shared
 * stateless INSTANCE.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Comparator for {@link Scope}.
 */
public final class ScopeComparator implements Comparator {

    public static final ScopeComparator INSTANCE;

    /**
     * Both arguments must be Scope instances, or the casts throw ClassCastException. Reading
     * GoogleSignInAccount.CREATOR has no effect on the result.
     */
    @Override
    public final int compare(Object first, Object second) {
        Object s1 = (Scope) first;
        Object s2 = (Scope) second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return ((Scope) s1).h().compareTo(((Scope) s2).h());
    }

    static {
        INSTANCE = new ScopeComparator();
    }
}
