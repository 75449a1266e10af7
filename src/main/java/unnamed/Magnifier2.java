/*
 * Picks a Magnifier2 implementation for the device. When SdkCheck reports support, API 28 gets
 * MagnifierFactory.Instance and other levels get FallbackMagnifierFactory.Instance. Otherwise
 * Checks.fail is called with a message, and null is returned if that call returns.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public interface Magnifier2 {

    public static final Factory factory = Factory.instance;

    boolean isAvailable();

    MagnifierHandle create(View view, boolean sourceBitmapWidth, long positionX, float height, float cornerRadius, boolean centerY, Density widthDp, float heightDp);

    public static final class Factory {
        public static final Factory instance = new Factory();

        public final Magnifier2 createForDevice() {
            if (SdkCheck.isMagnifierSupported(0, 1, null)) {
                if (Build.VERSION.SDK_INT == 28) {
                    return MagnifierFactory.Instance;
                }
                return FallbackMagnifierFactory.Instance;
            }
            Checks.fail("Magnifier is only supported on API level 28 and higher.");
            return null;
        }
    }
}
