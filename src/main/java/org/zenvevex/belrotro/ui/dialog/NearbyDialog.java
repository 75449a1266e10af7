package org.zenvevex.belrotro.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.request.body.ReportRequest;
import org.zenvevex.belrotro.request.jobs.ReportJobScheduler;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.AppToast;

/**
 * Lets the user report a routing problem of the road near a map point (map projection). The
 * chosen type is queued with ReportJobScheduler and sent at once when online.
 */
public class NearbyDialog {

    private final Activity activity;
    private final MapPos mapPos;
    private AlertDialog dialog;

    public NearbyDialog(Activity activity, MapPos mapPos) {
        this.activity = activity;
        this.mapPos = mapPos;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.nearby_report_title)
                .setItems(R.array.nearby_report_types, (d, which) -> send(which + 1))
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Builds the dialog again, for the activity's new configuration.
     */
    public void refresh() {
        if (dialog != null) {
            dialog.dismiss();
        }
        show();
    }

    private void send(int type) {
        ReportJobScheduler scheduler = ReportJobScheduler.getInstance(activity);
        scheduler.add(new ReportRequest(type, mapPos.getX(), mapPos.getY()));
        scheduler.send();
        AppToast.show(activity, activity.getString(R.string.nearby_report_sent));
    }
}
