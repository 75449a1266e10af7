package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class AuthStrings {
    public static final int loginError = R.string.loginError;
    public static final int loginRequired = R.string.loginRequired;
}
