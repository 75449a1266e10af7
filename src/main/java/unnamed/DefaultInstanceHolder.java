package unnamed;

/**
 * Holds one iap that is created when this class initializes.
 */
public final class DefaultInstanceHolder {
    public static final iap defaultInstance;

    public static iap getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // Reads ibp.c before the default instance is created; the value itself is not used.
        ibp empty = ibp.c;
        defaultInstance = new iap();
    }
}
