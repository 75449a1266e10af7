package unnamed;

/**
 * Fixed layout resource id; it must match the id in the packaged resources.
 */
public final class ResourceIds14 {
    public static final int layoutId = 2131034112;
}
