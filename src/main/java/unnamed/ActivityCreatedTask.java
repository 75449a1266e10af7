/*
 * Captures an activity-created event as a RemoteTask and, when run, forwards it to the measurement
 * service for the config's client. execute() cuts the extras down to the screen service entry,
 * converts the activity to an ActivityIdentity and passes both with the inherited timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class ActivityCreatedTask extends RemoteTask {
    public final Bundle extras;
    public final Activity activity;
    public final ScionConfig measurementParams;

    public ActivityCreatedTask(ScionConfig scionConfig, Bundle bundle, Activity activity) {
        super(scionConfig.client, true);
        this.extras = bundle;
        this.activity = activity;
        this.measurementParams = scionConfig;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle;
        if (this.extras != null) {
            // Only the screen service bundle is forwarded
            Bundle bundle2 = new Bundle();
            Bundle bundle3 = this.extras;
            if (bundle3.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = bundle3.get("com.google.app_measurement.screen_service");
                // A value under the key that is not a Bundle is dropped, so the service still gets
                // an empty bundle rather than null.
                if (obj instanceof Bundle) {
                    bundle2.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
            bundle = bundle2;
        } else {
            bundle = null;
        }
        // checkNotNull throws NullPointerException when no service is found for the client, so
        // nothing is forwarded.
        MeasurementService service = Preconditions.checkNotNull(AccountService.getService(this.measurementParams.client));
        service.onActivityCreatedByScionActivityInfo(ActivityIdentity.fromActivity(this.activity), bundle, this.timestamp);
    }
}
