package app.shared.core.search;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class Colors {
    public static final int counterFabBadge = R.color.counterFabBadge;
}
