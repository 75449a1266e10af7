package unnamed;

public final class ResIds2 {
    /**
     * Style resource id, inlined into callers at compile time because it is a constant.
     */
    public static final int styleRes = 2132017685;
}
