/*
 * Holds a set of paragraph layout values in final fields: alignment, direction, line height,
 * indent, platform style, line-height style, line break, hyphens and text motion. The main
 * constructor stores them and calls lo9.c with a message when the line height is negative and
 * differs from usl.b.a(). copy and copy$default build changed instances, and merge hands another
 * style's fields to bue.a together with this one. equals, hashCode and toString all go over the
 * same nine fields. The packed int and long fields use helper functions, and the object fields use
 * null-aware checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParagraphStyle implements of0.a {
    public final int textAlign;
    public final int textDirection;
    /**
     * Compared, hashed and printed only through usl helpers, never with == directly.
     */
    public final long lineHeight;
    public final grl textMotion;
    public final fpl textIndent;
    public final dgf platformStyle;
    public final uva lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;

    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, fpl textIndent, dgf platformStyle, uva lineHeightStyle, int lineBreak, int hyphens, grl textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        // A negative line height is only reported when it is not the unspecified value
        if (usl.e(lineHeight, usl.b.a()) || usl.h(lineHeight) >= 0.0f) {
            return;
        }
        lo9.c("lineHeight can't be negative (" + usl.h(lineHeight) + ')');
    }

    /**
     * Delegates to the main constructor and ignores the marker, for which copy passes null.
     */
    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, fpl textIndent, dgf platformStyle, uva lineHeightStyle, int lineBreak, int hyphens, grl textMotion, DefaultConstructorMarker marker) {
        this(textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion);
    }

    /**
     * Each set bit in mask keeps this instance's value instead of the argument. Bit 1 is
     * textAlign, bit 2 textDirection, bit 4 lineHeight, and so on up to 256 for textMotion. For
     * example, mask 5 keeps textAlign and lineHeight and takes the rest from the arguments. The
     * last parameter is never read.
     */
    public static ParagraphStyle copy$default(ParagraphStyle paragraphStyle, int textAlign, int textDirection, long lineHeight, fpl textIndent, dgf platformStyle, uva lineHeightStyle, int lineBreak, int hyphens, grl textMotion, int mask, Object ignored) {
        return paragraphStyle.copy((mask & 1) != 0 ? paragraphStyle.textAlign : textAlign, (mask & 2) != 0 ? paragraphStyle.textDirection : textDirection, (mask & 4) != 0 ? paragraphStyle.lineHeight : lineHeight, (mask & 8) != 0 ? paragraphStyle.textIndent : textIndent, (mask & 16) != 0 ? paragraphStyle.platformStyle : platformStyle, (mask & 32) != 0 ? paragraphStyle.lineHeightStyle : lineHeightStyle, (mask & 64) != 0 ? paragraphStyle.lineBreak : lineBreak, (mask & 128) != 0 ? paragraphStyle.hyphens : hyphens, (mask & 256) != 0 ? paragraphStyle.textMotion : textMotion);
    }

    /**
     * Builds through the main constructor, so the line-height check runs again on the new values.
     */
    public final ParagraphStyle copy(int textAlign, int textDirection, long lineHeight, fpl textIndent, dgf platformStyle, uva lineHeightStyle, int lineBreak, int hyphens, grl textMotion) {
        return new ParagraphStyle(textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion, null);
    }

    public final int getTextAlign() {
        return this.textAlign;
    }

    public final int getTextDirection() {
        return this.textDirection;
    }

    public final long getLineHeight() {
        return this.lineHeight;
    }

    public final fpl getTextIndent() {
        return this.textIndent;
    }

    public final dgf getPlatformStyle() {
        return this.platformStyle;
    }

    public final uva getLineHeightStyle() {
        return this.lineHeightStyle;
    }

    public final int getLineBreak() {
        return this.lineBreak;
    }

    public final int getHyphens() {
        return this.hyphens;
    }

    public final grl getTextMotion() {
        return this.textMotion;
    }

    public final ParagraphStyle merge(ParagraphStyle paragraphStyle) {
        // A null argument returns this instance. Otherwise the result of bue.a, called with this
        // and all nine fields of the argument, is returned.
        return paragraphStyle == null ? this : bue.a(this, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens, paragraphStyle.textMotion);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) other;
        // Fields are checked in declaration order. Intrinsics.areEqual treats two null object
        // fields as equal.
        if (!chl.k(this.textAlign, paragraphStyle.textAlign) || !ojl.j(this.textDirection, paragraphStyle.textDirection) || !usl.e(this.lineHeight, paragraphStyle.lineHeight) || !Intrinsics.areEqual(this.textIndent, paragraphStyle.textIndent) || !Intrinsics.areEqual(this.platformStyle, paragraphStyle.platformStyle) || !Intrinsics.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) || !mva.f(this.lineBreak, paragraphStyle.lineBreak) || !s59.g(this.hyphens, paragraphStyle.hyphens) || !Intrinsics.areEqual(this.textMotion, paragraphStyle.textMotion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 hash over the same fields in the same order as equals,
        // with null object fields adding 0. This keeps equal styles hashing alike.
        int base = ((((chl.l(this.textAlign) * 31) + ojl.k(this.textDirection)) * 31) + usl.i(this.lineHeight)) * 31;
        fpl textIndent = this.textIndent;
        int withIndent = (base + (textIndent != null ? textIndent.hashCode() : 0)) * 31;
        dgf platformStyle = this.platformStyle;
        int withPlatformStyle = (withIndent + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        uva lineHeightStyle = this.lineHeightStyle;
        int withHyphens = (((((withPlatformStyle + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31) + mva.j(this.lineBreak)) * 31) + s59.h(this.hyphens)) * 31;
        grl textMotion = this.textMotion;
        return withHyphens + (textMotion != null ? textMotion.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ParagraphStyle(textAlign=" + ((Object) chl.m(this.textAlign)) + ", textDirection=" + ((Object) ojl.l(this.textDirection)) + ", lineHeight=" + ((Object) usl.k(this.lineHeight)) + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + ((Object) mva.k(this.lineBreak)) + ", hyphens=" + ((Object) s59.i(this.hyphens)) + ", textMotion=" + this.textMotion + ')';
    }

    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, fpl textIndent, dgf platformStyle, uva lineHeightStyle, int lineBreak, int hyphens, grl textMotion, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces that argument with a fixed default: values from chl.b, ojl.b,
        // usl.b, mva.b_3 or s59.b, or null for object fields. Mask 511 gives all defaults. The
        // usl.b.a() default is the one value the constructor skips in its negative check.
        this((mask & 1) != 0 ? chl.b.g() : textAlign, (mask & 2) != 0 ? ojl.b.f() : textDirection, (mask & 4) != 0 ? usl.b.a() : lineHeight, (mask & 8) != 0 ? null : textIndent, (mask & 16) != 0 ? null : platformStyle, (mask & 32) != 0 ? null : lineHeightStyle, (mask & 64) != 0 ? mva.b_3.b() : lineBreak, (mask & 128) != 0 ? s59.b.c() : hyphens, (mask & 256) != 0 ? null : textMotion, null);
    }
}
