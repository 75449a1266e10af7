/*
 * Holds a color and a padding that the static block builds once, plus two helpers: a scale factor
 * chosen by window size class and a provider built from composition locals.
 */
package unnamed;

import android.content.Context;

public final class DefaultValues {
    public static final PaddingValues defaultPadding;
    public static final long defaultColor;

    /**
     * Returns exactly what getScaleForSize returns for the same n.
     */
    public static final float getScale(final int n) {
        return getScaleForSize(n);
    }

    /**
     * Reads the context, density and platform style from the composer's locals, in that order. It
     * builds a PlatformImpl from the style's color and padding only when a PlatformStyle is
     * present, and returns null otherwise.
     */
    public static final StateHolder2 createDefaultProvider(final Composer2 composer2) {
        final Context context = composer2.consume(AndroidLocals.getLocalContext());
        final Density localDensity = composer2.consume(CompositionLocals.getLocalDensity());
        final PlatformStyle platformStyle = composer2.consume(PlatformStyleKey.getLocalPlatformStyle());
        if (platformStyle != null) {
            return new PlatformImpl(context, localDensity, platformStyle.getColor(), platformStyle.getPadding(), null);
        }
        return null;
    }

    public static final float getScaleForSize(final int n) {
        // Only the secondary size class, compared with equalsRaw, yields 4.0; every other n gives
        // 1.0.
        if (WindowSizeClass.equalsRaw(n, WindowSizeClass.Companion.getSecondary())) {
            return 4.0f;
        }
        return 1.0f;
    }

    static {
        defaultColor = ColorFactoryKt.fromLong(4284900966L);
        defaultPadding = PaddingModifier2.paddingValues$default(0.0f, 0.0f, 3, null);
    }
}
