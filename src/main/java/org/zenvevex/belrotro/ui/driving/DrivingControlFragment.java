/*
 * Panel fragment for driving mode, holding a close card, a search card and a follow button with a
 * countdown timer. newInstance stores the theme flag and onCreate reads it back; onViewCreated
 * then calls setup, which binds views, gets the view model shared with MainActivity, wires
 * listeners, applies the theme and posts a height measurement. Close and search each reset the
 * follow button. Close switches the UiMode to the map main-page submode, and search is forwarded
 * to OnEventsListener. The follow button switches to the driving-follow submode only from the
 * driving-unfollow submode. Panel heights reach the listener only when they differ from the last
 * reported value.
 */
package org.zenvevex.belrotro.ui.driving;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;

import org.belrotro.utils.UiUtils;

import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingFollowSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import org.zenvevex.belrotro.ui.custom.HorizontalProgressButton;

import org.zenvevex.core.domain.repository.entity.AppTheme;

public class DrivingControlFragment extends Fragment {

    /**
     * Seeded from the "theme" argument in onCreate, then overwritten by each applyTheme call, so
     * it holds the last theme applied.
     */
    public boolean darkTheme;
    public MainActivityViewModel viewModel;
    /**
     * Set in onCreate together with darkTheme; getBottomSheetHeight and applyTheme read resources
     * through it.
     */
    public FragmentActivity activity;
    public OnEventsListener eventsListener;

    public MaterialCardView backgroundCard, closeCard, searchCard;
    public ConstraintLayout topHeaderLayout;
    public TextView titleTextView;
    public LinearLayout parentLayout;
    /**
     * Last height sent to the listener, starting at 0. getBottomSheetHeight returns it while the
     * layout is unmeasured, and notifyHeightChanged uses it to suppress repeated reports.
     */
    public int lastBottomSheetHeight;
    public ImageView closeImageView, searchImageView;
    public HorizontalProgressButton followButton;
    /**
     * Stored so that a value set before the view exists can be applied in initListeners; defaults
     * to true.
     */
    public boolean timerEnabled = true;

