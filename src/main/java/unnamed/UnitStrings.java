package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class UnitStrings {
    public static final int unitAltName = R.string.unitAltName;
    public static final int unitLongName = R.string.unitLongName;
    public static final int unitSymbol = R.string.unitSymbol;
}
