package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResourcePackageProbe {

    // Android resource id
    public static final int themeId;

    static {
        // The generated resource id, taken from R.
        themeId = R.string.themeId;
    }
}
