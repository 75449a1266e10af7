package searchmodule;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class SearchLayouts {
    public static final int categoryDialog = R.layout.categoryDialog;
}
