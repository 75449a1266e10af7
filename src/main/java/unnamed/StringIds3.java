package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringIds3 {
    public static final int CANCELLED = R.string.CANCELLED;
    public static final int ELLIPSIS_PREFIX = R.string.ELLIPSIS_PREFIX;
    public static final int NO_PHOTOS_SELECTED = R.string.NO_PHOTOS_SELECTED;
    public static final int PENDING = R.string.PENDING;
    public static final int PHOTOS_WORD = R.string.PHOTOS_WORD;
    public static final int PHOTO_WORD = R.string.PHOTO_WORD;
    public static final int READ_MORE_TEXT = R.string.READ_MORE_TEXT;
    public static final int RESTART = R.string.RESTART;
    public static final int RETRY = R.string.RETRY;
    public static final int UPLOADING = R.string.UPLOADING;
    public static final int UPLOAD_FAILED = R.string.UPLOAD_FAILED;
    public static final int UPLOAD_SUCCESS = R.string.UPLOAD_SUCCESS;
    public static final int audioClassic = R.string.audioClassic;
    public static final int audioFolk = R.string.audioFolk;
    public static final int audioFusion = R.string.audioFusion;
    public static final int audioInstrumental = R.string.audioInstrumental;
    public static final int audioPersian = R.string.audioPersian;
    public static final int audioPop = R.string.audioPop;
    public static final int audioUpbeats = R.string.audioUpbeats;
    public static final int bookmarkHome = R.string.bookmarkHome;
    public static final int bookmarkWork = R.string.bookmarkWork;
    public static final int closeSuffix = R.string.closeSuffix;
    public static final int commentLengthBrief = R.string.commentLengthBrief;
    public static final int commentLengthDetailed = R.string.commentLengthDetailed;
    public static final int commentTitle = R.string.commentTitle;
    public static final int downloading_title = R.string.downloading_title;
    public static final int emptyResultTitle = R.string.emptyResultTitle;
    public static final int exitConfirmMessage = R.string.exitConfirmMessage;
    public static final int finished_title = R.string.finished_title;
    public static final int home = R.string.home;
    public static final int messageDismissed = R.string.messageDismissed;
    public static final int messageEmpty = R.string.messageEmpty;
    public static final int messageLocationOff = R.string.messageLocationOff;
    public static final int messageUnavailableStale = R.string.messageUnavailableStale;
    public static final int messageUnavailableUnknownTime = R.string.messageUnavailableUnknownTime;
    public static final int messageUnavailableWithTime = R.string.messageUnavailableWithTime;
    public static final int messageUnknownLocation = R.string.messageUnknownLocation;
    public static final int negativeLabel = R.string.negativeLabel;
    public static final int newBadge = R.string.newBadge;
    public static final int newExploreBadge = R.string.newExploreBadge;
    public static final int optimizationFailure = R.string.optimizationFailure;
    public static final int optimizationRunning = R.string.optimizationRunning;
    public static final int optimizationSuccess = R.string.optimizationSuccess;
    public static final int optimizationTitle = R.string.optimizationTitle;
    public static final int shareCopy = R.string.shareCopy;
    public static final int shareOthers = R.string.shareOthers;
    public static final int shareSms = R.string.shareSms;
    public static final int shareSnapp = R.string.shareSnapp;
    public static final int shareTapsi = R.string.shareTapsi;
    public static final int shareTelegram = R.string.shareTelegram;
    public static final int shareWhatsapp = R.string.shareWhatsapp;
    public static final int statusDisabled = R.string.statusDisabled;
    public static final int statusEnabled = R.string.statusEnabled;
    public static final int work = R.string.work;
}
