package feature.gamification.core;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class Strings {
    public static final int followupError = R.string.followupError;
}
