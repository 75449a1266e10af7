package unnamed;

public final class LayoutIds3 {
    /**
     * Because it is assigned in the static block, this is not a compile-time constant, so callers
     * read the field rather than inlining the value.
     */
    public static final int layoutId;

    static {
        int id = 2131558934;
        layoutId = id;
    }
}
