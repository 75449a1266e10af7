package auth;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class Layouts {
    public static final int login_bottom_sheet = R.layout.login_bottom_sheet;
    public static final int otp_bottom_sheet = R.layout.otp_bottom_sheet;
}
