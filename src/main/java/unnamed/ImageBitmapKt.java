/*
 * Bridges ImageBitmap and android.graphics.Bitmap. createBitmap builds a platform Bitmap and wraps
 * it in AndroidImageBitmap, and toBitmap unwraps only that wrapper type. toBitmapConfig and
 * toPixelFormat translate between ImageBitmapConfig int codes and Bitmap.Config, falling back to
 * ARGB_8888 for any value they do not recognise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Conversions between ImageBitmap and android.graphics.Bitmap.
 */

public final class ImageBitmapKt {
    /**
     * Creates an ImageBitmap of the given width and height. Unsuitable configs fall back to ARGB_8888
     * below API 26.
     */
    public static final ImageBitmap createBitmap(int i, int i2, int i3, boolean z, ColorSpace colorSpace) {
        Bitmap.Config config = toBitmapConfig(i3);
        Bitmap bitmapCreateBitmap;
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 on, the raw config code and the color space are handed to Api26Bitmap;
            // below that, colorSpace is not used at all.
            bitmapCreateBitmap = Api26Bitmap.createBitmap(i, i2, i3, z, colorSpace);
        } else {
            bitmapCreateBitmap = Bitmap.createBitmap((DisplayMetrics) null, i, i2, config);
            // The pre-26 overload takes no alpha flag, so alpha is set after creation.
            bitmapCreateBitmap.setHasAlpha(z);
        }
        return new AndroidImageBitmap(bitmapCreateBitmap);
    }

    /**
     * Returns the android.graphics.Bitmap behind an ImageBitmap created on Android.
     */
    public static final Bitmap toBitmap(ImageBitmap imageBitmap) {
        if (imageBitmap instanceof AndroidImageBitmap) {
            return ((AndroidImageBitmap) imageBitmap).getBitmap();
        }
        // The null return below is reached only if ThrowHelper.unsupported returns normally.
        ThrowHelper.unsupported("Unable to obtain android.graphics.Bitmap");
        return null;
    }


    /**
     * Wraps an android.graphics.Bitmap into an ImageBitmap.
     */
    public static final ImageBitmap wrapBitmap(Bitmap bitmap) {
        return new AndroidImageBitmap(bitmap);
    }

    public static final Bitmap.Config toBitmapConfig(int i) {
        ImageBitmapConfig.Companion bitmapConfigs;
        bitmapConfigs = ImageBitmapConfig.Companion;
        // Codes are tested in order. RGBA_F16 and HARDWARE are only tested from API 26, because
        // those Bitmap.Config constants do not exist earlier. Example: the hardware code on API 25
        // falls through to ARGB_8888.
        if (ImageBitmapConfig.isEqual(i, bitmapConfigs.getArgb8888())) {
            return Bitmap.Config.ARGB_8888;
        }
        if (ImageBitmapConfig.isEqual(i, bitmapConfigs.getAlpha8())) {
            return Bitmap.Config.ALPHA_8;
        }
        if (ImageBitmapConfig.isEqual(i, bitmapConfigs.getRgb565())) {
            return Bitmap.Config.RGB_565;
        }
        if (Build.VERSION.SDK_INT >= 26 && ImageBitmapConfig.isEqual(i, bitmapConfigs.getRgbaF16())) {
            return Bitmap.Config.RGBA_F16;
        }
        if (Build.VERSION.SDK_INT >= 26 && ImageBitmapConfig.isEqual(i, bitmapConfigs.getHardware())) {
            return Bitmap.Config.HARDWARE;
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Converts a Bitmap.Config to the matching ImageBitmapConfig value, ARGB_8888 by default.
     */
    public static final int toPixelFormat(Bitmap.Config config) {
        // The comparisons use ==, so a null config matches none of them and ends at the ARGB_8888
        // default.
        if (config == Bitmap.Config.ALPHA_8) {
            return ImageBitmapConfig.Companion.getAlpha8();
        }
        if (config == Bitmap.Config.RGB_565) {
            return ImageBitmapConfig.Companion.getRgb565();
        }
        // ARGB_4444 has no counterpart among the codes and is reported as ARGB_8888.
        if (config == Bitmap.Config.ARGB_4444) {
            return ImageBitmapConfig.Companion.getArgb8888();
        }
        if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
            return ImageBitmapConfig.Companion.getRgbaF16();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (config == Bitmap.Config.HARDWARE) {
                return ImageBitmapConfig.Companion.getHardware();
            }
        }
        return ImageBitmapConfig.Companion.getArgb8888();
    }
}
