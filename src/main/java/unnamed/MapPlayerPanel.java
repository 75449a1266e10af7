/*
 * Drives a map-screen player panel that switches among three display modes held in the view
 * model's mode value: hidden (1001), collapsed into the in-map player (1002) and shown (1003). The
 * constructor binds the views, fetches the activity-scoped RadioPlayerViewModel and then registers
 * observers, in that order, because the observers use both the views and the view model. Mode
 * requests go through setExpanded or setStateHidden into the mode value, and its observer runs
 * applyState to toggle the panel, the separator and the player found by getPlayer. Route-state
 * changes become player icon states through resolveIconState, and a main-thread Handler runs the
 * delayed auto-hide task tracked in hideRunnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;

public class MapPlayerPanel {
    /**
     * Bound to the main looper so the delayed auto-hide task runs on the UI thread, where it
     * changes the player's icon.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MainActivity activity;

    public ConstraintLayout rootLayout;
    public View separatorView;

    public AppCompatImageView iconView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView errorText;
    public AppCompatImageView artworkView;

    public AppCompatImageButton recenterButton;
    public AppCompatImageButton leftButton;
    public AppCompatImageButton rightButton;

    public AppCompatImageButton overflowButton;

    public CircularProgressIndicator progressIndicator;
    public RadioPlayerViewModel viewModel;

    public MapViewModel2 settingsModel;
    /**
     * Pending auto-hide task, or null once cancelAutoHide has removed it from the handler.
     */
    public Runnable hideRunnable;
    /**
     * Called from applyState only when the panel root's visibility actually changes, and it
     * receives the requested mode.
     */
    public VisibilityListener visibilityListener;
    /**
     * Cached setting that onSettingsChanged compares against so it reacts only to transitions;
     * while it is false, setExpanded hides the panel whatever it is asked.
     */
    public boolean navigatorActive;

    public MapPlayerPanel(MainActivity activity, MapViewModel2 settingsModel) {
        this.activity = activity;
        this.settingsModel = settingsModel;
        // Order matters: observeViewModel reads rootLayout and viewModel, so both bindViews and
        // initViewModel must run first.
        bindViews();
        initViewModel();
        observeViewModel();
    }

    /**
     * Writes mode 1001, which the mode observer turns into applyState(1001).
     */
    public void setStateHidden() {
        viewModel.getModeLiveData().o(1001);
    }

    /**
     * Every view except separatorView is looked up inside rootLayout; the separator is found on
     * the activity because it lies outside the panel root.
     */
    public final void bindViews() {
        rootLayout = activity.findViewById(ViewIds.panelRoot);
        artworkView = rootLayout.findViewById(ViewIds.artwork);
        errorText = rootLayout.findViewById(ViewIds.errorText);
        titleText = rootLayout.findViewById(ViewIds.titleText);
        subtitleText = rootLayout.findViewById(ViewIds.subtitleText);
        iconView = rootLayout.findViewById(ViewIds.iconView);
        recenterButton = rootLayout.findViewById(ViewIds.recenterButton);
        leftButton = rootLayout.findViewById(ViewIds.leftButton);
        rightButton = rootLayout.findViewById(ViewIds.rightButton);
        overflowButton = rootLayout.findViewById(ViewIds.overflowButton);
        progressIndicator = rootLayout.findViewById(ViewIds.progressIndicator);
        separatorView = activity.findViewById(ViewIds.separatorView);

        // Apply the bottom window inset as the panel's bottom margin.
        c1n.w0(rootLayout, (view, insets) -> {
            int bottomInset = insets.g(pen.s.i() | pen.s.c()).d;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Layout params are reset only when the margin differs, so repeated inset dispatches
            // with the same value cause no relayout; the insets are returned unchanged for any
            // later handling.
            if (params.bottomMargin != bottomInset) {
                params.bottomMargin = bottomInset;
                view.setLayoutParams(params);
            }
            return insets;
        });
    }

    public final void initViewModel() {
        // Scoped to the activity, so other components that get RadioPlayerViewModel from the same
        // activity share this instance and its mode value.
        viewModel = new ViewModelProvider(activity).get(RadioPlayerViewModel.class);
    }

    public boolean isExpanded() {
        // Integer.equals makes a null mode count as not expanded instead of failing on unboxing.
        return Integer.valueOf(1003).equals(viewModel.getModeLiveData().f());
    }

    /**
     * Replaces the player's callback; refreshPanel and showPlayer call this each time they reach a
     * player.
     */
    public final void attachPlayerListener(ClickHandler clickHandler) {
        clickHandler.setStateCallback(new StateCallback() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // On becoming visible the icon is refreshed from the current route state before
                // the view model is switched to overview.
                if (visible) {
                    clickHandler.setIconState(resolveIconState(viewModel.getRouteStateLiveData().f()));
                    viewModel.setModeOverview();
                }
            }

            @Override
            public void onDismissed() {
                // On tablets the player is disabled while the sheet is shown and re-enabled by the
                // sheet's completion action, so it cannot be tapped again until then.
                if (ViewUtils.isTablet(activity)) {
                    clickHandler.setEnabled(false);
                    DialogUtils.showWithAction(
                            activity.getSupportFragmentManager(),
                            RadioPlayerSheet.newInstance(true),
                            () -> clickHandler.setEnabled(true)
                    );
                } else {
                    viewModel.setStateHidden();
                }
                AnalyticsTracker.getInstance(activity).trackEvent("belrotro_open_player_navigation", null);
            }
        });
    }

    public void collapseIfOpen() {
        // Any mode other than 1001, including null, goes through setExpanded(false): mode 1003
        // becomes 1002, or 1001 if navigatorActive is false.
        if (!Integer.valueOf(1001).equals(viewModel.getModeLiveData().f()))
            setExpanded(false);
    }

    public void onResume() {
        // Clears any auto-hide task posted before the pause so it does not fire after resuming.
        cancelAutoHide();
        // While playing, startGuidance (which stops the player) runs only when the player is set
        // to stop on exit. Outside that state it always runs.
        if (viewModel.isInNavigationState()) {
            if (BaseApplication.getAppGraph().getSettingsComponent().getPlayerSettings().isPlayerStopOnExit())
                viewModel.startGuidance();
        } else {
            viewModel.startGuidance();
        }
    }

    public void refreshPanel() {
        ClickHandler handler = getPlayer();
        if (handler != null) {
            handler.setIconState(resolveIconState(viewModel.getRouteStateLiveData().f()));
            attachPlayerListener(handler);

            // The mode may be null before any value is written, in which case applyState is
            // skipped.
            Integer mode = viewModel.getModeLiveData().f();
            if (mode != null) applyState(mode);
        }
    }

    // 1001: hidden, 1002: collapsed into the in-map player, 1003: panel shown.
    public final void applyState(int state) {
        // Captured so the listener fires only on a real change: going from 1002 to 1001 leaves the
        // root GONE in both, so no callback is made.
        int previousVisibility = rootLayout.getVisibility();

        switch (state) {
            case 1001:
                rootLayout.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
                setPlayerVisible(false);
                break;

            case 1002:
                rootLayout.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
                // In 1002 the player is shown if the controller call returns true or the map is
                // ready, and then only if the map is not loading; if it is loading, the player's
                // visibility is left as it was.
                if (CoreService.navigatorController.cancelLocationIntent() || settingsModel.getMapState().f().isReady()) {
                    if (!settingsModel.getMapState().f().isLoading()) setPlayerVisible(true);
                } else {
                    setPlayerVisible(false);
                }
                break;

            case 1003:
                // The in-map player is hidden before the panel is shown, so the two never appear
                // together from this path.
                setPlayerVisible(false);
                rootLayout.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.VISIBLE);
                break;
        }

        if (previousVisibility != rootLayout.getVisibility() && visibilityListener != null) {
            visibilityListener.onStateChanged(state);
        }
    }

    public void onSettingsChanged() {
        boolean isNavigatorActive = BaseApplication.getAppGraph().getSettingsComponent().getPlayerSettings().isPlayerEnabled(true);

        // Only a change of the setting acts: turning on collapses to 1002, and turning off stops
        // guidance when in the navigation state and then writes mode 1001.
        if (isNavigatorActive != navigatorActive) {
            navigatorActive = isNavigatorActive;

            if (isNavigatorActive) {
                setExpanded(false);
            } else {
                if (viewModel.isInNavigationState())
                    viewModel.startGuidance();
                setStateHidden();
            }
        }
    }

    public void showInfoDialog() {
        // The controller call's result decides the argument for the sheet's factory.
        boolean isNavigating = CoreService.navigatorController.cancelLocationIntent();
        DialogUtils.show(activity.getSupportFragmentManager(), RadioPlayerSheet.newInstance(isNavigating));
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public final void scheduleAutoHide(ClickHandler handler) {
        // The task is posted only outside the navigation state and checks the state again when it
        // runs, since it may change during the 5000 ms delay; only then does it set icon state 4.
        if (!viewModel.isInNavigationState()) {
            hideRunnable = () -> {
                if (!viewModel.isInNavigationState())
                    handler.setIconState(4);
            };
            this.handler.postDelayed(hideRunnable, 5000L);
        }
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setExpanded(boolean state) {
        // true maps to mode 1003 and false to 1002, but while navigatorActive is false the result
        // is always 1001.
        if (!navigatorActive) {
            setStateHidden();
        } else {
            viewModel.getModeLiveData().o(state ? 1003 : 1002);
        }
    }

    public final void bindTrackInfo(PlayerListener info) {
        // With null info every text stays null, both text views are hidden and the artwork keeps
        // the default background colour.
        String title = null;
        String subtitle = null;
        String iconUrl = null;
        boolean shouldShowTitle = false;
        boolean shouldShowSubtitle = false;
        int artworkColor = ColorIds.artworkBackground;

        if (info != null) {
            title = info.getTitle();

            subtitle = info.getSubtitle();
            // Extra info is appended only when it is non-blank and not already in the subtitle:
            // subtitle "Jazz" with extra "Live" gives "Jazz - Live", "Jazz Live" stays as it is,
            // and a null subtitle stays null.
            if (info.getExtraInfo() != null && !info.getExtraInfo().trim().isEmpty()) {
                if (info.getSubtitle() != null && !info.getSubtitle().contains(info.getExtraInfo()))
                    subtitle = info.getSubtitle() + " - " + info.getExtraInfo();
            }

            shouldShowTitle = info.getTitle() != null && !info.getTitle().trim().isEmpty();

            // The subtitle is shown only while no traffic error value is held, matching the
            // traffic observer, which hides it for an error.
            shouldShowSubtitle = viewModel.getTrafficStateLiveData().f() == null
                    && info.getSubtitle() != null && !info.getSubtitle().trim().isEmpty();

            // Only a positive resource id overrides the default artwork background.
            if (info.getBackgroundColorRes() > 0) artworkColor = info.getBackgroundColorRes();

            iconUrl = info.getImageUrl();
        }

        titleText.setVisibility(shouldShowTitle ? View.VISIBLE : View.GONE);
        subtitleText.setVisibility(shouldShowSubtitle ? View.VISIBLE : View.GONE);
        // Selection is set so that marquee scrolling, if the layout enables it, can run on long
        // text.
        subtitleText.setSelected(true);
        subtitleText.setText(subtitle);

        titleText.setSelected(true);
        titleText.setText(title);

        artworkView.setBackgroundColor(ContextCompat.getColor(activity, artworkColor));

        String resolvedUrl = ArtworkUtils.resolveUrl(iconUrl);
        com.bumptech.glide.a.C(activity)
                .y(resolvedUrl)
                .f0(ResourceIds.placeholder)
                .l(ResourceIds.placeholder)
                .O0(artworkView);
    }

    public final void cancelAutoHide() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    /**
     * Does nothing when getPlayer finds no player.
     */
    public final void setPlayerVisible(Boolean state) {
        ClickHandler handler = getPlayer();
        if (handler != null) handler.setVisible(state);
    }

    public void dismissDialog() {
        DialogUtils.dismiss(activity.getSupportFragmentManager());
    }

    public final void observeViewModel() {
        // Read here from the application's settings, whereas onSettingsChanged later compares it
        // with the player settings' enabled flag.
        navigatorActive = ((BelrotroApplication) activity.getApplicationContext())
                .getAppComponent()
                .getSettings()
                .isNavigatorActive();

        // The panel starts hidden until the first mode value reaches applyState.
        rootLayout.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);

        rootLayout.setOnClickListener(v -> {
            // Disabled while the sheet is open and re-enabled by the sheet's completion action.
            rootLayout.setEnabled(false);
            DialogUtils.showWithAction(
                    activity.getSupportFragmentManager(),
                    RadioPlayerSheet.newInstance(true),
                    () -> rootLayout.setEnabled(true)
            );
        });

        // A traffic error swaps the subtitle for errorText; when it clears, the subtitle comes
        // back only if the current summary has a non-blank subtitle.
        viewModel.getTrafficStateLiveData().k(activity, errorTrafficModel -> {
            if (errorTrafficModel != null) {
                subtitleText.setVisibility(View.GONE);
                errorText.setText(errorTrafficModel.getMessage());
                errorText.setVisibility(View.VISIBLE);
                errorText.setSelected(true);
            } else {
                errorText.setSelected(false);
                errorText.setVisibility(View.GONE);
                PlayerListener info = viewModel.getSummaryLiveData().f();
                if (info != null && info.getSubtitle() != null && !info.getSubtitle().trim().isEmpty())
                    subtitleText.setVisibility(View.VISIBLE);
            }
        });

        viewModel.getRouteStateLiveData().k(activity, state -> {
            // Each route-state change drops a pending auto-hide so the icon set below is not
            // overwritten by icon state 4.
            cancelAutoHide();

            // Exactly one of the left and right buttons is visible, chosen by the navigation
            // state.
            leftButton.setVisibility(viewModel.isInNavigationState() ? View.GONE : View.VISIBLE);
            rightButton.setVisibility(!viewModel.isInNavigationState() ? View.GONE : View.VISIBLE);

            if (state == 1004) {
                progressIndicator.s();
            } else {
                progressIndicator.k();
            }

            ClickHandler clickHandler = getPlayer();
            if (clickHandler != null) clickHandler.setIconState(resolveIconState(state));
        });

        CoreService.navigatorController.activityState.k(activity, state -> {
            cancelAutoHide();
            // An Active state shows the player, which also schedules a new auto-hide.
            if (state instanceof NavigatorState.Active) showPlayer();
        });

        viewModel.getSelectedRouteLiveData().k(activity, route -> {
            if (route != null) {
                // A null route leaves the title untouched; an empty label makes it INVISIBLE,
                // which keeps its space, rather than GONE.
                titleText.setVisibility(route.getLabel() != null && route.getLabel().length() > 0
                        ? View.VISIBLE : View.INVISIBLE);
                titleText.setText(route.getLabel());
                titleText.setSelected(true);
            }
        });

        viewModel.getModeLiveData().k(activity, this::applyState);
        viewModel.getSummaryLiveData().k(activity, this::bindTrackInfo);

        iconView.setOnClickListener(v -> viewModel.setModeOverview());
        leftButton.setOnClickListener(v -> viewModel.cancelRoute());
        rightButton.setOnClickListener(v -> viewModel.startUpdates());
        overflowButton.setOnClickListener(v -> viewModel.setModeNavigating());

        recenterButton.setOnClickListener(v -> {
            recenterButton.setEnabled(false);
            DialogUtils.showWithAction(
                    activity.getSupportFragmentManager(),
                    TabbedBottomSheet.newInstance(true),
                    () -> recenterButton.setEnabled(true)
            );
        });
    }

    // Maps the route state to the player's icon state.
    public final int resolveIconState(int routeState) {
        if (routeState == 1004) return 2;
        return routeState == 1003
                ? 3
                : 1;
    }

    public final ClickHandler getPlayer() {
        // Prefers the player from the controller's activity state, falls back to the notification
        // holder's radio UI, and returns null when neither is available.
        if (CoreService.navigatorController.getActivityState() != null) {
            return CoreService.navigatorController.getActivityState()
                    .getController()
                    .getClickHandler();
        }

        NotificationHolder holder = CoreService.navigatorController.refreshNotification();
        if (holder != null) {
            RadioUi radioUi = holder.getRadioHolder().getRadioUi();
            if (radioUi == null) return null;
            return radioUi.getClickHandler();
        }
        return null;
    }

    public final void showPlayer() {
        ClickHandler handler = getPlayer();
        if (handler == null) return;

        // The auto-hide is scheduled before the icon is refreshed and the callback is attached.
        scheduleAutoHide(handler);

        handler.setIconState(resolveIconState(viewModel.getRouteStateLiveData().f()));
        attachPlayerListener(handler);
    }
}
