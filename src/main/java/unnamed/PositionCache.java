/*
 * Caches one measured value for a text style and recomputes it lazily only after an input or the
 * tag changes. A dirty flag kept in observable state is set at construction and by reset and
 * setTag. getPosition clears the flag after measuring, so observers of the flag can see each
 * invalidation. update$default fills in omitted arguments from the current values and then calls
 * reset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PositionCache {
    public final SharedFlow changed;
    public long cachedPosition;
    public LayoutDirection layoutDirection;
    public TextStyle layoutStyle;
    public FontFamily.FontFamilyResolver resolver;
    public Object tag;
    public Density textDensity;

    public PositionCache(LayoutDirection direction, Density density, FontFamily.FontFamilyResolver fontFamilyResolver, TextStyle textStyle, Object obj) {
        layoutDirection = direction;
        textDensity = density;
        resolver = fontFamilyResolver;
        layoutStyle = textStyle;
        tag = obj;
        // The flag starts true, so the first getPosition measures unless the flag is cleared
        // before that.
        changed = FlowBuilders.mutableStateOf(Boolean.TRUE, null, 2, null);
        cachedPosition = Timestamps.Monotonic.now();
    }

    // Each set bit in the mask keeps the cache's current value for the matching argument.
    public static void update$default(PositionCache cache, LayoutDirection direction, Density density, FontFamily.FontFamilyResolver fontFamilyResolver, TextStyle textStyle, Object obj, int i, Object obj2) {
        // For example, mask 22 (2+4+16) keeps the current density, resolver and tag and takes
        // direction and style from the arguments. obj2 is ignored.
        int i2 = i;
        if ((i2 & 1) != 0) {
            direction = cache.layoutDirection;
        }
        if ((i2 & 2) != 0) {
            density = cache.textDensity;
        }
        if ((i2 & 4) != 0) {
            fontFamilyResolver = cache.resolver;
        }
        if ((i2 & 8) != 0) {
            textStyle = cache.layoutStyle;
        }
        if ((i2 & 16) != 0) {
            obj = cache.tag;
        }
        cache.reset(direction, density, fontFamilyResolver, textStyle, obj);
    }

    public final long getPosition(Object obj) {
        // The tag is updated first, so a new tag by itself forces a remeasure within this same
        // call.
        setTag(obj);
        if (isChanged()) {
            this.cachedPosition = computePosition(this.resolver);
            setChanged(false);
        }
        return this.cachedPosition;
    }

    public final long computePosition(FontFamily.FontFamilyResolver fontFamilyResolver) {
        // Measures with the stored style and density and the passed resolver; layoutDirection
        // plays no part in the measurement.
        return TextLayouts.measure$default(this.layoutStyle, this.textDensity, fontFamilyResolver, 0, 8, (Object) null);
    }

    public final boolean isChanged() {
        return (Boolean) this.changed.getValue();
    }

    public final void setChanged(boolean z) {
        this.changed.setValue(Boolean.valueOf(z));
    }

    public final void reset(LayoutDirection direction, Density density, FontFamily.FontFamilyResolver fontFamilyResolver, TextStyle textStyle, Object obj) {
        // Direction is compared by identity and the other three inputs by null-safe equality. When
        // all four match, only the tag is checked, so repeating the same inputs causes no
        // remeasure.
        if (direction == this.layoutDirection && Intrinsics.areEqual(density, this.textDensity) && Intrinsics.areEqual(fontFamilyResolver, this.resolver) && Intrinsics.areEqual(textStyle, this.layoutStyle)) {
            setTag(obj);
            return;
        }
        this.layoutDirection = direction;
        this.textDensity = density;
        this.resolver = fontFamilyResolver;
        this.layoutStyle = textStyle;
        setChanged(true);
    }

    public final void setTag(Object obj) {
        // The comparison is null-safe, so setting the same tag again, including null twice, leaves
        // the flag unchanged.
        if (!Intrinsics.areEqual(obj, this.tag)) {
            this.tag = obj;
            setChanged(true);
        }
    }
}
