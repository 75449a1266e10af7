/*
 * Applies a bitmap transformation to a decoded image resource at the requested size. The requested
 * size is checked first, and any side given as Integer.MIN_VALUE is replaced by the source
 * bitmap's own width or height. The pixel work is done by the abstract transform overload, which
 * receives the global bitmap pool. If that overload hands back the same bitmap, the caller's
 * resource is returned as is; otherwise the new bitmap is wrapped in a pool-backed resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ImageTransformation<Bitmap> {
    @Override
    public final Resource2<Bitmap> transform(
            Context context,
            Resource2<Bitmap> resource,
            int outWidth,
            int outHeight) {
        if (!ImageUtil.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: "
                    + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // The pool comes from the Glide instance for this context, so subclasses can draw their
        // output bitmaps from it and return bitmaps to it.
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE asks for the bitmap's original size.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = toTransform.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = toTransform.getHeight();
        }

        Bitmap transformed = transform(bitmapPool, toTransform, outWidth, outHeight);
        final Resource2<Bitmap> result;
        // When nothing was changed, the original resource stays the single owner of the bitmap,
        // and no second pooled wrapper is made around it.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = PooledBitmapResource.obtain(transformed, bitmapPool);
        }
        return result;
    }

    /**
     * Gets the source bitmap and a width and height that are already resolved to real pixel sizes;
     * it may return the input bitmap itself to mean that no change was made.
     */
    public abstract Bitmap transform(
            BitmapPool pool,
            Bitmap toTransform,
            int outWidth,
            int outHeight);
}
