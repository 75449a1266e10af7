package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Resource id, taken from the generated R.
 */
public final class ResourceIds14 {
    public static final int layoutId = R.bool.layoutId;
}
