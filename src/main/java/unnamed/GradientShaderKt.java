/*
 * Builds Android shaders for linear, radial, bitmap and composed paints from packed colors and
 * offsets. On API 29 and above, gradients go to GradientFactory as color longs. Below that, colors
 * become ARGB ints and stops are rebuilt so that, before API 26, each fully transparent inner
 * color becomes two entries holding transparent copies of its neighbours. countZeroStops,
 * buildColors and buildColorStops must receive the same colors and the same zero-stop count, so
 * the color and stop arrays keep equal length.
 */
package unnamed;

import android.graphics.BitmapShader;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class GradientShaderKt {

    public static final Shader createLinearGradient(long from, long to, List<ColorUtils3> paintColors, List<Float> paintStops, int tileMode) {
        // Checks that the color and stop counts agree before any array is built.
        validateStops(paintColors, paintStops);
        if (Build.VERSION.SDK_INT >= 29) {
            GradientFactory factory = GradientFactory.INSTANCE;
            long[] colorLongs = buildColorLongs(paintColors);
            float[] stopArray;
            if (paintStops != null) {
                // A null stop array lets the platform space the colors evenly.
                stopArray = v13.J0(paintStops);
            } else {
                stopArray = null;
            }

            return factory.createLinearGradient(from, to, colorLongs, stopArray, tileMode);
        } else {
            // The zero-stop count sizes both arrays; it is 0 on API 26 and above, so there colors
            // and stops map one to one.
            int zeroStops = countZeroStops(paintColors);
            int[] colors = buildColors(paintColors, zeroStops);
            float[] stops = buildColorStops(paintStops, paintColors, zeroStops);
            // Offsets are packed as two floats: x in the high 32 bits, y in the low 32 bits
            float startXf = Float.intBitsToFloat((int) (from >> 32));
            float startYf = Float.intBitsToFloat((int) (from & 4294967295L));
            float endXf = Float.intBitsToFloat((int) (to >> 32));
            float endYf = Float.intBitsToFloat((int) (to & 4294967295L));
            // Tile mode ints are mapped to Shader.TileMode through TileModeMapper.
            return new LinearGradient(startXf, startYf, endXf, endYf, colors, stops, TileModeMapper.toTileMode(tileMode));
        }
    }

    public static final Shader createRadialGradient(long center, float radius, List<ColorUtils3> paintColors, List<Float> paintStops, int tileMode) {
        validateStops(paintColors, paintStops);
        if (Build.VERSION.SDK_INT >= 29) {
            GradientFactory factory = GradientFactory.INSTANCE;
            long[] colorLongs = buildColorLongs(paintColors);
            float[] stopArray;
            if (paintStops != null) {
                stopArray = v13.J0(paintStops);
            } else {
                stopArray = null;
            }

            // The packed center and the radius are passed to GradientFactory unchanged.
            return factory.createRadialGradient(center, radius, colorLongs, stopArray, tileMode);
        } else {
            int zeroStops = countZeroStops(paintColors);
            int[] colors = buildColors(paintColors, zeroStops);
            float[] stops = buildColorStops(paintStops, paintColors, zeroStops);
            // The center is unpacked the same way as the linear offsets.
            float centerXf = Float.intBitsToFloat((int) (center >> 32));
            float centerYf = Float.intBitsToFloat((int) (center & 4294967295L));
            return new RadialGradient(centerXf, centerYf, radius, colors, stops, TileModeMapper.toTileMode(tileMode));
        }
    }

    public static final Shader createBitmapShader(ka9 image, int tileModeX, int tileModeY) {
        // Each axis gets its own tile mode, and the image goes through f70.b before reaching the
        // platform shader.
        return new BitmapShader(
            f70.b(image), TileModeMapper.toTileMode(tileModeX), TileModeMapper.toTileMode(tileModeY));
    }

    public static final Shader createComposeShader(Shader shaderA, Shader shaderB, int blendMode) {
        // API 29 and above take a BlendMode; earlier versions use the PorterDuff mode mapped from
        // the same int.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29Helper.ensure();
            return Api29Impl.createComposeShader(shaderA, shaderB, BlendModeMapper.toBlendMode(blendMode));
        } else {
            return new ComposeShader(shaderA, shaderB, BlendModeMapper.toPorterDuffMode(blendMode));
        }
    }

    // Before API 26 every fully transparent inner color needs an extra stop
    public static final int countZeroStops(List<ColorUtils3> paintColors) {
        // From API 26 no extra stops are added, so returning 0 leaves the colors and stops as
        // given.
        if (Build.VERSION.SDK_INT >= 26) {
            return 0;
        } else {
            int zeroStops = 0;
            int lastColorIndex = CollectionsKt.getLastIndex(paintColors);

            // Starts at 1 and stops before the last index, so the end colors never count: with
            // five colors and only index 2 transparent, the result is 1.
            for (int idx = 1; idx < lastColorIndex; ++idx) {
                long color = paintColors.get(idx).packedValue();
                float alpha = ColorUtils3.alpha(color);
                if (alpha == 0.0F) {
                    ++zeroStops;
                }
            }

            return zeroStops;
        }
    }

    public static final int[] buildColors(List<ColorUtils3> paintColors, int zeroStops) {
        // On API 26 and above, each color converts straight to ARGB and zeroStops is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            int size = paintColors.size();

            int[] colors = new int[size];

            for (int i = 0; i < size; ++i) {
                long color = paintColors.get(i).packedValue();
                colors[i] = ColorFactoryKt.toArgb(color);
            }

            return colors;
        } else {
            // Sized as the colors plus zeroStops, because each transparent inner color writes two
            // entries.
            int[] colors = new int[paintColors.size() + zeroStops];
            int destIndex = 0;
            int lastColorIndex = CollectionsKt.getLastIndex(paintColors);

            for (int i = 0, size = paintColors.size(); i < size; ++i) {
                long color = paintColors.get(i).packedValue();
                // A transparent color is replaced by transparent copies of its neighbours
                if (ColorUtils3.alpha(color) == 0.0F) {
                    // A transparent first color takes the next color's hue with alpha 0; this
                    // reads index 1, so at least two colors are expected.
                    if (i == 0) {
                        colors[destIndex++] = ColorFactoryKt.toArgb(ColorUtils3.copy$default(paintColors.get(1).packedValue(), 0.0F, 0.0F, 0.0F, 0.0F, 14, null));
                    } else if (i == lastColorIndex) {
                        colors[destIndex++] = ColorFactoryKt.toArgb(ColorUtils3.copy$default(paintColors.get(i - 1).packedValue(), 0.0F, 0.0F, 0.0F, 0.0F, 14, null));
                    } else {
                        // An inner transparent color writes the previous color and then the next
                        // color, both with alpha zeroed, so each side fades on its own hue; for
                        // example, red, transparent, blue becomes red, clear red, clear blue,
                        // blue.
                        long previousColor = paintColors.get(i - 1).packedValue();
                        colors[destIndex++] = ColorFactoryKt.toArgb(ColorUtils3.copy$default(previousColor, 0.0F, 0.0F, 0.0F, 0.0F, 14, null));
                        long nextColor = paintColors.get(i + 1).packedValue();
                        colors[destIndex++] = ColorFactoryKt.toArgb(ColorUtils3.copy$default(nextColor, 0.0F, 0.0F, 0.0F, 0.0F, 14, null));
                    }
                } else {
                    colors[destIndex++] = ColorFactoryKt.toArgb(color);
                }
            }

            return colors;
        }
    }

    public static final float[] buildColorStops(List<Float> paintStops, List<ColorUtils3> paintColors, int zeroStops) {
        // Without extra stops, the given offsets are passed through as an array, or null when none
        // were given.
        if (zeroStops == 0) {
            if (paintStops != null) {
                return v13.J0(paintStops);
            } else {
                return null;
            }
        } else {
            // Must come out the same length as the buildColors result below API 26, which is the
            // colors plus zeroStops.
            float[] stops = new float[paintColors.size() + zeroStops];
            // The first stop is the first given offset, or 0 when no offsets were given.
            stops[0] = paintStops != null ? ((Number) paintStops.get(0)).floatValue() : 0.0F;
            int lastColorIndex = CollectionsKt.getLastIndex(paintColors);
            int stop = 1;

            for (int idx = 1; idx < lastColorIndex; ++idx) {
                long color = paintColors.get(idx).packedValue();
                float offset;
                if (paintStops != null) {
                    offset = ((Number) paintStops.get(idx)).floatValue();
                } else {
                    // Without given offsets, inner stops are spread evenly: with five colors,
                    // index 2 gets 2/4 = 0.5.
                    offset = (float) idx / CollectionsKt.getLastIndex(paintColors);
                }

                stops[stop++] = offset;
                float alpha = ColorUtils3.alpha(color);
                if (alpha == 0.0F) {
                    // A transparent inner color repeats its offset, so its two neighbour copies
                    // sit at the same position and the hue switches there at zero alpha.
                    stops[stop++] = offset;
                }
            }

            // stop now points at the final slot, which takes the last given offset or 1.
            stops[stop] = paintStops != null ? ((Number) paintStops.get(CollectionsKt.getLastIndex(paintColors))).floatValue() : 1.0F;
            return stops;
        }
    }

    public static final long[] buildColorLongs(List<ColorUtils3> paintColors) {
        int size = paintColors.size();
        long[] colors = new long[size];

        for (int i = 0; i < size; i++) {
            long color = paintColors.get(i).packedValue();
            // Each packed color is converted to a platform color long for the API 29 path.
            colors[i] = ColorLongs.toColorLong(color);
        }

        return colors;
    }

    public static final void validateStops(List<ColorUtils3> paintColors, List<Float> paintStops) {
        // Without stops, at least two colors are required; with stops, both lists must have the
        // same size.
        if (paintStops == null) {
            if (paintColors.size() < 2) {
                Logger7.error("colors must have length of at least 2 if colorStops is omitted.");
                return;
            }
        } else if (paintColors.size() != paintStops.size()) {
            Logger7.error("colors and colorStops arguments must have equal length.");
            return;
        }
    }
}
