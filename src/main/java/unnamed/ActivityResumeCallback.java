/*
 * Remote task that, when executed, reports an activity resume to the account service registered
 * for the config's app id, passing an identity built from the stored activity and this task's id.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class ActivityResumeCallback extends RemoteTask {
    public final Activity activity;
    public final ScionConfig config;

    public ActivityResumeCallback(ScionConfig scionConfig, Activity activity) {
        super(scionConfig.appId, true);
        this.activity = activity;
        this.config = scionConfig;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws if no service is registered for the app id, so execute fails instead
        // of silently skipping the report.
        Preconditions.checkNotNull(AccountService.getService(this.config.appId)).onActivityResumedByScionActivityInfo(ActivityIdentity.fromActivity(this.activity), this.taskId);
    }
}
