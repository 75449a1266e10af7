/*
 * Acts on a failed Google Play services connection result, but only while the host is still
 * resolving. It starts the resolution activity when the result has one. Otherwise it shows the
 * availability error dialog, a separate dialog for error code 18, or an error notification.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.common.base.Preconditions;

public final class PlayServicesErrorRunnable implements Runnable {
    public final ResultHost host;
    public final ResultHolder resultHolder;

    public PlayServicesErrorRunnable(ResultHost host, ResultHolder resultHolder) {
        this.host = host;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        // Does nothing once the host has stopped resolving, so a run that arrives late has no
        // effect.
        if (!this.host.resolving) {
            return;
        }
        ConnectionOutcome connectionResult = this.resultHolder.getConnectionResult();
        if (connectionResult.hasResolution()) {
            // The resolution must be non-null, and the activity is started with request code 1.
            this.host.activity.startActivityForResult(GoogleApiActivity.a(this.host.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), this.resultHolder.getRequestCode(), false), 1);
        } else if (this.host.apiAvailability.getErrorDialog(this.host.getActivity(), connectionResult.getErrorCode(), null) != null) {
            ResultHost resultHost = this.host;
            resultHost.apiAvailability.showErrorDialog(resultHost.getActivity(), this.host.activity, connectionResult.getErrorCode(), 2, this.host);
        } else if (connectionResult.getErrorCode() == 18) {
            Dialog errorDialog = this.host.apiAvailability.createDialog(this.host.getActivity(), this.host);
            ResultHost resultHost2 = this.host;
            // The created dialog goes into a dismiss action, shown from the application context.
            resultHost2.apiAvailability.showDialog(resultHost2.getActivity().getApplicationContext(), new DialogDismissAction(this, errorDialog));
        } else {
            ResultHost.showErrorNotification(this.host, connectionResult, this.resultHolder.getRequestCode());
        }
    }
}
