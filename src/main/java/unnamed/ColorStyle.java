/*
 * Holds one packed color value as a Brush2 with no shader; alpha, equality, hashing and formatting
 * delegate to ColorUtils3, and takeOrElse and merge delegate to ColorStyleUtils.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

/**
 * Represents a color attribute.
 */
public final class ColorStyle implements Brush2 {
    public final long value;

    /**
     * @param value the color value; the unspecified value (16) must not be used.
     */
    public ColorStyle(long value) {
        this.value = value;
        // Construction fails for the unspecified value 16, so every instance carries a specified
        // color.
        if (!(value != (long)16)) {
            PreconditionsKt2.throwIllegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public float getAlpha() {
        return ColorUtils3.getAlpha(getValue());
    }

    @Override
    public long getValue() {
        return this.value;
    }

    @Override
    public Brush2 takeOrElse(Function0 block1) {
        return ColorStyleUtils.takeOrElse(this, block1);
    }

    @Override
    public Brush2 merge(Brush2 style) {
        return ColorStyleUtils.merge(this, style);
    }

    @Override
    public Brush getShader() {
        // A plain color has no shader, so this always returns null.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorStyle)) return false;
        ColorStyle another = (ColorStyle) o;

        // Only the value field is compared, through ColorUtils3 on the raw long.
        return ColorUtils3.areEqual(value, another.value);
    }

    @Override
    public int hashCode() {
        return ColorUtils3.hash(value);
    }

    @Override
    public String toString() {
        return "ColorStyle(value=" + ColorUtils3.format(value) + ')';
    }

    /**
     * The marker is ignored; this just forwards to the one-argument constructor.
     */
    public ColorStyle(long value, DefaultConstructorMarker marker) {
        this(value);
    }
}
