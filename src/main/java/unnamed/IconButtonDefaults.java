/*
 * Supplies icon button defaults: a packed size computed from ShapeTokens for a size token, colors
 * cached in a ColorCache and corrected to the current content color, and a shape built from a
 * token. The nested SizeTokens class defines the three size values, and its companion forwards to
 * them.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IconButtonDefaults {
    public static final IconButtonDefaults INSTANCE = new IconButtonDefaults();

    /**
     * Sizes are plain ints from sizeOf, which returns its argument, so small, medium and large are
     * 0, 1 and 2 and compare with ==.
     */
    public static final class SizeTokens {

        public static final SizeTokensCompanion INSTANCE = new SizeTokensCompanion(null);
        public static final int mediumSize = sizeOf(1);
        public static final int largeSize = sizeOf(2);
        public static final int smallSize = sizeOf(0);

        public static final class SizeTokensCompanion {
            public SizeTokensCompanion() {
            }

            public SizeTokensCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final int getLargeSize() {
                return SizeTokens.getLargeSize();
            }

            public final int getMediumSize() {
                return SizeTokens.getMediumSize();
            }

            public final int getSmallSize() {
                return SizeTokens.getSmallSize();
            }
        }

        public static final boolean isSameSize(int i, int i2) {
            return i == i2;
        }

        public static final int getLargeSize() {
            return largeSize;
        }

        public static final int getMediumSize() {
            return mediumSize;
        }

        public static final int getSmallSize() {
            return smallSize;
        }

        public static int sizeOf(int i) {
            return i;
        }
    }

    // Default-argument bridge: bit 0 of the mask selects the medium size.
    public static long getIconButtonSize$default(IconButtonDefaults defaults, int size, int mask, Object unused) {
        return defaults.getIconButtonSize((mask & 1) != 0 ? SizeTokens.INSTANCE.getMediumSize() : size);
    }

    /**
     * Each known size adds its own sum of two ShapeTokens values to a shared base before packing.
     * An int outside 0 to 2 adds Dp 0, so it gets the base dimensions alone.
     */
    public final long getIconButtonSize(int size) {
        float extra;
        SizeTokens.SizeTokensCompanion companion = SizeTokens.INSTANCE;
        if (SizeTokens.isSameSize(size, companion.getSmallSize())) {
            ShapeTokens shapeTokens = ShapeTokens.a;
            extra = Dp.m(shapeTokens.e() + shapeTokens.f());
        } else if (SizeTokens.isSameSize(size, companion.getMediumSize())) {
            ShapeTokens shapeTokens2 = ShapeTokens.a;
            extra = Dp.m(shapeTokens2.c() + shapeTokens2.c());
        } else if (SizeTokens.isSameSize(size, companion.getLargeSize())) {
            ShapeTokens shapeTokens3 = ShapeTokens.a;
            extra = Dp.m(shapeTokens3.g() + shapeTokens3.h());
        } else {
            extra = Dp.m(0.0f);
        }
        ShapeTokens shapeTokens4 = ShapeTokens.a;
        return RtKt.packSize(Dp.m(shapeTokens4.d() + extra), shapeTokens4.a());
    }

    public final ComponentColors rememberIconButtonColors(ColorCache colorCache, long contentColor) {
        // The first call stores colors built from this contentColor. Later calls return the stored
        // object whatever contentColor is passed, so callers must correct a stale content color
        // themselves.
        ComponentColors cached = colorCache.getCachedIconButtonColors();
        if (cached == null) {
            ColorUtils3.Companion companion = ColorUtils3.INSTANCE;
            // A copy$default mask of 14 defaults the last three copy parameters and sets only the
            // first, so the disabled content color is contentColor at the disabled opacity.
            ComponentColors colors = new ComponentColors(companion.getTransparent(), contentColor, companion.getTransparent(), ColorUtils3.copy$default(contentColor, ThemeTokens.INSTANCE.getDisabledOpacity(), 0.0f, 0.0f, 0.0f, 14, (Object) null), null);
            colorCache.setCachedIconButtonColors(colors);
            return colors;
        }
        return cached;
    }

    public final ComponentColors getIconButtonColors(Composer composer, int i) {
        if (ComposerKt.k()) {
            ComposerKt.n(-1037266503, i, -1, "androidx.compose.material3.IconButtonDefaults.iconButtonColors (IconButtonDefaults.kt:42)");
        }
        long contentColor = composer.l(ContentColorLocal.get()).getValue();
        ComponentColors colors = rememberIconButtonColors(ButtonColors.a.a(composer, 6), contentColor);
        // Corrects a cached entry built for another content color. Mask 5 keeps the first and
        // third colors from the cache and replaces the second and fourth with contentColor and its
        // disabled-opacity variant.
        if (!ColorUtils3.isSame(colors.getEnabledContentColor(), contentColor)) {
            colors = ComponentColors.copy$default(colors, 0L, contentColor, 0L, ColorUtils3.copy$default(contentColor, ThemeTokens.INSTANCE.getDisabledOpacity(), 0.0f, 0.0f, 0.0f, 14, (Object) null), 5, null);
        }
        if (ComposerKt.k()) {
            ComposerKt.m();
        }
        return colors;
    }

    public final Shape2 getStandardShape(Composer composer, int i) {
        if (ComposerKt.k()) {
            ComposerKt.n(-377108005, i, -1, "androidx.compose.material3.IconButtonDefaults.<get-standardShape> (IconButtonDefaults.kt:849)");
        }
        Shape2 shape = ShapeKt.toShape(ShapeTokens.a.b(), composer, 6);
        if (ComposerKt.k()) {
            ComposerKt.m();
        }
        return shape;
    }
}
