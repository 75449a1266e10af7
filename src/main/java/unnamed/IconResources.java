package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids of icons, by the names the screens read them under.
 */
public final class IconResources {
    public static final int alertIcon = R.drawable.alertIcon;
    public static final int badgeIcon = R.drawable.badgeIcon;
    public static final int buttonIcon = R.drawable.buttonIcon;
    public static final int dividerDrawable = R.drawable.dividerDrawable;
    public static final int errorIcon = R.drawable.errorIcon;
    public static final int fallbackIcon = R.drawable.fallbackIcon;
    public static final int ic_brt = R.drawable.ic_brt;
    public static final int ic_bus = R.drawable.ic_bus;
    public static final int ic_metro = R.drawable.ic_metro;
    public static final int ic_van = R.drawable.ic_van;
    public static final int ic_walk = R.drawable.ic_walk;
    public static final int iconBackground = R.drawable.iconBackground;
    public static final int messageIcon = R.drawable.messageIcon;
    public static final int pinActive = R.drawable.pinActive;
    public static final int pinInactive = R.drawable.pinInactive;
    public static final int placeholder = R.drawable.placeholder;
    public static final int placeholderIcon = R.drawable.placeholderIcon;
    public static final int pointIcon = R.drawable.pointIcon;
    public static final int primaryFlag = R.drawable.primaryFlag;
    public static final int restricted = R.drawable.restricted;
    public static final int routeCard = R.drawable.routeCard;
    public static final int routeFabBadgeIcon = R.drawable.routeFabBadgeIcon;
    public static final int routeFabIcon = R.drawable.routeFabIcon;
    public static final int secondaryFlag = R.drawable.secondaryFlag;
    public static final int startPointIcon = R.drawable.startPointIcon;
    public static final int toll = R.drawable.toll;
    public static final int waypointIcon = R.drawable.waypointIcon;
}
