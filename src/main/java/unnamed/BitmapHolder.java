/*
 * Wraps one Android Bitmap with its cached width, height and loaded/recycled flags, and adds
 * cropping, joining, scaling and region reads. A holder is filled from a Bitmap, either passed
 * through Bitmap.createBitmap or kept as given, or from encoded bytes. replace and scale recycle
 * the current bitmap before setting the next one. crop and concatHorizontal draw into a new bitmap
 * and wrap it as given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

public class BitmapHolder implements RouteUpdate {

    /**
     * Stays null after the no-argument constructor or when setBytes gets null or undecodable
     * bytes; isValid checks this field, not the flags.
     */
    public Bitmap bitmap = null;
    public int height = 0;
    public int width = 0;

    public boolean loaded = false;
    public boolean recycled = false;

    public BitmapHolder() {
    }

    public static RouteUpdate crop(RouteUpdate bitmapHolder, int x, int y, int w, int h) {
        Bitmap res = bitmapHolder.getBitmap();
        // No validity check here, and the crop keeps the source's config. For x=10, y=20, w=30,
        // h=40 the source rect is (10,20)-(40,60), drawn at the new bitmap's origin.
        Bitmap cropped = Bitmap.createBitmap(w, h, res.getConfig());
        Canvas cnv = new Canvas(cropped);
        Rect src = new Rect(x, y, x + w, y + h);
        Rect dst = new Rect(0, 0, w, h);
        cnv.drawBitmap(res, src, dst, null);
        return new BitmapHolder(cropped, false);
    }

    public static RouteUpdate concatHorizontal(RouteUpdate res1, RouteUpdate res2) {
        if (res1 == null || !res1.isValid() || res2 == null || !res2.isValid())
            return null;
        // Width is the sum and height the larger of the two: 100x50 and 60x80 give 160x80, with
        // the second bitmap drawn from x=100.
        Bitmap res = Bitmap.createBitmap(res1.getWidth() + res2.getWidth(), res1.getHeight()>res2.getHeight()? res1.getHeight(): res2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cnv = new Canvas(res);
        cnv.drawBitmap(res1.getBitmap(), 0, 0, null);
        cnv.drawBitmap(res2.getBitmap(), res1.getWidth(), 0, null);
        cnv.save();
        return new BitmapHolder(res, false);
    }

    public void setBitmap(Bitmap res, boolean doCopy) {
        width = res.getWidth();
        height = res.getHeight();
        this.bitmap = doCopy ? Bitmap.createBitmap(res) : res;
        recycled = false;
        loaded = true;
    }

    public void setBytes(byte[] res) {
        if (res != null) {
            Bitmap decoded = BitmapFactory.decodeByteArray(res, 0, res.length);
            // Undecodable bytes leave the holder as it was rather than clearing it.
            if (decoded == null)
                return;
            this.bitmap = decoded;
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            recycled = false;
            loaded = true;
        }
    }

    public BitmapHolder(Bitmap res) {
        this(res, true);
    }

    public BitmapHolder(Bitmap res, boolean doCopy) {
        setBitmap(res, doCopy);
    }

    public BitmapHolder(byte[] res) {
        setBytes(res);
    }

    @Override
    public void recycleIfNeeded() {
        if (!recycled)
            recycle();
    }

    @Override
    public RouteUpdate clone() {
        return new BitmapHolder(bitmap, true);
    }

    @Override
    public Bitmap getRegion(int x, int y, int w, int h) {
        // Reads w*h pixels from (x, y) with a row stride of w, so the region must lie inside the
        // bitmap; w=4, h=3 fills 12 ints.
        int[] pixcels = new int[w * h];
        bitmap.getPixels(pixcels, 0, w, x, y, w, h);
        return Bitmap.createBitmap(pixcels, 0, w, w, h, bitmap.getConfig());
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the bitmap when the holder is collected; after an earlier recycle the bitmap is
        // null, so this does nothing.
        recycle();
        super.finalize();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public RouteUpdate replace(Bitmap res, boolean doCopy) {
        recycle();
        setBitmap(res, doCopy);
        return this;
    }

    @Override
    public RouteUpdate scale(int w, int h) {
        // Negative sizes, both zero, or the current size return the holder untouched. Otherwise
        // the scaled bitmap is built before the old one is recycled, since it is made from it.
        if (w < 0 || h < 0 || (w == 0 && h == 0) || (w == width && h == height) )
            return this;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        recycle();
        setBitmap(scaled, false);
        return this;
    }

    @Override
    public boolean isValid() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public void recycle() {
        if (bitmap != null) {
            // The native bitmap is recycled only below Android 3.0. Otherwise only the
            // reference is dropped. Either way the holder counts as recycled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && !bitmap.isRecycled())
                bitmap.recycle();
            bitmap = null;
            recycled = true;
            loaded = false;
        }
    }
}
