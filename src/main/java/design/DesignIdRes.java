package design;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class DesignIdRes {
    public static final int bottom_sheet = R.id.design_bottom_sheet;
    public static final int container = R.id.container;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
}
