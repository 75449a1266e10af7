/*
 * Shows one alert card at a time inside the activity's alerts frame and queues later alerts in
 * arrival order. showAlert picks the fragment class from the model's runtime type, adds it under a
 * single shared tag, and records the model as currentAlert. While currentAlert is non-null, new
 * alerts go to pendingAlerts instead. handleClusterDismiss and dismissAll find the card by that
 * same tag, reset currentAlert, and then either promote the next queued alert or tell the hide
 * listener that nothing is shown. Settings-button taps from the created cards are routed out
 * through routeSettingListener.
 */
package org.zenvevex.belrotro.alert.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.zenvevex.belrotro.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.zenvevex.belrotro.alert.model.AlertDetailsModel;
import org.zenvevex.belrotro.alert.model.AlertModel;
import org.zenvevex.belrotro.alert.model.AutoReNavigateAlertModel;
import org.zenvevex.belrotro.alert.model.LocalAlertClusterIds;
import org.zenvevex.belrotro.alert.model.NoSettingRouteAlertModel;
import org.zenvevex.belrotro.alert.model.SpoofDetectedAlertModel;
import org.zenvevex.belrotro.alert.view.AlertDetailFragment;
import org.zenvevex.belrotro.alert.view.NoSettingRouteAlertFragment;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import alertview.AutoReNavigateFragment;
import alertview.LoadingDialog;
import alertview.SpoofDetectedFragment;

public class AlertHandler {
    /**
     * FIFO queue of alerts waiting for the card slot. showAlert appends to the tail, and
     * handleClusterDismiss takes from the head.
     */
    public final LinkedList<AlertModel> pendingAlerts = new LinkedList<>();

    /**
     * Model of the card on screen, or null when none. It is set before the add transaction is
     * committed, so an alert arriving while that commit is still pending is queued rather than
     * shown twice.
     */
    public AlertModel currentAlert;

    public OnAlertShowedListener alertShowedListener;
    public OnAlertHideListener alertHideListener;
    public OnAlertShowRouteSettingListener routeSettingListener;

    public void setOnAlertHideListener(OnAlertHideListener alertHideListener) {
        this.alertHideListener = alertHideListener;
    }

    public void setOnAlertShowRouteSettingListener(OnAlertShowRouteSettingListener routeSettingListener) {
        this.routeSettingListener = routeSettingListener;
    }

    public void setOnAlertShowedListener(OnAlertShowedListener alertShowedListener) {
        this.alertShowedListener = alertShowedListener;
    }

    /**
     * Passed to detail cards as their settings callback; it does nothing while no route-setting
     * listener is set.
     */
    private void dispatchRouteSetting(ArrayList<RouteSettingFragment.SettingType> settingTypes) {
        if (routeSettingListener != null) {
            routeSettingListener.onShowRouteSetting(settingTypes);
        }
    }

    /**
     * Same forwarding as dispatchRouteSetting, wired to the no-setting-route card.
     */
    private void dispatchNoSettingRouteSetting(ArrayList<RouteSettingFragment.SettingType> settingTypes) {
        if (routeSettingListener != null) {
            routeSettingListener.onShowRouteSetting(settingTypes);
        }
    }

    private void notifyAlertShowed() {
        if (alertShowedListener != null) {
            alertShowedListener.onAlertShowed();
        }
    }

    /**
     * Builds the detail card and links its settings button to routeSettingListener through
     * dispatchRouteSetting, so the card needs no reference back to this handler.
     */
    public final AlertDetailFragment createDetailFragment(boolean isNight, String routingSessionId, AlertDetailsModel alert) {
        AlertDetailFragment fragment = AlertDetailFragment.newInstance(isNight, routingSessionId, alert);
        fragment.setOnShowSettingListener(this::dispatchRouteSetting);
        return fragment;
    }

    public final NoSettingRouteAlertFragment createNoSettingRouteFragment(boolean isNight, NoSettingRouteAlertModel alert) {
        NoSettingRouteAlertFragment fragment = NoSettingRouteAlertFragment.newInstance(isNight, alert);
        fragment.setOnShowSettingListener(this::dispatchNoSettingRouteSetting);
        return fragment;
    }

    /**
     * Unlike the other two factories, this one attaches no settings callback to the spoof card.
     */
    public final SpoofDetectedFragment createSpoofDetectedFragment(boolean isNight, SpoofDetectedAlertModel alert) {
        return SpoofDetectedFragment.Companion.newInstance(isNight, alert);

    }

