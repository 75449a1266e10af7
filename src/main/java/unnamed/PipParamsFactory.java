/*
 * Returns a new, empty PictureInPictureParams.Builder on each call.
 */
package unnamed;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {
    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
