package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device offers to the screens that need it: here, whether it can show web pages.
 */
public final class DeviceFeatures {
    public static final DeviceFeatures INSTANCE = new DeviceFeatures();

    private DeviceFeatures() {
    }

    /**
     * True when the device has a WebView.
     */
    public boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
