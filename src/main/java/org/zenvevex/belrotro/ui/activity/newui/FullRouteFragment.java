/*
 * Shows a card with the remaining distance, the remaining time and the arrival clock time for a
 * route. It also holds a button that stops following and a follow button with an optional
 * countdown. onCreateView reads the night flag from the arguments, registers with the default
 * EventBus and builds the views through inflateView, which sets colors, wires clicks and starts
 * the follow countdown. Route updates then arrive as MessageEvent commands on the main thread and
 * are written into the text views. The host gets height changes and follow requests through
 * OnEventsListener, while stopping follow and becoming visible are posted back on the EventBus.
 */
package org.zenvevex.belrotro.ui.activity.newui;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import oy.DistanceFormatter;
import oy.RouteTextFormatter;
import org.belrotro.utils.UiUtils;

import view.customView.HorizontalProgressButton;

/**
 * The view fields stay null until inflateView runs, so the methods that use them without a check
 * (cancelProgress, stopFollowing, setLightTheme, updateCardWidth) must only be called after the
 * view has been created.
 */
public class FullRouteFragment extends Fragment {

    /**
     * Set in onCreateView from getActivity; setLightTheme, notifyHeightChanged and the formatters
     * use it as their Context.
     */
    public AppCompatActivity activity;
    /**
     * May stay null; every call site checks it before calling.
     */
    public OnEventsListener listener;
    /**
     * Read from the "isNight" argument and used only for the first theme; theme events pass their
     * own value straight to setLightTheme.
     */
    public boolean night = false;
    public LinearLayout parentLayout;
    public MaterialCardView backCardView;
    public TextView distanceTextView;
    public TextView timeTextView;
    public TextView arriveTimeTextView;
    public TextView arriveTimeTitleView;
    public MaterialButton fullRouteButton;
    public HorizontalProgressButton followButton;
    /**
     * Stored so that a value set before the view exists is applied when inflateView configures the
     * follow button.
     */
    public boolean timerEnabled = true;


    /**
     * A click here ends following rather than notifying the listener.
     */
    private void onFullRouteClicked(View view) {
        stopFollowing();
    }

    private void onFollowButtonClicked(View view) {
        if (listener != null) {
            listener.onFollowClicked();
        }
    }

    /**
     * When the follow countdown finishes, the listener gets the same call as a tap on the button.
     */
    private void onFollowProgressCompleted() {
        if (listener != null) {
            listener.onFollowClicked();
        }
    }

    /**
     * The flag goes into the arguments bundle so it survives fragment recreation; onCreateView
     * reads it back under the same "isNight" key.
     */
    public static FullRouteFragment newInstance(boolean isNight) {
        Bundle args = new Bundle();
        args.putBoolean("isNight", isNight);
        FullRouteFragment fragment = new FullRouteFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    public final View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_full_route,viewGroup,false);
        parentLayout = view.findViewById(R.id.parent_linear_layout);
        backCardView = view.findViewById(R.id.back_card_view);
        distanceTextView = view.findViewById(R.id.distance_text_view);
        timeTextView = view.findViewById(R.id.time_text_view);
        fullRouteButton = view.findViewById(R.id.full_route_button);
        arriveTimeTitleView = view.findViewById(R.id.txtArriveTimeTitle);
        arriveTimeTextView = view.findViewById(R.id.txtArriveTime);
        followButton = view.findViewById(R.id.followButton);

        // Runs before any listener is attached and needs activity, which onCreateView sets before
        // calling here.
        setLightTheme(night);

        fullRouteButton.setOnClickListener(this::onFullRouteClicked);
        // Both calls are posted so they run after the first layout pass, when parentLayout has a
        // measured height; run at once, the height would still be zero.
        parentLayout.post(this::notifyHeightChanged);
        parentLayout.post(this::sendVisibleEvent);

        followButton.setOnClickListener(this::onFollowButtonClicked);
        followButton.setProgressCallBack(this::onFollowProgressCompleted);
        // Applied before startProgress so the countdown setting is in place when progress begins.
        followButton.setTimerProgressEnable(timerEnabled);
        followButton.startProgress();

        updateCardWidth();

