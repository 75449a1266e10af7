package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids of the bundled badges.
 */
public final class BadgeResources {
    public static final int speed_bump_beep = R.drawable.speed_bump_beep;
}
