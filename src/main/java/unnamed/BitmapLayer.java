/*
 * Abstract layer that adds a mutable Bitmap field to BaseLayer2.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapLayer extends BaseLayer2 {
    public Bitmap bitmap;
}
