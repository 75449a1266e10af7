/*
 * Immutable pair of optional span and paragraph style options with value equality.
 */
package unnamed;

public final class PlatformTextStyle {
    public final ParagraphStyleOptions paragraphStyle;
    public final SpanStyleOptions spanStyle;

    public PlatformTextStyle(SpanStyleOptions spanStyle, ParagraphStyleOptions paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }

    /**
     * Sets only the paragraph options, built from includeFontPadding; the span options stay null.
     */
    public PlatformTextStyle(boolean includeFontPadding) {
        this(null, new ParagraphStyleOptions(includeFontPadding));
    }

    public final ParagraphStyleOptions getParagraphStyle() {
        return this.paragraphStyle;
    }

    public final SpanStyleOptions getSpanStyle() {
        return this.spanStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformTextStyle)) {
            return false;
        }
        // Both fields are compared through ObjectUtils.areEqual, so two instances with equal
        // fields are equal whatever their identity.
        return ObjectUtils.areEqual(this.paragraphStyle, ((PlatformTextStyle) obj).paragraphStyle) && ObjectUtils.areEqual(this.spanStyle, ((PlatformTextStyle) obj).spanStyle);
    }

    @Override
    public int hashCode() {
        SpanStyleOptions span = this.spanStyle;
        // Null fields hash as 0: a null span with a paragraph hash of h gives 0 * 31 + h = h.
        int hashCode = (span != null ? span.hashCode() : 0) * 31;
        ParagraphStyleOptions paragraph = this.paragraphStyle;
        return hashCode + (paragraph != null ? paragraph.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ')';
    }
}
