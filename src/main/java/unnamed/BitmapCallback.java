/*
 * Callback interface through which a Bitmap is handed to a listener.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
