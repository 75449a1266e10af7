/*
 * Decides whether an activity may enter picture-in-picture mode and enters it. isPipAllowed
 * requires API 24 or higher, the search result's PiP flag, the device's picture-in-picture system
 * feature, a non-negative state from the PipHelper taken from the application's component graph,
 * and no PiP request already made. enterPipMode builds params with a fixed aspect ratio on API 26
 * and above and uses the parameterless call on API 24 and 25. Any exception is logged rather than
 * thrown.
 */
package unnamed;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;
import timber.log.Timber;

public class PipUtils {

    public static PipHelper getPipHelper(Context context) {
        // The application context must be a MapApplication, otherwise the cast throws
        // ClassCastException.
        return (PipHelper) ((MapApplication) context.getApplicationContext()).getAppComponent().getPipComponent().getPipHelperProvider().get();
    }

    public static void enterPipMode(Activity activity, SearchResult searchResult, boolean isPipRequested) {
        try {
            if (isPipAllowed(activity.getApplicationContext(), searchResult, isPipRequested)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PipCompat.prepare();
                        // The ratio 80:100 equals 0.8, a portrait window four units wide for every
                        // five units high.
                        PictureInPictureParams mPictureInPictureParams = PipParamsFactory.newBuilder().setAspectRatio(new Rational(80, 100)).build();
                        activity.enterPictureInPictureMode(mPictureInPictureParams);
                    } else {
                        activity.enterPictureInPictureMode();
                    }

                }
            }
        } catch (Exception e) {
            // Failures from isPipAllowed are also caught here and only logged.
            Timber.e(e);
        }
    }

    public static boolean isPipAllowed(Context context, SearchResult searchResult, boolean isPipRequested) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isFeatureEnabled = searchResult.isPipEnabled();
            boolean isHaveSystemFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
            boolean hasPendingIntent = PipUtils.getPipHelper(context).getState() >= 0;
            if (isFeatureEnabled
                    && isHaveSystemFeature
                    && hasPendingIntent
                    && !isPipRequested) {
                return true;
            }
        }
        return false;
    }
}
