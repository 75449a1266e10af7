/*
 * Value object for a font loaded from an Android resource id, with weight, style, family settings
 * and loading strategy. Equality compares all five fields, with style and strategy compared
 * through their helper classes. hashCode mixes the same five in a different order, and toString
 * shows every field except the family settings.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceFont implements FontDescriptor {
    public final int resId;
    public final FontWeight weight;
    public final int style;
    public final FontSettings fontFamily;
    public final int loadingStrategy;

    public ResourceFont(int resId, FontWeight weight, int style, FontSettings fontFamily, int loadingStrategy) {
        this.resId = resId;
        this.weight = weight;
        this.style = style;
        this.fontFamily = fontFamily;
        this.loadingStrategy = loadingStrategy;
    }

    @Override
    public int getLoadingStrategy() {
        return this.loadingStrategy;
    }

    @Override
    public FontWeight getWeight() {
        return this.weight;
    }

    @Override
    public int getStyle() {
        return this.style;
    }

    public final int getResId() {
        return this.resId;
    }

    public final FontSettings getFontFamily() {
        return this.fontFamily;
    }

    /**
     * The marker argument is ignored; this just delegates to the main constructor.
     */
    public ResourceFont(int resId, FontWeight fontWeight, int style, FontSettings fontSettings, int loadingStrategy, DefaultConstructorMarker defaultConstructorMarker) {
        this(resId, fontWeight, style, fontSettings, loadingStrategy);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceFont)) {
            return false;
        }
        int i = this.resId;
        ResourceFont resourceFont = (ResourceFont) other;
        // Style and loading strategy ints are compared through the FontStyle2 and
        // FontLoadingStrategy helpers rather than with ==.
        return i == resourceFont.resId && Intrinsics.areEqual(getWeight(), resourceFont.getWeight()) && FontStyle2.areEqual(getStyle(), resourceFont.getStyle()) && Intrinsics.areEqual(this.fontFamily, resourceFont.fontFamily) && FontLoadingStrategy.areEqual(getLoadingStrategy(), resourceFont.getLoadingStrategy());
    }

    public int hashCode() {
        // fontFamily is dereferenced here, so hashing needs a non-null family; weight must be
        // non-null too.
        return (((((((this.resId * 31) + getWeight().hashCode()) * 31) + FontStyle2.hash(getStyle())) * 31) + FontLoadingStrategy.hash(getLoadingStrategy())) * 31) + this.fontFamily.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResourceFont(resId=");
        sb.append(this.resId);
        sb.append(", weight=");
        sb.append(getWeight());
        sb.append(", style=");
        sb.append((Object) FontStyle2.describe(getStyle()));
        sb.append(", loadingStrategy=");
        sb.append((Object) FontLoadingStrategy.describe(getLoadingStrategy()));
        sb.append(')');
        return sb.toString();
    }
}
