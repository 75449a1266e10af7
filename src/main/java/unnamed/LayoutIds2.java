package unnamed;

public final class LayoutIds2 {

    /**
     * Assigned in a static block rather than in the declaration, so it is not a compile-time
     * constant and callers read it at run time instead of inlining it.
     */
    public static final int layoutResId;

    static {
        layoutResId = 2131558933;
    }
}
