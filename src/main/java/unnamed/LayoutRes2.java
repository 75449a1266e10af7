package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes2 {
    public static final int action_badge_layout = R.layout.action_badge_layout;
    public static final int bottom_navigation_layout = R.layout.bottom_navigation_layout;
    public static final int custom_snackbar = R.layout.custom_snackbar;
    public static final int user_point_layout_men = R.layout.user_point_layout_men;
}
