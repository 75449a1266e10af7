/*
 * Glide bitmap transformation that blurs an image cheaply. It draws the source into a pooled
 * bitmap shrunk by sampleSize, then blurs that smaller copy with the given radius. The disk cache
 * key, equals and hashCode depend only on radius and sampleSize, so instances with equal settings
 * share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlurTransformation extends BitmapTransformation {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final Context context;
    public final int radius;
    public final int sampleSize;

    public BlurTransformation(Context context, int radius, int sampleSize) {
        this.radius = radius;
        this.sampleSize = sampleSize;
        // Keeping the application context rather than the one passed in means this transformation
        // does not hold an Activity context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key embeds radius and sampleSize, so changing this string or its format makes
        // earlier cached blurs unreachable.
        messageDigest.update(("org.zenvevex.belrotro.photoviewer.utils.BlurTransformation.1" + this.radius + "," + this.sampleSize).getBytes(Digestible.utf8Charset));
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        // The target size is the source size divided by sampleSize, floored at 1 pixel. For
        // example, 1080x720 with sampleSize 4 gives 270x180, and a 3-pixel-wide source gives a
        // width of 1. The outWidth and outHeight arguments are not used.
        Bitmap bitmap2 = bitmapPool.get(Math.max(1, width / this.sampleSize), Math.max(1, bitmap.getHeight() / this.sampleSize), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        int sampleSize = this.sampleSize;
        float f = 1.0f / ((float) sampleSize);
        // Scaling by 1/sampleSize, for example 0.25 when sampleSize is 4, maps the whole source
        // drawn at the origin onto the smaller bitmap.
        canvas.scale(f, f);
        // Bilinear filtering is on while the scaled canvas shrinks the source.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return RenderScriptBlur.blur(this.context, bitmap2, this.radius);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlurTransformation)) {
            return false;
        }
        if (this.radius == ((BlurTransformation) obj).radius && this.sampleSize == ((BlurTransformation) obj).sampleSize) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike. For example, radius
        // 25 and sampleSize 4 give 565737546 + 25000 + 40 = 565762586.
        return 565737546 + (this.radius * 1000) + (this.sampleSize * 10);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
