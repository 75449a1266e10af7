package unnamed;

public final class DrawableResources {

    /**
     * This is a compile-time constant that callers inline, so changing it means rebuilding them.
     */
    public static final int iconResId = 2131231130;
}