        return view;
    }

    public void cancelProgress() {
        followButton.stopProgress();
    }

    /**
     * Can be called before the view exists: the value is stored and inflateView picks it up later.
     */
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
        if (followButton != null) {
            followButton.setTimerProgressEnable(timerEnabled);
        }
    }

    /**
     * Does nothing while the layout is unmeasured (height 0). Otherwise it adds 8dp of spacing: a
     * 300px layout at density 2 reports 316 to the listener.
     */
    public final void notifyHeightChanged() {
        if (listener != null && parentLayout.getHeight() > 0) {
            int height = parentLayout.getHeight() + UiUtils.dpToPx(activity, 8.0F);
            listener.onHeightChanged(height);
        }
    }

    public void setOnEventsListener(OnEventsListener listener) {
        this.listener = listener;
    }

    public final void stopFollowing() {
        followButton.stopProgress();
        // Stops the local countdown first, then posts command 65 with no data on the EventBus.
        EventBus.getDefault().post(new MessageEvent(65, null));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardWidth();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       activity = (AppCompatActivity) getActivity();
       if (getArguments() != null) {
           night = getArguments().getBoolean("isNight");
       }
       // The guard matters because onCreateView can run again for the same instance when its view
       // is recreated, and EventBus rejects a second registration of the same subscriber; the
       // subscription lasts until onDestroy.
       if (!EventBus.getDefault().isRegistered(this)) {
           EventBus.getDefault().register(this);
       }
       return inflateView(inflater, container);
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from the main thread. Each case casts the first data element to Integer or Boolean, so any
     * other type fails the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            // remaining time in seconds
            case 7:
                int eta = (int) event.getData().get(0);
                timeTextView.setText(RouteTextFormatter.styleText(activity,
                        RouteTextFormatter.formatDuration(eta),
                        org.zenvevex.belrotro.explore.R.style.NdsProductTitleDefaultMedium,
                        org.zenvevex.belrotro.explore.R.style.NdsProductBodyDefaultXsmall));
                // Arrival is the current time plus eta seconds, and Calendar carries over hours
                // and days: 14:20 with eta 5400 shows 15:50, and 23:30 with eta 3600 shows 00:30.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, eta);
                arriveTimeTitleView.setText(R.string.arrival_time);
                arriveTimeTextView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)));
                break;
            // remaining distance
            case 8:
                int distance = (int) event.getData().get(0);
                String distanceStr = DistanceFormatter.formatDistance(activity,distance,false).toString();
                distanceTextView.setText(RouteTextFormatter.styleText(activity, distanceStr,
                        org.zenvevex.belrotro.explore.R.style.NdsProductTitleDefaultMedium,
                        org.zenvevex.belrotro.explore.R.style.NdsProductBodyDefaultXsmall));
                break;
            // day/night theme change
            case 53:
                boolean night = (boolean) event.getData().get(0);
                setLightTheme(night);
                break;
        }
    }

    /**
     * Re-run on every configuration change because the width depends on orientation. The width is
     * the screen width (halved in landscape) minus both side margins. With 1080px from
     * UiUtils.getScreenWidth and 16px margins, portrait gives 1048 and landscape gives 508. Top
     * and bottom margins keep their layout values.
     */
    public final void updateCardWidth() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backCardView.getLayoutParams();
        Resources resources = getResources();
        int left = resources.getDimensionPixelSize(R.dimen.full_route_left_margin);
        int right = resources.getDimensionPixelSize(R.dimen.full_route_right_margin);
        params.setMargins(left, params.topMargin, right, params.bottomMargin);
        int maxWidth = UiUtils.isLandscape(activity) ? UiUtils.getScreenWidth() / 2 : UiUtils.getScreenWidth();
        params.width = maxWidth - (left + right);
        backCardView.setLayoutParams(params);
    }

    /**
     * Posts command 64 only if isVisible holds when this posted task runs, meaning the fragment is
     * added, not hidden and its view is attached and shown.
     */
    public final void sendVisibleEvent() {
        if (isVisible()) {
            EventBus.getDefault().post(new MessageEvent(64, null));
        }
    }

    /**
     * Picks one of three palettes. While navigation is running, the dark palette with the surface
     * variant background is used whatever night says; otherwise night chooses the dark surface
     * colors or the light colors. It reads the static CoreService.coreViewModel, which must
     * already be set.
     */
    public final void setLightTheme(boolean night) {
        Resources resources = activity.getResources();
        int fullButtonBackground;
        int fullButtonIconColor;
        int fullButtonTextColor;
        int backColor;
        int distAndTimeColor;
        int followBackColor;
        int followTextAndIconColor;
        int followIconTint;
        int followProgressColor;
        if (CoreService.coreViewModel.isNavigationRunning()) {
            fullButtonBackground = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_secondary_container);
            fullButtonIconColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_secondary_container);
            fullButtonTextColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_secondary_container);
            backColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_variant_1);
            distAndTimeColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_1);
            followBackColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary);
            followTextAndIconColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary);
            followIconTint = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary);
            followProgressColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary_container_0_5);
        } else {
            if (night) {
                fullButtonBackground = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_secondary_container);
                fullButtonIconColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_secondary_container);
                fullButtonTextColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_secondary_container);
                backColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface);
                distAndTimeColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_1);
                followBackColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary);
                followTextAndIconColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary);
                followIconTint = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary);
                followProgressColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary_container_0_5);
            } else {
                fullButtonBackground = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_secondary_container);
                fullButtonIconColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_secondary);
                fullButtonTextColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_secondary_container);
                backColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface);
                distAndTimeColor = resources.getColor(R.color.nds_sys_light_on_surface_1);
                followBackColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary);
                followTextAndIconColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_inverse_surface);
                followIconTint = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_inverse_surface);
                followProgressColor = resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary_container_0_5);
            }
        }
        // The secondary container color tints the button background, and the
        // on-secondary-container color chosen above becomes its text color.
        fullRouteButton.setBackgroundTintList(ColorStateList.valueOf(fullButtonTextColor));
        fullRouteButton.setIconTint(ColorStateList.valueOf(fullButtonIconColor));
        fullRouteButton.setTextColor(fullButtonBackground);
        backCardView.setCardBackgroundColor(backColor);
        distanceTextView.setTextColor(distAndTimeColor);
        timeTextView.setTextColor(distAndTimeColor);
        arriveTimeTitleView.setTextColor(distAndTimeColor);
        arriveTimeTextView.setTextColor(distAndTimeColor);
        followButton.setCardBackgroundColor(followBackColor);
        followButton.setTextColor(followTextAndIconColor);
        followButton.setColorFilterIcon(followIconTint);
        followButton.setProgressBarTint(followProgressColor);
    }

    /**
     * Implemented by the host: onHeightChanged gets the card height plus 8dp in pixels, and
     * onFollowClicked fires on a follow tap or when the countdown completes.
     */
    public interface OnEventsListener {
        void onHeightChanged(int newHeight);
        void onFollowClicked();
    }

}
