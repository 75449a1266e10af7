/*
 * Shows a route alert card built from values that a NoSettingRouteAlertModel packs into the
 * arguments bundle: a message, an optional summary, the size of the ETA change and a settings
 * button. onCreate unpacks the bundle, starts a 20-second auto-close timer and registers on the
 * default EventBus. onCreateView then looks up the views and binds the data, so views exist only
 * from that point on. Each way the alert ends (setting tap, card tap, dismiss, timeout) logs its
 * own event name and passes command 40 with the alert id to the bus; the setting and card taps
 * also hand settingTypes to the listener. Night or day colours come from the argument and later
 * from command 53 events.
 */
package org.zenvevex.belrotro.alert.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.zenvevex.belrotro.alert.model.NoSettingRouteAlertModel;
import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import base.LoadingDialog;

public class NoSettingRouteAlertFragment extends LoadingDialog {
    /**
     * Optional; while it is null, taps only log and send command 40.
     */
    public NoSettingRouteAlertFragment.OnShowSettingListener onShowSettingListener;
    public AppCompatActivity activity;
    public String message;
    public ArrayList<RouteSettingFragment.SettingType> settingTypes;
    public Handler handler;
    public String summary;
    public Runnable autoCloseRunnable;
    /**
     * Stays false when the fragment has no arguments.
     */
    public boolean isNight = false;
    /**
     * Signed value from the model; only its magnitude is displayed.
     */
    public int etaChange;
    public TextView messageView, summaryView, timeDiffView;
    public MaterialButton settingButton;
    public MaterialCardView cardView;
    public MaterialButton dismissButton;

    /**
     * Same steps as a card tap except the logged name, so the two taps stay apart in analytics;
     * the listener receives settingTypes, which can be null.
     */
    private void onSettingClicked(View view) {
        logEvent("alert_click_on_setting");
        EventBus.getDefault().m(new MessageEvent(40, Collections.singletonList(getAlertId())));
        if (onShowSettingListener != null) {
            onShowSettingListener.onShowSetting(settingTypes);
        }
    }

    private void onParentClicked(View view) {
        logEvent("alert_click_on_parent");
        EventBus.getDefault().m(new MessageEvent(40, Collections.singletonList(getAlertId())));
        if (onShowSettingListener != null) {
            onShowSettingListener.onShowSetting(settingTypes);
        }
    }

    /**
     * Unlike the other taps, dismiss does not call the listener; it only logs and sends command
     * 40.
     */
    private void onDismissClicked(View v) {
        logEvent("alert_click_on_dismiss");
        EventBus.getDefault().m(new MessageEvent(40, Collections.singletonList(getAlertId())));
    }

    /**
     * Run by the auto-close runnable once 20 seconds pass, unless onDestroy removed it first.
     */
    private void onCloseWithoutAction() {
        logEvent("alert_close_without_action");
        EventBus.getDefault().m(new MessageEvent(40, Collections.singletonList(getAlertId())));
    }