    /**
     * Shows newAlert at once when no card is present, otherwise appends it to pendingAlerts. Any
     * exception, such as one from the fragment manager, is logged and swallowed, so the caller
     * gets no failure signal.
     */
    public void showAlert(AppCompatActivity activity, AlertModel newAlert, String routingSessionId, boolean isNight) {
        try {

            if (!hasCurrentAlert()) {
                currentAlert = newAlert;

                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // These animations apply to this add transaction only. removeFragment commits its
                // own transaction without any.
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out, android.R.anim.fade_out,
                        android.R.anim.fade_in);

                LoadingDialog alertDialog = null;
                // The fragment class follows the model's runtime class; only these four model
                // types produce a card.
                if (newAlert instanceof AlertDetailsModel) {
                    alertDialog = createDetailFragment(isNight, routingSessionId, (AlertDetailsModel) newAlert);
                } else if (newAlert instanceof AutoReNavigateAlertModel) {
                    alertDialog = AutoReNavigateFragment.newInstance(isNight, (AutoReNavigateAlertModel) newAlert);
                } else if (newAlert instanceof NoSettingRouteAlertModel) {
                    alertDialog = createNoSettingRouteFragment(isNight, (NoSettingRouteAlertModel) newAlert);
                } else if (newAlert instanceof SpoofDetectedAlertModel) {
                    alertDialog = createSpoofDetectedFragment(isNight, (SpoofDetectedAlertModel) newAlert);
                }

                if (alertDialog != null) {
                    // Every card uses the LoadingDialog class name as its tag, which is how
                    // dismissAll and removeFragmentForCluster find it later. Lookup by this tag
                    // relies on currentAlert keeping at most one card added at a time.
                    fragmentTransaction.add(R.id.alerts_frame_layout, alertDialog, LoadingDialog.class.getName());
                    // runOnCommit defers the showed notification until the add has actually
                    // executed, not merely been scheduled.
                    fragmentTransaction.runOnCommit(this::notifyAlertShowed);
                    fragmentTransaction.commit();
                }

            } else {
                pendingAlerts.addLast(newAlert);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    // remove fragment and all alerts associated with it
    public boolean handleClusterDismiss(AppCompatActivity activity, List<Long> closedClusters,
                                        String routingSessionId, boolean isNight) {

        // Queued alerts of every closed cluster are dropped first, so the alert promoted below
        // cannot belong to a closing cluster. Example: closedClusters [3, 9], current cluster 9
        // and pending [3, 4] leave pending [4]; card 9 is removed and alert 4 is shown.
        for (long clusterId : closedClusters) {
            removePendingForCluster(clusterId);
        }

        for (long clusterId : closedClusters) {
            // Only the first closed cluster that matches the current alert is acted on, because
            // both branches return. The result is true only when the card was removed and nothing
            // remained to show.
            if (isCurrentCluster(clusterId)) {
                removeFragmentForCluster(activity, clusterId);
                // Cleared before showAlert so that call displays the promoted alert instead of
                // queueing it again.
                currentAlert = null;

                // try to show pending (maybe another cluster)
                if (!pendingAlerts.isEmpty()) {
                    showAlert(activity, pendingAlerts.getFirst(), routingSessionId, isNight);
                    // showAlert receives the head before removeFirst drops it, so the promoted
                    // alert does not also stay in the queue.
                    pendingAlerts.removeFirst();
                    return false;

                    // no pending, hide
                } else {
                    if (alertHideListener != null) {
                        alertHideListener.onAlertHide();
                    }
                    return true;
                }
            }
        }

        // nothing to remove
        return false;
    }

    // remove fragment without showing new one
    public boolean dismissAll(AppCompatActivity activity) {
        // Removes the card if one is found, empties the queue and notifies the hide listener even
        // when no card was showing. Returns false only if an exception was logged.
        try {

            androidx.fragment.app.Fragment alertDetailFragment = activity.
                    getSupportFragmentManager().
                    findFragmentByTag(LoadingDialog.class.getName());

            if (alertDetailFragment != null) {
                removeFragment(activity, alertDetailFragment);
            }

            currentAlert = null;
            // Clearing the queue too means no held-back alert reappears after a full dismissal.
            pendingAlerts.clear();

            if (alertHideListener != null) {
                alertHideListener.onAlertHide();
            }
        } catch (Exception e) {
            Logger.logError(e);
            return false;
        }
        return true;
    }

    // remove fragment
    public final void removeFragment(AppCompatActivity activity, androidx.fragment.app.Fragment alertDetailFragment) {
        // Commits a bare remove with no animation and no back-stack entry. It leaves currentAlert
        // untouched; callers reset it themselves.
        FragmentTransaction fragmentTransaction = activity.
                getSupportFragmentManager().beginTransaction();

        fragmentTransaction.remove(alertDetailFragment);//remove alreadyOpenedAlertDetail
        fragmentTransaction.commit();
    }

    // helpers
    public final boolean isCurrentCluster(long clusterId) {
        return currentAlert != null && currentAlert.getClusterId() == clusterId;
    }

    public final boolean hasCurrentAlert() {
        return currentAlert != null;
    }

    /**
     * True when the shown alert's cluster id is in START_NAVIGATION_ALERTS_CLUSTER_IDS; false when
     * nothing is shown.
     */
    public boolean isStartNavigationAlert() {
        return currentAlert != null &&
                LocalAlertClusterIds.START_NAVIGATION_ALERTS_CLUSTER_IDS
                        .contains(currentAlert.getClusterId());
    }

    public boolean isSpoofAlert() {
        if (currentAlert != null) {
            return currentAlert instanceof SpoofDetectedAlertModel;
        } else {
            return false;
        }
    }

    public final void removeFragmentForCluster(AppCompatActivity activity, long clusterId) {
        try {
            // The cast expects the tagged fragment to be a LoadingDialog. A ClassCastException, or
            // any other error here, is logged rather than thrown.
            LoadingDialog dialog =
                    (LoadingDialog) activity.getSupportFragmentManager()
                            .findFragmentByTag(LoadingDialog.class.getName());

            // The card is removed only while it still belongs to clusterId, so a card that has
            // since been replaced is left alone.
            if (dialog != null && dialog.getClusterId() == clusterId) {
                removeFragment(activity, dialog);
            }

        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void removePendingForCluster(long clusterId) {
        // iterate backwards to safely remove
        for (int i = pendingAlerts.size() - 1; i >= 0; i--) {
            if (pendingAlerts.get(i).getClusterId() == clusterId) {
                pendingAlerts.remove(i);
            }
        }
    }

    public interface OnAlertShowedListener {
        void onAlertShowed();
    }

    public interface OnAlertHideListener {
        void onAlertHide();
    }

    /**
     * Receives the setting types carried by a card whose settings button was tapped.
     */
    public interface OnAlertShowRouteSettingListener {
        void onShowRouteSetting(ArrayList<RouteSettingFragment.SettingType> settingTypes);
    }
}
