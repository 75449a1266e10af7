package unnamed;

public final class LayoutIds5 {
    /**
     * Resource id constant, assigned once in the static initializer.
     */
    public static final int resourceId;

    static {
        resourceId = 2130969831;
    }
}
