package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class DesignIds {
    public static final int BOTTOM_SHEET = R.id.design_bottom_sheet;
    public static final int bottomSheet = R.id.design_bottom_sheet;
    public static final int bottom_sheet = R.id.design_bottom_sheet;
    public static final int coordinator = R.id.coordinator;
    public static final int designBottomSheet = R.id.design_bottom_sheet;
    public static final int g = R.id.design_bottom_sheet;
}
