package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class MedalIds {
    public static final int back_button = R.id.back_button;
    public static final int content_recycler = R.id.content_recycler;
    public static final int medal_action = R.id.medal_action;
    public static final int medal_background = R.id.medal_background;
    public static final int medal_description = R.id.medal_description;
    public static final int medal_scroll = R.id.medal_scroll;
    public static final int medal_title = R.id.medal_title;
    public static final int medal_value = R.id.medal_value;
    public static final int pager_dots = R.id.pager_dots;
    public static final int progress_bar = R.id.progress_bar;
    public static final int tab_indicator = R.id.tab_indicator;
    public static final int tabs_recycler = R.id.tabs_recycler;
}
