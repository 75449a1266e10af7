package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class Strings {
    public static final int badgeTooltip = R.string.badgeTooltip;
    public static final int codeSendFailed = R.string.codeSendFailed;
    public static final int codeSentToFormat = R.string.codeSentToFormat;
    public static final int current = R.string.current;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int empty_own_photos_title = R.string.empty_own_photos_title;
    public static final int empty_photos_message = R.string.empty_photos_message;
    public static final int error_subtitle = R.string.error_subtitle;
    public static final int error_title = R.string.error_title;
    public static final int extraOption = R.string.extraOption;
    public static final int future = R.string.future;
    public static final int item_removed = R.string.item_removed;
    public static final int likeRestricted = R.string.likeRestricted;
    public static final int likeUnavailable = R.string.likeUnavailable;
    public static final int listErrorTitle = R.string.listErrorTitle;
    public static final int negativeOffset = R.string.negativeOffset;
    public static final int noInternet = R.string.noInternet;
    public static final int optionUnit = R.string.optionUnit;
    public static final int past = R.string.past;
    public static final int photoErrorTitle = R.string.photoErrorTitle;
    public static final int positiveOffset = R.string.positiveOffset;
    public static final int remainingTimeFormat = R.string.remainingTimeFormat;
    public static final int reportPhoto = R.string.reportPhoto;
    public static final int retry = R.string.retry;
    public static final int routeError = R.string.routeError;
    public static final int routeUnavailable = R.string.routeUnavailable;
    public static final int searchError = R.string.searchError;
    public static final int shareTitleEnd = R.string.shareTitleEnd;
    public static final int shareTitleMiddle = R.string.shareTitleMiddle;
    public static final int shareTitleStart = R.string.shareTitleStart;
    public static final int undo = R.string.undo;
    public static final int zoneLabel = R.string.zoneLabel;
}
