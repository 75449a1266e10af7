/*
 * Sizes the bitmap pool, memory cache and reserved array pool from the device's memory class and
 * the screen size. Builder gathers the scales, the ActivityManager and the display metrics; build
 * passes them to the constructor, which computes all three sizes once and keeps them in final
 * fields. The pool and cache ask for multiples of one full-screen bitmap and are scaled down
 * together when their sum does not fit.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final Context context;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;
    public final int reservedSize;

    /**
     * Wraps isLowRamDevice so that the constructor and the builder use one test for low-RAM
     * devices.
     */
    public static boolean isLowMemoryDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }

    /**
     * The memory class is in MiB, so it is multiplied by 1048576 to get bytes. Example: 256 MiB
     * times 1048576 gives 268435456, and times 0.4 rounds to 107374182.
     */
    public static int calculateTotalSize(ActivityManager activityManager, float maxSizeMultiplier, float lowMemoryMaxSizeMultiplier) {
        return Math.round(activityManager.getMemoryClass() * 1048576
                * (isLowMemoryDevice(activityManager) ? lowMemoryMaxSizeMultiplier : maxSizeMultiplier));
    }

    public MemorySizeCalculator(Builder builder) {
        this.context = builder.context;
        boolean isLowMemoryDevice = isLowMemoryDevice(builder.activityManager);
        int arrayPoolSize = builder.arrayPoolSizeBytes;
        // Example: the default 4194304 bytes stays as is on an ordinary device and becomes 2097152
        // on a low-RAM one.
        this.reservedSize = isLowMemoryDevice ? arrayPoolSize / 2 : arrayPoolSize;
        // The multipliers actually used are lowRamBitmapPoolScale (0.4 by default) for ordinary
        // devices and lowRamMemoryCacheScale (0.33 by default) for low-RAM devices.
        int totalSize = calculateTotalSize(builder.activityManager,
                builder.lowRamBitmapPoolScale,
                builder.lowRamMemoryCacheScale);
        // Bytes of one full-screen bitmap at four bytes per pixel
        float screenSize = builder.screenDimensions.getWidthPixels() * builder.screenDimensions.getHeightPixels() * 4;
        // Example: a 1080 by 2400 screen gives 10368000 bytes; with scale 1 the cache asks for
        // 10368000 and with pool scale 2 the pool asks for 20736000.
        int memoryCacheSize = Math.round(builder.memoryCacheScale * screenSize);
        int bitmapPoolSize = Math.round(screenSize * builder.bitmapPoolScale);
        int availableSize = totalSize - this.reservedSize;
        // Example: with 107374182 total and 4194304 reserved, 103179878 bytes are available, and
        // 31104000 requested fits, so both sizes are kept.
        if (bitmapPoolSize + memoryCacheSize <= availableSize) {
            this.bitmapPoolSize = bitmapPoolSize;
            this.memoryCacheSize = memoryCacheSize;
        } else {
            // Split the available memory in proportion to the two scales
            float memoryCacheScale = builder.memoryCacheScale;
            float bitmapPoolScale = builder.bitmapPoolScale;
            // Example: 20000000 available with scales 1 and 2 gives part 6666666.67, so the pool
            // gets 13333333 and the cache 6666667. With cache scale 0, the pool takes all of the
            // available bytes.
            float part = availableSize / (memoryCacheScale + bitmapPoolScale);
            bitmapPoolSize = this.bitmapPoolSize = Math.round(bitmapPoolScale * part);
            memoryCacheSize = this.memoryCacheSize = Math.round(part * builder.memoryCacheScale);
        }

        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            formatSize(bitmapPoolSize);
            formatSize(memoryCacheSize);
            formatSize(this.reservedSize);
            formatSize(totalSize);
            builder.activityManager.getMemoryClass();
            isLowMemoryDevice(builder.activityManager);
        }
    }

    public int getReservedSize() {
        return this.reservedSize;
    }

    public int getMemoryCacheSize() {
        return this.memoryCacheSize;
    }

    public int getBitmapPoolSize() {
        return this.bitmapPoolSize;
    }

    public final String formatSize(int fileSize) {
        var context = this.context;
        return Formatter.formatFileSize(context, fileSize);
    }

    public static final class Builder {
        /**
         * Set once in the static block below: 4 before O and 1 from O on.
         */
        public static final int defaultMemoryCacheScale;
        public float bitmapPoolScale = 2.0f;
        public float memoryCacheScale = defaultMemoryCacheScale;
        public float lowRamBitmapPoolScale = 0.4f;
        public float lowRamMemoryCacheScale = 0.33f;
        /**
         * 4 MiB, before the halving that the constructor applies on low-RAM devices.
         */
        public int arrayPoolSizeBytes = 4194304;
        public ActivityManager activityManager;
        public ScreenDimensions screenDimensions;
        public final Context context;

        static {
            int scale;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                scale = 4;
            } else {
                scale = 1;
            }

            defaultMemoryCacheScale = scale;
        }

        public Builder(Context context) {
            this.context = context;
            // "activity" is the ActivityManager service key; the low-RAM test and the memory class
            // both come from this manager.
            this.activityManager = (ActivityManager) context.getSystemService("activity");
            this.screenDimensions = new DisplayMetricsScreenDimensions(context.getResources().getDisplayMetrics());
            // From O on, a low-RAM device gets no memory cache; the whole budget then goes to the
            // bitmap pool.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isLowMemoryDevice(this.activityManager)) {
                this.memoryCacheScale = 0.0F;
            }
        }

        public MemorySizeCalculator build() {
            return new MemorySizeCalculator(this);
        }
    }

    /**
     * Gives the calculator the pixel width and height from DisplayMetrics through the
     * ScreenDimensions interface.
     */
    public static final class DisplayMetricsScreenDimensions implements ScreenDimensions {
        public final DisplayMetrics metrics;

        public DisplayMetricsScreenDimensions(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        @Override
        public int getWidthPixels() {
            final var metrics = this.metrics;
            return metrics.widthPixels;
        }

        @Override
        public int getHeightPixels() {
            final var metrics = this.metrics;
            return metrics.heightPixels;
        }
    }

    public interface ScreenDimensions {
        int getWidthPixels();

        int getHeightPixels();
    }
}
