/*
 * Holds four spacing values, each computed once at class initialization by pt5.m from 8, 12, 20
 * and 24; the getters return those cached floats.
 */
package unnamed;

public final class SpacingTokens {
    public static final SpacingTokens INSTANCE = new SpacingTokens();
    /**
     * These are static, so pt5.m runs when SpacingTokens first loads. INSTANCE adds no state of
     * its own.
     */
    public static final float spaceSmall = pt5.m(8.f);
    public static final float spaceMedium = pt5.m(12.f);
    public static final float spaceLarge = pt5.m(20.f);
    public static final float spaceXLarge = pt5.m(24.f);

    /**
     * X-large spacing token.
     */
    public final float getXLargeSpace() {
        return spaceXLarge;
    }

    /**
     * Small spacing token.
     */
    public final float getSmallSpace() {
        return spaceSmall;
    }

    /**
     * Large spacing token.
     */
    public final float getLargeSpace() {
        return spaceLarge;
    }

    /**
     * Medium spacing token.
     */
    public final float getMediumSpace() {
        return spaceMedium;
    }
}
