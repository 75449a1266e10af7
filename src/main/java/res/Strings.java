package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class Strings {
    public static final int anonymous_message = R.string.anonymous_message;
    public static final int application_name = R.string.application_name;
    public static final int check_connection = R.string.check_connection;
    public static final int emptyOwnCommentsTitle = R.string.emptyOwnCommentsTitle;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    public static final int first_suggestion = R.string.first_suggestion;
    public static final int load_current_photo = R.string.load_current_photo;
    public static final int moreTxt = R.string.moreTxt;
    public static final int noComments = R.string.noComments;
    public static final int pediction_preposition = R.string.pediction_preposition;
    public static final int photo_not_found = R.string.photo_not_found;
    public static final int photo_screenshot = R.string.photo_screenshot;
    public static final int remove = R.string.remove;
    public static final int report_photo = R.string.report_photo;
    public static final int retry = R.string.retry;
    public static final int text_like = R.string.text_like;
    public static final int text_love_its = R.string.text_love_its;
}