    /**
     * The arguments bundle is kept when the fragment is recreated, so onCreate can read the theme
     * flag back.
     */
    public static DrivingControlFragment newInstance(boolean isNight) {
        Bundle args = new Bundle();
        args.putBoolean("theme", isNight);
        DrivingControlFragment fragment = new DrivingControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: views must be bound before the listeners and the theme touch them, and the
     * view model must exist before initListeners observes it.
     */
    public final void setup(@Nullable View view) {
        if (view == null) return;

        initViews(view);
        // The host activity must be a MainActivity for this cast; the view model obtained from it
        // shares UI mode and theme state with the activity.
        viewModel = MainActivityViewModel.provideMainViewModel(((MainActivity) getActivity()));

        initListeners();
        applyTheme(darkTheme ? AppTheme.DARK : AppTheme.LIGHT);
        updateBottomSheetHeight();
    }

    /**
     * Adds an 8 dp margin, converted by UiUtils.dpToPx, to the measured height. For example, if
     * dpToPx returns 16 and the layout is 300 px tall, the result is 316. Before measurement
     * (height 0) it falls back to the last reported value.
     */
    public int getBottomSheetHeight() {
        if (parentLayout != null && parentLayout.getHeight() > 0) {
            return parentLayout.getHeight() + UiUtils.dpToPx(activity, 8.0F);
        } else {
            return lastBottomSheetHeight;
        }
    }

    /**
     * Resets the follow button, then pushes a UiMode built from factory argument 1 and
     * MapMainPageSubMode into the view model.
     */
    public final void onCloseClick(View view) {
        followButton.reset();
        UiMode unFollowMapModeInStack = new UiMode.Factory(1, new MapMainPageSubMode()).build();
        viewModel.setUiMode(unFollowMapModeInStack);
    }

    public final void initListeners() {
        closeCard.setOnClickListener(this::onCloseClick);

        searchCard.setOnClickListener(this::onSearchClick);

        // Bound to the view's lifecycle, so theme updates stop when the view is destroyed and
        // never reach stale views.
        viewModel.appTheme().observe(getViewLifecycleOwner(), this::applyTheme);

        followButton.setOnClickListener(v -> {
            // Acts only in the driving-unfollow submode; in any other mode the tap does nothing.
            // getValue is dereferenced directly, so the UiMode LiveData must already hold a value
            // when the button is tapped.
            if (viewModel.getUiMode().getValue().isInDrivingUnfollowSubMode()) {
                UiMode drivingFollowSubMode = new UiMode.Factory(2, new DrivingFollowSubMode()).build();
                viewModel.setUiMode(drivingFollowSubMode);
            }
        });
        // When the timer runs out, act as if the follow button was tapped.
        followButton.setProgressCallBack(() -> {
            // performClick runs the listener above, so timer expiry changes the mode only while
            // the map is still in unfollow mode.
            followButton.performClick();
        });

        // Applies the flag stored by setTimerEnabled, which may have been called before the view
        // existed.
        followButton.setTimerProgressEnable(timerEnabled);
    }

    public final void initViews(View view) {
        parentLayout = view.findViewById(R.id.parentLinearLayout);
        backgroundCard = view.findViewById(R.id.backgroundMaterialCardViewDrivingControl);
        closeCard = view.findViewById(R.id.closeMaterialCardViewDrivingControl);
        searchCard = view.findViewById(R.id.searchMaterialCardViewDrivingControl);
        topHeaderLayout = view.findViewById(R.id.topHeaderConstraintLayoutDrivingControl);
        titleTextView = view.findViewById(R.id.titleTextViewDrivingControl);
        closeImageView = view.findViewById(R.id.closeImageViewDrivingControl);
        searchImageView = view.findViewById(R.id.searchImageViewDrivingControl);
        followButton = view.findViewById(R.id.followButton);
    }

    /**
     * The follow button is reset even when no listener is set.
     */
    public final void onSearchClick(View view) {
        followButton.reset();
        if (eventsListener != null) {
            eventsListener.onSearchClicked();
        }

    }

    /**
     * Posting runs notifyHeightChanged later on the view's message queue, after pending layout
     * work, so parentLayout has usually been measured by then.
     */
    public void updateBottomSheetHeight() {
        parentLayout.post(this::notifyHeightChanged);
    }

    /**
     * Delegates to tryRestartTimer on the follow button.
     */
    public void resetFollowButton() {
        followButton.tryRestartTimer();
    }

    /**
     * Returns early while the fragment is detached or the layout is unmeasured. Only changes are
     * reported: heights 316 then 316 notify once. Nothing is recorded while no listener is set, so
     * the first height after setEventsListener is still delivered.
     */
    public final void notifyHeightChanged() {
        if (getActivity() == null) {
            return;
        }
        if (parentLayout.getHeight() <= 0) {
            return;
        }
        int height = getBottomSheetHeight();
        if (eventsListener != null && height != lastBottomSheetHeight) {
            lastBottomSheetHeight = height;
            eventsListener.onHeightChanged(height);
        }
    }

    public void setEventsListener(OnEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    /**
     * The null check allows this call before onViewCreated; in that case initListeners applies the
     * stored value later.
     */
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
        if (followButton != null) followButton.setTimerProgressEnable(timerEnabled);
    }

    /**
     * A configuration change such as rotation can change the layout, so the height is measured and
     * reported again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBottomSheetHeight();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;
        darkTheme = getArguments().getBoolean("theme");
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_driving_control, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup(view);
    }

    /**
     * unFollow true shows the button and starts its countdown; false resets and hides it. Both
     * hand updateBottomSheetHeight to show/hide, so the listener hears about the changed panel
     * height.
     */
    public void setFollowMode(boolean unFollow) {
        if (!unFollow) {
            followButton.reset();
            followButton.hide(this::updateBottomSheetHeight);
        } else {
            followButton.show(this::updateBottomSheetHeight);
            followButton.startTimer();
        }
    }

    /**
     * Records the theme in darkTheme before recoloring. Runs once from setup and again on each
     * appTheme change observed in initListeners.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyTheme(AppTheme appTheme) {
        darkTheme = appTheme.isDark();
        Resources resources = activity.getResources();
        if (darkTheme) {
            backgroundCard.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface));
            closeCard.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_3));
            searchCard.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_3));
            titleTextView.setTextColor(resources.getColor(R.color.nds_sys_dark_on_surface));
            closeImageView.setColorFilter(resources.getColor(R.color.nds_sys_dark_on_surface));
            searchImageView.setColorFilter(resources.getColor(R.color.nds_sys_dark_on_surface));
            followButton.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary));
            followButton.setTextColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary));
            followButton.setColorFilterIcon(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary));
            followButton.setProgressBarTint(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary_container_0_5));
        } else {
            backgroundCard.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_background));
            closeCard.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_3));
            searchCard.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_3));
            titleTextView.setTextColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface));
            closeImageView.setColorFilter(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_secondary_container));
            searchImageView.setColorFilter(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_secondary_container));
            followButton.setCardBackgroundColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary));
            followButton.setTextColor(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_inverse_surface));
            followButton.setColorFilterIcon(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_inverse_surface));
            followButton.setProgressBarTint(resources.getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary_container_0_5));
        }
    }

    /**
     * Receives search taps and each distinct panel height, in pixels, as computed by
     * getBottomSheetHeight.
     */
    public interface OnEventsListener {
        void onSearchClicked();

        void onHeightChanged(int height);
    }

}
