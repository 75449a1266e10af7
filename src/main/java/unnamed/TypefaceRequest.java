/*
 * An immutable key that describes one typeface lookup: font family, weight, style, synthesis flags
 * and a resource-loader cache key. All five fields take part in equals, hashCode and toString, so
 * requests with the same five values compare and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypefaceRequest {
    public final ut7 fontFamily;
    public final gv7 fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    /**
     * A Kotlin-style default copy. Each set bit in i3 keeps the source's field instead of the
     * argument: 1 is family, 2 weight, 4 style, 8 synthesis and 16 cache key. Example: i3 = 6
     * keeps weight and style from typefaceRequest and takes the family, synthesis and cache key
     * that were passed in.
     */
    public static TypefaceRequest copy$default(TypefaceRequest typefaceRequest, ut7 fontFamily, gv7 fontWeight, int i, int i2, Object obj, int i3, Object obj2) {
        if ((i3 & 1) != 0) {
            fontFamily = typefaceRequest.fontFamily;
        }
        if ((i3 & 2) != 0) {
            fontWeight = typefaceRequest.fontWeight;
        }
        gv7 fontWeight2 = fontWeight;
        if ((i3 & 4) != 0) {
            i = typefaceRequest.fontStyle;
        }
        int i4 = i;
        if ((i3 & 8) != 0) {
            i2 = typefaceRequest.fontSynthesis;
        }
        int i5 = i2;
        if ((i3 & 16) != 0) {
            obj = typefaceRequest.resourceLoaderCacheKey;
        }
        return typefaceRequest.copy(fontFamily, fontWeight2, i4, i5, obj);
    }

    public final TypefaceRequest copy(ut7 fontFamily, gv7 fontWeight, int i, int i2, Object obj) {
        return new TypefaceRequest(fontFamily, fontWeight, i, i2, obj, null);
    }

    public final ut7 getFontFamily() {
        return this.fontFamily;
    }

    public final int getFontStyle() {
        return this.fontStyle;
    }

    public final int getFontSynthesis() {
        return this.fontSynthesis;
    }

    public final gv7 getFontWeight() {
        return this.fontWeight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypefaceRequest)) {
            return false;
        }
        TypefaceRequest typefaceRequest = (TypefaceRequest) obj;
        // The style and synthesis ints are compared through zu7.f and av7.h rather than with ==.
        // Family, weight and cache key use Intrinsics.areEqual, which tolerates nulls.
        return Intrinsics.areEqual(this.fontFamily, typefaceRequest.fontFamily) && Intrinsics.areEqual(this.fontWeight, typefaceRequest.fontWeight) && zu7.f(this.fontStyle, typefaceRequest.fontStyle) && av7.h(this.fontSynthesis, typefaceRequest.fontSynthesis) && Intrinsics.areEqual(this.resourceLoaderCacheKey, typefaceRequest.resourceLoaderCacheKey);
    }

    public int hashCode() {
        ut7 fontFamily = this.fontFamily;
        // A null fontFamily or cache key contributes 0, but fontWeight is dereferenced directly
        // and must be non-null here.
        int hashCode = (((((((fontFamily == null ? 0 : fontFamily.hashCode()) * 31) + this.fontWeight.hashCode()) * 31) + zu7.g(this.fontStyle)) * 31) + av7.i(this.fontSynthesis)) * 31;
        Object obj = this.resourceLoaderCacheKey;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public String toString() {
        // The style and synthesis ints are rendered through zu7.h and av7.l instead of as raw
        // numbers.
        return "TypefaceRequest(fontFamily=" + this.fontFamily + ", fontWeight=" + this.fontWeight + ", fontStyle=" + ((Object) zu7.h(this.fontStyle)) + ", fontSynthesis=" + ((Object) av7.l(this.fontSynthesis)) + ", resourceLoaderCacheKey=" + this.resourceLoaderCacheKey + ')';
    }

    public TypefaceRequest(ut7 fontFamily, gv7 fontWeight, int i, int i2, Object obj) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = i;
        this.fontSynthesis = i2;
        this.resourceLoaderCacheKey = obj;
    }

    /**
     * Overload with a DefaultConstructorMarker that copy uses. The marker is ignored and the five
     * values go to the main constructor.
     */
    public TypefaceRequest(ut7 fontFamily, gv7 fontWeight, int i, int i2, Object obj, DefaultConstructorMarker marker) {
        this(fontFamily, fontWeight, i, i2, obj);
    }
}
