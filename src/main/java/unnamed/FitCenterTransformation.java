/*
 * Glide transformation that scales a bitmap to fit inside the target size while keeping its aspect
 * ratio, delegating the work to TransformationUtils.fitCenter.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Digestible.utf8Charset);

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i2, int i3) {
        return TransformationUtils.fitCenter(bitmapPool, bitmap, i2, i3);
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other instance and they share one hash code and one digest,
        // so caches treat all of them as a single key.
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
