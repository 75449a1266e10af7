package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View ids, by the names the screens and view holders look their views up under.
 */
public final class ItemViewIds {
    public static final int ICON = R.id.ICON;
    public static final int LABEL = R.id.LABEL;
    public static final int N = R.id.N;
    public static final int O = R.id.O;
    public static final int action = R.id.action;
    public static final int answeredContainer = R.id.answeredContainer;
    public static final int backButton = R.id.backButton;
    public static final int badgesList = R.id.badgesList;
    public static final int currentValue = R.id.currentValue;
    public static final int currentValueIcon = R.id.currentValueIcon;
    public static final int distance = R.id.distance;
    public static final int icon = R.id.icon;
    public static final int leftText = R.id.leftText;
    public static final int more = R.id.more;
    public static final int option1 = R.id.option1;
    public static final int option2 = R.id.option2;
    public static final int option3 = R.id.option3;
    public static final int questionTitle = R.id.questionTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int retryButton = R.id.retryButton;
    public static final int rightText = R.id.rightText;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
}
