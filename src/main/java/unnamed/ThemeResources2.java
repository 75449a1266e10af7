package unnamed;

public final class ThemeResources2 {
    /**
     * A fixed resource id, only valid against the resource table it was built with.
     */
    public static final int themeResId = 2131886098;
}
