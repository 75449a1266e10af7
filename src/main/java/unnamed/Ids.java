package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class Ids {
    public static final int add_photo_container = R.id.add_photo_container;
    public static final int author_name = R.id.author_name;
    public static final int avatar = R.id.avatar;
    public static final int back_button = R.id.back_button;
    public static final int bottomSheet = R.id.design_bottom_sheet;
    public static final int buttonText = R.id.buttonText;
    public static final int cancelText = R.id.cancelText;
    public static final int close = R.id.close;
    public static final int closeButton = R.id.closeButton;
    public static final int container = R.id.container;
    public static final int empty_icon = R.id.empty_icon;
    public static final int empty_scroll = R.id.empty_scroll;
    public static final int empty_subtitle = R.id.empty_subtitle;
    public static final int empty_title = R.id.empty_title;
    public static final int error_scroll = R.id.error_scroll;
    public static final int error_subtitle = R.id.error_subtitle;
    public static final int error_title = R.id.error_title;
    public static final int footer = R.id.footer;
    public static final int footer_layout = R.id.footer_layout;
    public static final int image = R.id.image;
    public static final int itemContainer = R.id.itemContainer;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int menu_anchor = R.id.menu_anchor;
    public static final int otpView = R.id.otpView;
    public static final int phoneText = R.id.phoneText;
    public static final int photos_recycler = R.id.photos_recycler;
    public static final int progressBar = R.id.progressBar;
    public static final int rating_bar = R.id.rating_bar;
    public static final int reload_text = R.id.reload_text;
    public static final int replies_list = R.id.replies_list;
    public static final int reply_input = R.id.reply_input;
    public static final int resendButton = R.id.resendButton;
    public static final int resendText = R.id.resendText;
    public static final int retry_button = R.id.retry_button;
    public static final int review_content = R.id.review_content;
    public static final int root_layout = R.id.root_layout;
    public static final int secondary_image = R.id.secondary_image;
    public static final int send_container = R.id.send_container;
    public static final int send_icon = R.id.send_icon;
    public static final int send_progress = R.id.send_progress;
    public static final int separator = R.id.separator;
    public static final int shimmer_layout = R.id.shimmer_layout;
    public static final int snackbar_close = R.id.snackbar_close;
    public static final int snackbar_message = R.id.snackbar_message;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleText = R.id.subtitleText;
    public static final int timerText = R.id.timerText;
    public static final int titleText = R.id.titleText;
    public static final int verifyButton = R.id.verifyButton;
    public static final int webview_container = R.id.webview_container;
}
