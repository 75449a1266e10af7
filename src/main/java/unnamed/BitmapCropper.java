/*
 * Cuts a full-width strip, a third of the width tall but never taller than the bitmap, that ends
 * just above the bottom fifth.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCropper {
    public static Bitmap cropBottomSection(Bitmap bitmap) {
        int iHeight = (int) (bitmap.getHeight() * 0.2f);
        int iWidth = Math.min((int) (bitmap.getWidth() * 0.33333334f), bitmap.getHeight());
        // Example for a 300x1000 bitmap: the bottom fifth is 200 and the strip height is 100, so
        // the top edge is 1000-200-100 = 700.
        return Bitmap.createBitmap(bitmap, 0, Math.max((bitmap.getHeight() - iHeight) - iWidth, 0), bitmap.getWidth(), iWidth);
    }
}
