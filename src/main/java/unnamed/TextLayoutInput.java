/*
 * Value object holding the inputs of a text layout pass: annotated text, style, placeholders, line
 * limit, wrapping, overflow mode, density, direction, font resolver and packed constraints.
 * equals, hashCode and toString cover all of these except resourceLoader, so inputs that differ
 * only in their loader compare equal and hash alike. Overflow and constraints are stored as
 * primitives and handled through the TextOverflow and Constraints helpers.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutInput {
    public final TextStyle style;
    public final List<AnnotatedString.Range<Placeholder>> placeholders;
    public final int maxLines;
    public final boolean softWrap;
    /**
     * Overflow mode as an int, compared, hashed and printed through TextOverflow.
     */
    public final int overflow;
    public final Density density;
    public final LayoutDirection layoutDirection;
    /**
     * The only non-final field, and left out of equality and hashing. It is null when an instance
     * is built through a constructor without a loader.
     */
    public Font.ResourceLoader resourceLoader;
    public final FontFamily.Resolver fontFamilyResolver;
    /**
     * Packed constraints value, compared, hashed and printed through Constraints.
     */
    public final long constraints;
    public final AnnotatedString text;

    /**
     * Full constructor, which the other two reach by delegation.
     */
    public TextLayoutInput(AnnotatedString text, TextStyle style,
            List<AnnotatedString.Range<Placeholder>> placeholders, int maxLines,
            boolean softWrap, int overflow, Density density, LayoutDirection layoutDirection,
            Font.ResourceLoader resourceLoader, FontFamily.Resolver fontFamilyResolver, long constraints) {
        super();
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = constraints;
        this.resourceLoader = resourceLoader;
    }

    /* synthetic */
    public TextLayoutInput(AnnotatedString text, TextStyle style,
            List placeholders, int maxLines,
            boolean softWrap, int overflow, Density density, LayoutDirection layoutDirection,
            FontFamily.Resolver fontFamilyResolver, long constraints,
            DefaultConstructorMarker defaultConstructorMarker) {
        // The marker is ignored, and the call goes to the ten-argument constructor.
        this(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection,
                fontFamilyResolver, constraints);
    }

    public TextLayoutInput(AnnotatedString text, TextStyle style,
            List<AnnotatedString.Range<Placeholder>> placeholders, int maxLines,
            boolean softWrap, int overflow, Density density, LayoutDirection layoutDirection,
            FontFamily.Resolver fontFamilyResolver, long constraints) {
        // Passes null for resourceLoader.
        this(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection,
                null, fontFamilyResolver, constraints);
    }

    public final long getConstraints() {
        return this.constraints;
    }

    public final Density getDensity() {
        return this.density;
    }

    public final FontFamily.Resolver getFontFamilyResolver() {
        return this.fontFamilyResolver;
    }

    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final int getOverflow() {
        return this.overflow;
    }

    public final List<AnnotatedString.Range<Placeholder>> getPlaceholders() {
        return this.placeholders;
    }

    public final boolean getSoftWrap() {
        return this.softWrap;
    }

    /**
     * Two instances are equal when every field except resourceLoader matches.
     */
    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof TextLayoutInput)) {
            return false;
        }
        // Stops at the first mismatch. Object fields use null-tolerant areEqual, and
        // layoutDirection is compared by reference.
        return Intrinsics.areEqual(this.text, ((TextLayoutInput)other).text) &&
                Intrinsics.areEqual(this.style, ((TextLayoutInput)other).style) &&
                Intrinsics.areEqual(
                        this.placeholders, ((TextLayoutInput)other).placeholders) &&
                this.maxLines == ((TextLayoutInput)other).maxLines &&
                this.softWrap == ((TextLayoutInput)other).softWrap &&
                TextOverflow.equals(this.overflow, ((TextLayoutInput)other).overflow) &&
                Intrinsics.areEqual(this.density, ((TextLayoutInput)other).density) &&
                this.layoutDirection == ((TextLayoutInput)other).layoutDirection &&
                ObjectsUtil
                        .areEqual(this.fontFamilyResolver, ((TextLayoutInput)other).fontFamilyResolver) &&
                Constraints.equals(this.constraints, ((TextLayoutInput)other).constraints);
    }

    /**
     * Combines the same fields that equals checks, so equal inputs give equal hashes.
     */
    @Override  // java.lang.Object
    public int hashCode() {
        // Standard 31-multiplier fold, so two fields a and b give a*31 + b. maxLines adds its raw
        // value, and softWrap adds Boolean.hashCode, which is 1231 for true and 1237 for false.
        return ((((((((this.text.hashCode() * 0x1F + this.style.hashCode()) * 0x1F +
                this.placeholders.hashCode()) * 0x1F +
                this.maxLines) * 0x1F +
                Boolean.hashCode(this.softWrap)) * 0x1F +
                TextOverflow.hashCode(this.overflow)) * 0x1F +
                this.density.hashCode()) * 0x1F +
                this.layoutDirection.hashCode()) * 0x1F +
                this.fontFamilyResolver.hashCode()) * 0x1F +
                Constraints.hashCode(this.constraints);
    }

    public final TextStyle getStyle() {
        return this.style;
    }

    public final AnnotatedString getText() {
        return this.text;
    }

    /**
     * Prints in data-class style with resourceLoader left out.
     */
    @Override  // java.lang.Object
    public String toString() {
        // Overflow and constraints are printed through their helpers, not as raw numbers.
        return "TextLayoutInput(text=" +
                this.text +
                ", style=" +
                this.style +
                ", placeholders=" +
                this.placeholders +
                ", maxLines=" +
                this.maxLines +
                ", softWrap=" +
                this.softWrap +
                ", overflow=" +
                TextOverflow.toString(this.overflow) +
                ", density=" +
                this.density +
                ", layoutDirection=" +
                this.layoutDirection +
                ", fontFamilyResolver=" +
                this.fontFamilyResolver +
                ", constraints=" +
                Constraints.toString(this.constraints) +
                ')';
    }
}
