/*
 * Holds an image's key, URL, title and pixel size, with an optional Bitmap that can be attached
 * later. scaled derives a resized copy and rescales any attached bitmap to the new size.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageAsset {

    public final String key;
    public final String url;
    public final String title;
    public final int width;
    public final int height;


    /**
     * Stays null until setBitmap or a direct write assigns it; scaled copies it only when it is
     * non-null.
     */
    public Bitmap bitmap;

    public ImageAsset(final int width, final int height,
                      final String key,
                      final String url,
                      final String title) {
        this.width = width;
        this.height = height;
        this.key = key;
        this.url = url;
        this.title = title;
    }

    public ImageAsset scaled(final float scaleFactor) {
        // The int cast truncates toward zero: 300 by 200 at 0.5 gives 150 by 100, and a width of
        // 101 at 0.5 gives 50.
        final ImageAsset copy = new ImageAsset(
                (int) (this.width * scaleFactor),
                (int) (this.height * scaleFactor),
                this.key,
                this.url,
                this.title);
        if (this.bitmap != null) {
            // The bitmap is rescaled to the copy's truncated size with filtering on, so the image
            // and the stored size agree.
            copy.setBitmap(Bitmap.createScaledBitmap(this.bitmap, copy.width, copy.height, true));
        }
        return copy;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getUrl() {
        return this.url;
    }

    public int getHeight() {
        return this.height;
    }

    public String getKey() {
        return this.key;
    }

    public int getWidth() {
        return this.width;
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
