package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class AuthStringIds {
    public static final int otp_description_format = R.string.otp_description_format;
    public static final int otp_title = R.string.otp_title;
    public static final int resend_failed = R.string.resend_failed;
    public static final int timer_format = R.string.timer_format;
}
