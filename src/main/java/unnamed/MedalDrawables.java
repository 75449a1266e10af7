package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class MedalDrawables {
    public static final int achieved_badge = R.drawable.achieved_badge;
    public static final int in_progress_badge = R.drawable.in_progress_badge;
}
