/*
 * Renders one alert card from the arguments packed by newInstance and keeps it updated through
 * EventBus until it is dismissed. createContentView unpacks those arguments and chooses the
 * visible buttons from the button type. It then applies the day or night theme and replays the
 * latest sticky MessageEvent, so the card starts with the current theme and distance. While
 * registered, from onCreate to onDestroy, command 96 updates the distance for this card's cluster
 * and command 53 switches the theme. The card never removes itself. Header, confirm, settings and
 * feedback taps, and the optional 10-second timer, all post a command-40 event carrying the
 * cluster id, and like and dislike taps also send feedback over the network.
 */
package org.zenvevex.belrotro.alert.view;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.alert.model.AlertDetailsModel;
import org.zenvevex.belrotro.model.PlayerReportType;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.request.iWebService.PlayerWebServices;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import util.DistanceFormatter;
import util.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import alertview.LoadingDialog;

import unnamed.Toaster;

import locator.ServiceLocator;

import api.AlertFeedbackRequest;
import api.AlertFeedbackResponse;

public class AlertDetailFragment extends LoadingDialog {

    public ImageView alertImage;
    public TextView titleText;
    public TextView distanceText;
    public TextView unitText;
    public MaterialButton positiveButton;
    public MaterialButton negativeButton;
    public MaterialButton confirmButton;
    public MaterialButton settingButton;
    public MaterialCardView headerCardView;

    /**
     * Captured in onCreateView; used for the panel color lookup, the distance update and the
     * toasts.
     */
    public AppCompatActivity activity;
    public boolean isNight = false;
    /**
     * applyTheme treats white as meaning no custom header color. Any other value paints the header
     * and forces white text.
     */
    public int backColor = Color.WHITE;

    /**
     * 0 hides all three action buttons, 1 shows positive and negative, and 2 shows confirm only.
     * Other values leave the layout's default visibility.
     */
    @AlertButtonType
    public int buttonType;

    /**
     * Null unless the arguments carried setting types; null also hides the settings button.
     */
    public ArrayList<RouteSettingFragment.SettingType> settingTypes = null;

    /**
     * Set only when auto_hide is true. onDestroy cancels the pending runnable so no dismiss event
     * is posted after the card is gone.
     */
    public Handler hideHandler;
    public Runnable hideRunnable;

