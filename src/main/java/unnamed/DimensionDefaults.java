/*
 * Holds dp-converted width and stroke constants and builds padding specs. copyDefault$default
 * swaps in spacing-token or zero defaults for arguments whose mask bit is set.
 */
package unnamed;

public final class DimensionDefaults {
    public static final DimensionDefaults INSTANCE = new DimensionDefaults();
    public static final float minWidth = DpUnits.of(56.0f);
    public static final float maxWidth = DpUnits.of(280.0f);
    public static final float strokeThin = DpUnits.of(1.0f);
    public static final float strokeThick = DpUnits.of(2.0f);
    public static final float defaultStrokeThin = strokeThin;
    public static final float defaultStrokeThick = strokeThick;

    /**
     * Bits 0 and 2 take the horizontal token, bit 1 the vertical token, and bit 3 zero dp, for the
     * four arguments in order. Example: mask 9 replaces only the first and fourth arguments. obj
     * is never read.
     */
    public static PaddingSpec copyDefault$default(DimensionDefaults dimensionDefaults, float f, float f2, float f3, float f4, int i, Object obj) {
        float f5;
        float f6;
        float f7;
        if ((i & 1) != 0) {
            f5 = SpacingTokens.horizontal();
        } else {
            f5 = f;
        }
        if ((i & 2) != 0) {
            f6 = SpacingTokens.vertical();
        } else {
            f6 = f2;
        }
        if ((i & 4) != 0) {
            f7 = SpacingTokens.horizontal();
        } else {
            f7 = f3;
        }
        return dimensionDefaults.createPadding(f5, f6, f7, (i & 8) != 0 ? DpUnits.of(0.0f) : f4);
    }

    public final PaddingSpec createPadding(float f, float f2, float f3, float f4) {
        return PaddingModifier2.create(f, f2, f3, f4);
    }
}
