/*
 * Creates an Android Gainmap directly from the given bitmap contents.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;

public final class GainmapFactory {
    public static Gainmap createGainmap(Bitmap gainMapContents) {
        return new Gainmap(gainMapContents);
    }
}