    /**
     * Sent with every feedback request.
     */
    public String routingSessionId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before createContentView, which passes it to the panel color lookup and later
        // uses it for toasts and the thread hop.
        activity = (AppCompatActivity) getActivity();
        return createContentView(inflater, container);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Views are bound before the try, so the theme pass after it still runs even if reading the
     * arguments fails partway.
     */
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_alert_detail, container, false);
        initViews(rootView);
        // Default for when the arguments cannot be read. Bundle.getString below returns null if
        // the key is absent.
        routingSessionId = "";
        try {
            isNight = getArguments().getBoolean("is_night");
            long id = getArguments().getLong("id");
            // Stored in the LoadingDialog base, where AlertHandler and the distance filter read it
            // back to match this card to its cluster.
            this.setClusterId(getArguments().getLong("cluster_id"));
            routingSessionId = getArguments().getString("routing_session_id");
            String alertName = getArguments().getString("alert_name");
            String text = getArguments().getString("text");
            buttonType = getArguments().getInt("button_type");
            boolean autoHide = getArguments().getBoolean("auto_hide");
            backColor = getArguments().getInt("back_color");
            String panelIconUrl = getArguments().getString("panel_icon_url");
            // containsKey is needed because newInstance omits this key when the model had no
            // setting types.
            if (getArguments().containsKey("setting_types")) {
                settingTypes = getArguments().getParcelableArrayList("setting_types");
            }

            // Nested so that a failed color lookup or image load skips only the icon, not the
            // button and listener setup below. The name passed for the color is alertName followed
            // by _panel.
            try {
                int color = DistanceFormatter.getPanelColor(activity, alertName + "_panel");
                ImageLoader.load(alertImage, panelIconUrl, color);
            } catch (Exception e) {
                Logger.logError(e);
            }

            titleText.setText(text);
            titleText.setSelected(false);

            // The handler binds to the looper of the thread running onCreateView. After 10,000 ms
            // it posts the same dismiss event a header tap would.
            if (autoHide) {
                hideHandler = new Handler();
                hideRunnable = this::postDismissEvent;

                hideHandler.postDelayed(hideRunnable, 10_000);
            }
            if (buttonType == 2) {
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            } else if (buttonType == 1) {
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
            } else if (buttonType == 0) {
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }
            settingButton.setVisibility(settingTypes == null ? View.GONE : View.VISIBLE);

            settingButton.setOnClickListener(this::onSettingClicked);
            // Both feedback lambdas capture the alert id read from the arguments.
            positiveButton.setOnClickListener(v -> onPositiveClicked(id, v));
            negativeButton.setOnClickListener(v -> onNegativeClicked(id, v));

            // Header, title and confirm share one listener, so tapping any of them only dismisses.
            View.OnClickListener headerClickListener = this::onHeaderClicked;
            headerCardView.setOnClickListener(headerClickListener);
            titleText.setOnClickListener(headerClickListener);
            confirmButton.setOnClickListener(headerClickListener);
        } catch (Exception e) {
            Logger.logError(e);
        }

        // apply actual lifecycle theme first
        applyTheme(isNight, backColor);

        // then check sticky event to override
        MessageEvent sticky =
                EventBus.getDefault().getStickyEvent(MessageEvent.class);
        // This lookup is needed because the subscriber is not declared sticky, so registering
        // never delivers the last posted MessageEvent. This lets a theme or distance posted before
        // the card existed replace the one from the arguments.
        if (sticky != null) {
            onMessageEvent(sticky);
        }

        return rootView;
    }

    public final void initViews(@NonNull View rootView) {
        headerCardView = rootView.findViewById(R.id.header_card_view);
        unitText = rootView.findViewById(R.id.unitTextView);
        distanceText = rootView.findViewById(R.id.distanceTextView);
        titleText = rootView.findViewById(R.id.alert_title_text_view);
        alertImage = rootView.findViewById(R.id.alert_image_view);
        settingButton = rootView.findViewById(R.id.setting_material_button);
        confirmButton = rootView.findViewById(R.id.confirmButton);
        negativeButton = rootView.findViewById(R.id.negative_material_button);
        positiveButton = rootView.findViewById(R.id.positive_material_button);
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread, so both branches touch views there;
     * commands other than 96 and 53 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        switch (messageEvent.getCommand()) {
            case 96:
                // The cast unboxes before dividing, and integer division truncates. updateDistance
                // multiplies by 10 again, so 347 is shown as 340, while anything under 10 becomes
                // 0 and hides the distance.
                int distance = (int) messageEvent.getData().get(0) / 10;
                long clusterId = (long) messageEvent.getData().get(1);
                // Only distances tagged with this card's cluster id are applied.
                if (clusterId == getClusterId()) {
                    activity.runOnUiThread(() -> updateDistance(distance));
                }
                break;
            case 53:
                boolean isNight = (boolean) messageEvent.getData().get(0);
                // Passes the stored backColor so a custom header color survives a day/night
                // switch.
                applyTheme(isNight, backColor);
                break;
        }
    }

    /**
     * Builds the request from the cluster id, a fixed 0L, the routing session id, the like or
     * dislike report type name and the speed. It is sent asynchronously with enqueue, and both
     * callbacks are empty, so the outcome is ignored.
     */
    public final void sendFeedback(long id, long clusterId, boolean isLike, int currentSpeed) {
        PlayerWebServices service = ServiceLocator.getInstance().getPlayerWebServices();

        Call<AlertFeedbackResponse> callback = service.sendAlertFeedback(new AlertFeedbackRequest(clusterId, 0L,
                routingSessionId, isLike ? PlayerReportType.cluster_like.name() : PlayerReportType.cluster_dislike.name()
                , currentSpeed));
        callback.enqueue(new Callback<AlertFeedbackResponse>() {
            @Override
            public void onResponse(Call<AlertFeedbackResponse> call, Response<AlertFeedbackResponse> response) {

            }

            @Override
            public void onFailure(Call<AlertFeedbackResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Works in two passes: the first colors the buttons by day or night, and the second colors the
     * header and texts, where any backColor other than white overrides both themes. Example: day
     * with backColor white gives a white header and black text; night with a red backColor gives a
     * red header and white text.
     */
    public final void applyTheme(boolean isNight, int backColor) {
        if (isNight) {
            int backgroundColor = getResources().getColor(R.color.background_night);
            int buttoncolors = getResources().getColor(R.color.alert_button_night);
            int settingButtonColor = getResources().getColor(R.color.alert_icon_night);

            headerCardView.setCardBackgroundColor(backgroundColor);
            titleText.setTextColor(Color.WHITE);
            positiveButton.setBackgroundTintList(ColorStateList.valueOf(buttoncolors));
            positiveButton.setTextColor(Color.WHITE);
            negativeButton.setBackgroundTintList(ColorStateList.valueOf(buttoncolors));
            negativeButton.setTextColor(Color.WHITE);
            confirmButton.setBackgroundTintList(ColorStateList.valueOf(buttoncolors));
            confirmButton.setTextColor(Color.WHITE);
            settingButton.setIconTint(ColorStateList.valueOf(settingButtonColor));
            settingButton.setBackgroundTintList(ColorStateList.valueOf(buttoncolors));
            settingButton.setTextColor(Color.WHITE);

        } else {
            // Day mode leaves the header to the second pass.
            int buttoncolors = getResources().getColor(R.color.alert_icon_day);
            positiveButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            positiveButton.setTextColor(Color.BLACK);
            negativeButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            negativeButton.setTextColor(Color.BLACK);
            confirmButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            confirmButton.setTextColor(Color.BLACK);
            settingButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            settingButton.setTextColor(Color.BLACK);
            settingButton.setIconTint(ColorStateList.valueOf(buttoncolors));
        }
        if (backColor != Color.WHITE) {
            headerCardView.setCardBackgroundColor(backColor);
            titleText.setTextColor(Color.WHITE);
            unitText.setTextColor(Color.WHITE);
            distanceText.setTextColor(Color.WHITE);

        } else {
            if (isNight) {
                int backgroundColor = getResources().getColor(R.color.background_night);
                headerCardView.setCardBackgroundColor(backgroundColor);
                titleText.setTextColor(Color.WHITE);
                unitText.setTextColor(Color.WHITE);
                distanceText.setTextColor(Color.WHITE);

            } else {
                headerCardView.setCardBackgroundColor(Color.WHITE);
                titleText.setTextColor(Color.BLACK);
                unitText.setTextColor(Color.BLACK);
                distanceText.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Does not remove the fragment itself. It posts command 40 with this card's cluster id as a
     * one-element list for a subscriber to act on.
     */
    private void postDismissEvent() {
        EventBus.getDefault().post(
                new MessageEvent(40, Collections.singletonList(getClusterId())));
    }

    /**
     * Distance and unit are shown only for a positive value; zero or a negative value hides both.
     * The value arrives divided by 10 and is multiplied back for display.
     */
    private void updateDistance(int distance) {
        if (distance > 0) {
            if (distanceText.getVisibility() != View.VISIBLE) {
                distanceText.setVisibility(View.VISIBLE);
                unitText.setVisibility(View.VISIBLE);
            }

            distanceText.setText(String.valueOf(distance * 10));
        } else {
            unitText.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to a destroyed fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the auto-hide timer if it was started, so no dismiss event is posted late.
        if (hideHandler != null && hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
        super.onDestroy();
    }

    private void onHeaderClicked(View view) {
        postDismissEvent();
    }

    private void onSettingClicked(View v) {
        // Dismisses first, then hands settingTypes, possibly null, to the listener, which
        // AlertHandler wires to its route-setting dispatch.
        postDismissEvent();
        if (settingListener != null) {
            settingListener.onShowSetting(settingTypes);
        }
    }

    private void onPositiveClicked(long id, View v) {
        Toaster.show(activity, getString(R.string.thanks_for_cooperating));
        // Requires that the view model already holds a location, because getValue is dereferenced
        // directly. The speed is truncated to int before sending.
        sendFeedback(id, getClusterId(), true, (int) ((LocationExtra) CoreService.coreViewModel.getLocation().getValue()).getLocation().getSpeed());
        postDismissEvent();
    }

    private void onNegativeClicked(long id, View v) {
        Toaster.show(activity, getString(R.string.thanks_for_cooperating));
        // Same path as the positive button, but reported as a dislike.
        sendFeedback(id, getClusterId(), false, (int) ((LocationExtra) CoreService.coreViewModel.getLocation().getValue()).getLocation().getSpeed());
        postDismissEvent();
    }

    public @interface AlertButtonType {
    }

    /**
     * Packs the model into the argument Bundle under the keys createContentView reads back;
     * arguments survive fragment recreation, which plain fields would not.
     */
    public static AlertDetailFragment newInstance(boolean isNight, String routingSessionId, AlertDetailsModel alert) {
        Bundle args = new Bundle();
        args.putBoolean("is_night", isNight);
        args.putLong("id", alert.getId());
        args.putLong("cluster_id", alert.getClusterId());
        args.putString("routing_session_id", routingSessionId);
        args.putString("alert_name", alert.getAlertName());
        args.putString("text", alert.getText());
        args.putInt("button_type", alert.getButtonType());
        args.putBoolean("auto_hide", alert.isAutoHide());
        args.putInt("back_color", alert.getBackColor());
        args.putString("panel_icon_url", alert.getPanelIconUrl());
        // Omitted when null, so containsKey in createContentView can tell absent settings apart.
        if (alert.getSettingTypes() != null)
            args.putParcelableArrayList("setting_types", alert.getSettingTypes());

        AlertDetailFragment alertDetailFragment = new AlertDetailFragment();
        alertDetailFragment.setArguments(args);

        return alertDetailFragment;
    }

    /**
     * Called from onSettingClicked. It may stay null, in which case a settings tap only dismisses.
     */
    public NoSettingRouteAlertFragment.OnShowSettingListener settingListener;

    public void setOnShowSettingListener(NoSettingRouteAlertFragment.OnShowSettingListener onShowSettingListener) {
        this.settingListener = onShowSettingListener;
    }

    public interface OnShowSettingListener {
        void onShowSetting(ArrayList<RouteSettingFragment.SettingType> settings);
    }
}
