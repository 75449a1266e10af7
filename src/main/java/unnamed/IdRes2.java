package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class IdRes2 {
    public static final int BACK_BUTTON = R.id.BACK_BUTTON;
    public static final int CANCEL_BUTTON = R.id.CANCEL_BUTTON;
    public static final int CAPTION_TEXT = R.id.CAPTION_TEXT;
    public static final int COUNT_TEXT = R.id.COUNT_TEXT;
    public static final int DISMISS_BUTTON = R.id.DISMISS_BUTTON;
    public static final int FRAGMENT_CONTAINER = R.id.FRAGMENT_CONTAINER;
    public static final int PHOTO_RECYCLER = R.id.PHOTO_RECYCLER;
    public static final int PROGRESS_BAR = R.id.PROGRESS_BAR;
    public static final int RATING_LAYOUT = R.id.RATING_LAYOUT;
    public static final int RATING_TEXT = R.id.RATING_TEXT;
    public static final int RETRY_BUTTON = R.id.RETRY_BUTTON;
    public static final int REVIEW_LAYOUT = R.id.REVIEW_LAYOUT;
    public static final int ROOT_LAYOUT = R.id.ROOT_LAYOUT;
    public static final int TITLE_TEXT = R.id.TITLE_TEXT;
    public static final int UPLOAD_BUTTON = R.id.UPLOAD_BUTTON;
    public static final int backButton = R.id.backButton;
    public static final int backgroundLayout = R.id.backgroundLayout;
    public static final int barBackground = R.id.barBackground;
    public static final int bodyText = R.id.bodyText;
    public static final int bottomBar = R.id.bottomBar;
    public static final int bottomImage = R.id.bottomImage;
    public static final int cancelButton = R.id.cancelButton;
    public static final int closeButton = R.id.closeButton;
    public static final int commentEditText = R.id.commentEditText;
    public static final int container = R.id.container;
    public static final int contentRoot = R.id.contentRoot;
    public static final int doneButton = R.id.doneButton;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int errorLayout = R.id.errorLayout;
    public static final int g1 = R.id.g1;
    public static final int h1 = R.id.h1;
    public static final int i1 = R.id.i1;
    public static final int icon = R.id.icon;
    public static final int imageContainer = R.id.imageContainer;
    public static final int imageView = R.id.imageView;
    public static final int j1 = R.id.j1;
    public static final int likersList = R.id.likersList;
    public static final int loginButton = R.id.loginButton;
    public static final int photoList = R.id.photoList;
    public static final int photosRecycler = R.id.photosRecycler;
    public static final int primaryText = R.id.primaryText;
    public static final int ratingBar = R.id.ratingBar;
    public static final int ratingLayout = R.id.ratingLayout;
    public static final int reasonCount = R.id.reasonCount;
    public static final int reasonList = R.id.reasonList;
    public static final int reasonItemTitle = R.id.reasonItemTitle;
    public static final int reasonItemScore = R.id.reasonItemScore;
    public static final int reasonItemDetails = R.id.reasonItemDetails;
    public static final int reasonTitle = R.id.reasonTitle;
    public static final int resultContainer = R.id.resultContainer;
    public static final int retryButton = R.id.retryButton;
    public static final int root = R.id.root;
    public static final int rootLayout = R.id.rootLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int secondaryText = R.id.secondaryText;
    public static final int submitButton = R.id.submitButton;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int topImage = R.id.topImage;
    public static final int w0 = R.id.w0;
}
