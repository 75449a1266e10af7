package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class MedalStrings {
    public static final int load_error = R.string.load_error;
    public static final int own_achieved = R.string.own_achieved;
    public static final int own_in_progress = R.string.own_in_progress;
    public static final int player_achieved = R.string.player_achieved;
    public static final int player_in_progress = R.string.player_in_progress;
}
