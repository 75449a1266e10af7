package unnamed;

/**
 * Drawable and style resource ids, by the names the screens read them under.
 */
public final class InfoBoxTypes {
    public static final int C = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.C;
    public static final int D = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.D;
    public static final int DARK = org.zenvevex.belrotro.traffic.tehran.navigator.R.style.DARK;
    public static final int LIGHT = org.zenvevex.belrotro.traffic.tehran.navigator.R.style.LIGHT;
    public static final int N = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.N;
    public static final int O = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.O;
    public static final int P = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.P;
    public static final int PLACEHOLDER_IMAGE = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.PLACEHOLDER_IMAGE;
    public static final int Q = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.Q;
    public static final int R = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.R;
    public static final int S = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.S;
    public static final int T = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.T;
    public static final int TAG_ICON = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.TAG_ICON;
    public static final int U = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.U;
    public static final int W = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.W;
    public static final int addPoint = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.addPoint;
    public static final int address = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.address;
    public static final int airPollutionZone = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.airPollutionZone;
    public static final int answerNoIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.answerNoIcon;
    public static final int answerNotKnowIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.answerNotKnowIcon;
    public static final int answerYesIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.answerYesIcon;
    public static final int avatar_placeholder = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.avatar_placeholder;
    public static final int bg_send_disabled = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.bg_send_disabled;
    public static final int bg_send_enabled = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.bg_send_enabled;
    public static final int close = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.close;
    public static final int confirmSubmitIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.confirmSubmitIcon;
    public static final int dial = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.dial;
    public static final int dialSecondary = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.dialSecondary;
    public static final int favorite_active_icon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.favorite_active_icon;
    public static final int favorite_inactive_icon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.favorite_inactive_icon;
    public static final int go = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.go;
    public static final int h = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.h;
    public static final int i = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.i;
    public static final int ic_report = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.ic_report;
    public static final int link = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.link;
    public static final int menuItemIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.menuItemIcon;
    public static final int myLocation = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.myLocation;
    public static final int noLocation = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.noLocation;
    public static final int photoPlaceholder = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.photoPlaceholder;
    public static final int photoPlaceholderDay = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.photoPlaceholderDay;
    public static final int photoPlaceholderNight = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.photoPlaceholderNight;
    public static final int placeholder_image = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.placeholder_image;
    public static final int reportClosedRoad = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.reportClosedRoad;
    public static final int reviewBackgroundDay = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.reviewBackgroundDay;
    public static final int reviewBackgroundNight = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.reviewBackgroundNight;
    public static final int routing = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.routing;
    public static final int save = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.save;
    public static final int saved = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.saved;
    public static final int selectedIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.selectedIcon;
    public static final int share = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.share;
    public static final int trafficZone = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.trafficZone;
    public static final int unselectedIcon = org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.unselectedIcon;
}
