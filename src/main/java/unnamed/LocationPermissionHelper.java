/*
 * Takes the user from fine-location permission to location being switched on. requestPermission
 * either goes straight to enableLocation or launches the permission request, whose result leads to
 * enableLocation or a denied toast. enableLocation asks for location and, if the device still
 * reports it off, shows a prompt. The prompt is skipped when the supplied locationState returns
 * true.
 */
package unnamed;

import android.content.pm.PackageManager;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

public final class LocationPermissionHelper {
    public final AppCompatActivity activity;

    public final Function0<Boolean> locationState;

    public final ActivityResultLauncher<String> permissionLauncher;

    public LocationPermissionHelper(AppCompatActivity activity, Function0<Boolean> locationState) {
        this.activity = activity;
        this.locationState = locationState;

        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // this helper must be built early in the activity's life.
        this.permissionLauncher = activity.registerForActivityResult(
                new RequestPermissionContract(),
                granted -> {
                    if (granted) {
                        enableLocation();
                    } else {
                        showDeniedMessage();
                    }
                }
        );
    }

    public final void requestPermission() {
        if (isPermissionGranted()) {
            enableLocation();
        } else {
            permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        }
    }

    public final void enableLocation() {
        LocationDialogs.requestLocation(activity);
        if (!DeviceUtils.isLocationEnabled(activity)) {
            showPermissionDialog();
        }
    }

    public final void showDeniedMessage() {
        Toaster.show(activity, activity.getString(StringIds.locationPermissionDeniedMessage));
    }

    public final void showPermissionDialog() {
        // A true result from the supplied check means no prompt is shown.
        if (locationState.invoke()) return;

        LocationDialogs.showPrompt(
                activity,
                activity.getString(StringIds.locationDisabledMessage),
                this::openSettings,
                666
        );
    }

    public final boolean isPermissionGranted() {
        int permission = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
        );

        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Repeats the first step of enableLocation without the later enabled check.
     */
    private void openSettings() {
        LocationDialogs.requestLocation(activity);
    }
}
