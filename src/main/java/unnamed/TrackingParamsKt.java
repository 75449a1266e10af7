package unnamed;

public final class TrackingParamsKt {
    /**
     * One tenth of an em, used by every style built in this class.
     */
    public static final long defaultScale = TextUnits.em(0.1);

    public static final long getDefaultScale() {
        return defaultScale;
    }

    public static final TextStyleSpec createStyle(FontWeightSpec fontWeight, long fontSize, long lineHeight) {
        // Delegates unchanged, so createStyle and createDefaultStyle always build equal styles for
        // equal arguments.
        return createDefaultStyle(fontWeight, fontSize, lineHeight);
    }

    // Uses the default font family and the default scale; every other property stays unset.
    public static final TextStyleSpec createDefaultStyle(FontWeightSpec fontWeight, long fontSize, long lineHeight) {
        return new TextStyleSpec(
        0L,
        fontSize,
        fontWeight,
        null,
        null,
        AppFontFamilies.getDefault(),
        null,
        defaultScale,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0,
        0,
        lineHeight,
        null,
        null,
        null,
        0,
        0,
        null,
        16645977,
        null);
    }

    // Flag 4 in the mask means the line height was left out.
    public static TextStyleSpec createDefault(FontWeightSpec fontWeight, long fontSize, long lineHeight, int mask, Object unused) {
        return createDefaultStyle(fontWeight, fontSize, (mask & 4) != 0 ? TextUnitValues.Companion.getUnspecified() : lineHeight);
    }
}
