package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class AuthViewIds {
    public static final int back_button = R.id.back_button;
    public static final int description_text = R.id.description_text;
    public static final int hint_text = R.id.hint_text;
    public static final int otp_view = R.id.otp_view;
    public static final int progress_bar = R.id.progress_bar;
    public static final int resend_button = R.id.resend_button;
    public static final int timer_text = R.id.timer_text;
    public static final int title_text = R.id.title_text;
    public static final int verify_button = R.id.verify_button;
}