    /**
     * Values travel through the arguments bundle rather than fields so onCreate can read them
     * back, also after the system recreates the fragment; every key here must match the one read
     * there.
     */
    public static NoSettingRouteAlertFragment newInstance(boolean isNight, NoSettingRouteAlertModel alertModel) {
        NoSettingRouteAlertFragment fragment = new NoSettingRouteAlertFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_night", isNight);
        bundle.putLong("cluster_id", alertModel.getClusterId());
        bundle.putString("message", alertModel.getMessage());
        bundle.putString("summary", alertModel.getSummary());
        bundle.putInt("eta_change", alertModel.getEtaChange());
        bundle.putParcelableArrayList("setting_types", alertModel.getSettingTypes());
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void bindData(View rootView) {
        // A null or empty message leaves the text the layout already holds.
        if (message != null && !message.equals(""))
            messageView.setText(message);

        // With a summary the message is cut to one line so both fit; without one the summary view
        // is removed from layout and the message may take two lines.
        if (summary != null && !summary.equals("")) {
            messageView.setMaxLines(1);
            summaryView.setText(summary);
        } else {
            messageView.setMaxLines(2);
            summaryView.setVisibility(View.GONE);
        }

        // Both -7 and 7 display as "7"; the sign is dropped.
        timeDiffView.setText(String.valueOf(Math.abs(etaChange)));
        // Only a null list hides the button; an empty list still shows it.
        settingButton.setVisibility(settingTypes != null ? View.VISIBLE : View.GONE);
        settingButton.setOnClickListener(view -> onSettingClicked(view));
        rootView.setOnClickListener(view -> onParentClicked(view));
        dismissButton.setOnClickListener(view -> onDismissClicked(view));
        setLightTheme(isNight);
        // Runs the event bus handler on what f returns; if that is null or not command 53, nothing
        // changes and the isNight colours stand.
        onMessageEvent(EventBus.getDefault().f(MessageEvent.class));
    }

    /**
     * Called from onCreate before any view exists, which holds because the runnable only logs and
     * sends command 40 and touches no view.
     */
    public final void scheduleAutoClose() {
        // The no-argument Handler binds to the calling thread's looper, the main thread when
        // onCreate calls it.
        handler = new Handler();
        autoCloseRunnable = () -> onCloseWithoutAction();
        handler.postDelayed(autoCloseRunnable, 20000);
    }

    /**
     * bindData and setLightTheme read these fields, so this must run first on the freshly inflated
     * layout.
     */
    public final void initViews(View rootView) {
        cardView = rootView.findViewById(R.id.contentMaterialCardView);
        messageView = rootView.findViewById(R.id.messageTextView);
        summaryView = rootView.findViewById(R.id.summaryTextView);
        timeDiffView = rootView.findViewById(R.id.timeDiffTextView);
        dismissButton = rootView.findViewById(R.id.dismissButton);
        settingButton = rootView.findViewById(R.id.setting_material_button);
    }

    public final void logEvent(String event) {
        // activity is assigned only in onCreateView, so the logger gets a context from that point
        // on.
        OldEventLogger.getInstance(activity).logEventWithParam("belrotro_no_setting_route", "item_name", event);
    }

    public void setOnShowSettingListener(NoSettingRouteAlertFragment.OnShowSettingListener onShowSettingListener) {
        this.onShowSettingListener = onShowSettingListener;
    }

    ///////////////////////////////////////// Lifecycle /////////////////////////////////////////////////
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 20-second countdown starts at creation, not when the view appears.
        scheduleAutoClose();
        // Skipping an existing registration avoids registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Without arguments the fields keep their defaults: isNight false, message, summary and
        // settingTypes null, etaChange 0.
        if (getArguments() != null) {
            isNight = getArguments().getBoolean("is_night");
            setClusterId(getArguments().getLong("cluster_id"));
            message = getArguments().getString("message");
            summary = getArguments().getString("summary");
            etaChange = getArguments().getInt("eta_change");
            settingTypes = getArguments().getParcelableArrayList("setting_types");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for colour lookups in setLightTheme and for the logger.
        activity = (AppCompatActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_alert_no_setting_route, container, false);
        initViews(rootView);
        bindData(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events reaching a destroyed fragment, and removing the callback
        // stops the timeout from logging a close afterwards.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (handler != null && autoCloseRunnable != null)
            handler.removeCallbacks(autoCloseRunnable);
    }

    /**
     * MAIN_ORDERED delivers on the main thread, which the view colour changes in setLightTheme
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // For command 53 the first data item must be a non-null Boolean, since the cast unboxes
        // it.
        if (event != null && event.getCommand() == 53)
            setLightTheme((Boolean) event.getData().get(0));
    }

    /**
     * A true argument applies the night palette (white text, dark card) and false the day palette
     * (black text, white card); the views and activity must already be set.
     */
    public final void setLightTheme(boolean isNightTheme) {
        if (isNightTheme) {
            messageView.setTextColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.white));
            dismissButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.alert_button_night));
            dismissButton.setTextColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.white));
            settingButton.setBackgroundColor(ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary));
            summaryView.setTextColor(ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_variant));
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface));
        } else {
            messageView.setTextColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.black));
            dismissButton.setBackgroundColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.white));
            dismissButton.setTextColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.black));
            settingButton.setBackgroundColor(ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary));
            summaryView.setTextColor(ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_variant));
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.white));
        }
    }


    /**
     * Implemented by the host to open route settings for the given types.
     */
    public interface OnShowSettingListener {
        void onShowSetting(ArrayList<RouteSettingFragment.SettingType> settings);
    }
}
