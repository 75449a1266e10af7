package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorListIds {
    public static final int secondaryTintList = R.color.secondaryTintList;
    public static final int tertiaryTintList = R.color.tertiaryTintList;
    public static final int tintList1 = R.color.tintList1;
    public static final int tintList2 = R.color.tintList2;
    public static final int tintList3 = R.color.tintList3;
    public static final int tintList4 = R.color.tintList4;
}
