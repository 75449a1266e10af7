package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class TextIds {
    public static final int PRIMARY_STYLE = R.id.PRIMARY_STYLE;
    public static final int SUBTITLE_STYLE = R.id.SUBTITLE_STYLE;
    public static final int TITLE_STYLE = R.id.TITLE_STYLE;
}
