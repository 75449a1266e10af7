package unnamed;

/**
 * Accepts the values for which {@code luo.a} returns a non-zero result.
 */
public final class NonZeroIntPredicate implements l8p {
    /**
     * The singleton filter.
     */
    public static final l8p instance = new NonZeroIntPredicate();

    /**
     * Holds no state, so the shared instance can serve every caller.
     */
    @Override
    public final boolean G(int i) {
        return luo.a(i) != 0;
    }
}
