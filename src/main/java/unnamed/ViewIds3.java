package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class ViewIds3 {
    public static final int backIcon = R.id.backIcon;
    public static final int bannerCard = R.id.bannerCard;
    public static final int bannerImage = R.id.bannerImage;
    public static final int bannerWebViewContainer = R.id.bannerWebViewContainer;
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int cardView = R.id.cardView;
    public static final int clearIcon = R.id.clearIcon;
    public static final int csatPinView = R.id.csatPinView;
    public static final int designBottomSheet = R.id.design_bottom_sheet;
    public static final int emptyFrame = R.id.emptyFrame;
    public static final int emptyImage = R.id.emptyImage;
    public static final int emptyStateLayout = R.id.emptyStateLayout;
    public static final int filterRow = R.id.filterRow;
    public static final int footerFrame = R.id.footerFrame;
    public static final int footerIcon = R.id.footerIcon;
    public static final int footerSubtitle = R.id.footerSubtitle;
    public static final int footerTitle = R.id.footerTitle;
    public static final int headerCard = R.id.headerCard;
    public static final int headerLayout = R.id.headerLayout;
    public static final int hintSubtext = R.id.hintSubtext;
    public static final int hintText = R.id.hintText;
    public static final int homeLayout = R.id.homeLayout;
    public static final int listFab = R.id.listFab;
    public static final int loadingShimmer = R.id.loadingShimmer;
    public static final int mapFab = R.id.mapFab;
    public static final int messageText = R.id.messageText;
    public static final int noResultsLayout = R.id.noResultsLayout;
    public static final int overlayView = R.id.overlayView;
    public static final int pageBackground = R.id.pageBackground;
    public static final int resultsRecycler = R.id.resultsRecycler;
    public static final int retryButton = R.id.retryButton;
    public static final int scrollView = R.id.scrollView;
    public static final int searchBar = R.id.searchBar;
    public static final int searchButton = R.id.searchButton;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchLabel = R.id.searchLabel;
    public static final int subtitleView = R.id.subtitleView;
    public static final int suggestionLayout = R.id.suggestionLayout;
    public static final int suggestionsRecycler = R.id.suggestionsRecycler;
    public static final int titleView = R.id.titleView;
}
