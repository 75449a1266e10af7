package auth;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class Ids {
    public static final int bottom_sheet = R.id.design_bottom_sheet;
    public static final int cancel_text = R.id.cancel_text;
    public static final int close_button = R.id.close_button;
    public static final int error_text = R.id.error_text;
    public static final int fragment_container = R.id.fragment_container;
    public static final int login_button = R.id.login_button;
    public static final int otp_view = R.id.otp_view;
    public static final int phone_input = R.id.phone_input;
    public static final int progress_bar = R.id.progress_bar;
    public static final int resend_button = R.id.resend_button;
    public static final int resend_text = R.id.resend_text;
    public static final int submit_button = R.id.submit_button;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int timer_text = R.id.timer_text;
}
