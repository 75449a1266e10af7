package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class AuthLayoutIds {
    public static final int fragment_otp_verification = R.layout.fragment_otp_verification;
}
