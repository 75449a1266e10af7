package auth;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class Strings {
    public static final int code_sent_to = R.string.code_sent_to;
    public static final int invalid_phone_number = R.string.invalid_phone_number;
    public static final int remaining_time = R.string.remaining_time;
    public static final int request_failed = R.string.request_failed;
}
