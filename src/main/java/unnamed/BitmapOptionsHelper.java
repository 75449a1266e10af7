/*
 * Writes a ColorSpace into the outColorSpace field of the given BitmapFactory.Options.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper {
    public static void setColorSpace(BitmapFactory.Options options, ColorSpace value) {
        options.outColorSpace = value;
    }
}
