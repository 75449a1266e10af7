/*
 * Static helpers for text styles: newPair puts a span style and a paragraph style into one
 * PlatformTextStyle, lerpState interpolates two paragraph styles, and lerpFrame returns its first
 * argument for any fraction.
 */
package unnamed;

public final class TransitionUtils {
    public static final PlatformTextStyle newPair(SpanStyle spanStyle, ParagraphStyle paragraphStyle) {
        return new PlatformTextStyle(spanStyle, paragraphStyle);
    }

    public static final ParagraphStyle lerpState(ParagraphStyle paragraphStyle, ParagraphStyle paragraphStyle2, float frac) {
        // When both styles share the enabled flag, the first style is returned as is, so frac has
        // no effect.
        if (paragraphStyle.isEnabled() == paragraphStyle2.isEnabled()) {
            return paragraphStyle;
        }
        return new ParagraphStyle(Lerp.lerp(VectorConverters.convertToVector(paragraphStyle.getValue()), VectorConverters.convertToVector(paragraphStyle2.getValue()), frac).getValue(),
                Lerp.lerp(Boolean.valueOf(paragraphStyle.isEnabled()), Boolean.valueOf(paragraphStyle2.isEnabled()), frac).booleanValue(), null);
    }

    public static final SpanStyle lerpFrame(SpanStyle paragraphStyle, SpanStyle paragraphStyle2,
                                            float frac) {
        return paragraphStyle;
    }

}
