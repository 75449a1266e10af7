/*
 * Shows the road-detail panel for turn-by-turn routing: a header with the current instruction,
 * distance, address, lane guidance and an optional next-step card, plus an instruction list that
 * expands below it. On view creation, views are bound, listeners installed and LiveData from the
 * fragment's view model and the shared core view model are observed; each observer pushes data
 * into views, so the view model drives nearly all state. Header taps and swipes flip the view
 * model's list flag, and its observer then runs the expand or collapse animation. After any change
 * that can alter the header's size, a one-shot layout listener posts the visible height on the
 * EventBus. Routing commands arriving on the EventBus are forwarded into the view model.
 */
package org.zenvevex.belrotro.ui.addressPanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import route.RouteItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lane.LaneAdapter;
import panel.PanelState;
import roaddetail.InstructionAdapter;
import roaddetail.RoadDetailViewModel;
import roaddetail.ThemeUtils;

import animation.RunnableAnimationListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.model.Lane;
import org.zenvevex.belrotro.logger.OldEventLogger;
import mapinfo.CursorMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import util.DistanceFormatter;
import org.belrotro.utils.UiUtils;

import gesture.ObservableFactory;

public class RoadDetailListFragment
        extends Fragment {

    /**
     * Built in initListeners and fed only by the header's touch listener; its swipe and tap
     * callbacks toggle the list.
     */
    public GestureDetector gestureDetector;
    /**
     * Scoped to this fragment and created in onCreateView before any view setup, so every later
     * method assumes it is non-null.
     */
    public RoadDetailViewModel viewModel;
    public AppCompatActivity activity;

    public RelativeLayout parentLayout;
    public RelativeLayout parentHeaders;
    public MaterialCardView headerCardView;
    public TextView rerouteText;
    public LinearLayout expandModeLayout;
    public MaterialCardView nextStepCard;
    public AppCompatImageView nextStepImage;

    public RecyclerView lanesRecyclerView;

    public AppCompatImageView instructionImage;
    public TextView distanceText;
    public TextView addressText;
    public AppCompatImageView anchorImage;

    public LinearLayout collapseModeLayout;
    public TextView collapseAddressText;
    public TextView collapseDistanceText;
    public AppCompatImageView collapseInstructionImage;

    public FrameLayout listExpandLayout;
    public RecyclerView instructionsRecyclerView;
    public InstructionAdapter instructionAdapter;
    public ExtendedFloatingActionButton closeButton;
    /**
     * The most recent background colour animator; collapseList cancels it so a running expand fade
     * does not fight the collapse fade.
     */
    public ObjectAnimator backgroundAnimator;

    /**
     * Optional; every call through it is null-checked, so the fragment works without a listener
     * set.
     */
    public ExpandedStateChangeListener expandedStateListener;

    /**
     * Recreated together with laneAdapter when the lanes list gets a new adapter, and reused
     * otherwise so only its span count changes.
     */
    public GridLayoutManager gridLayoutManager;
    public LaneAdapter laneAdapter;

    public LinearLayoutManager linearLayoutManager;

    /**
     * Row fade animators started by collapseList; clearAnimations cancels and empties them before
     * any new list animation or data change.
     */
    public final List<ViewPropertyAnimator> pendingAnimations = new ArrayList<>();

    /**
     * One-shot listener: it removes itself on its first layout pass, so refreshLayoutListener must
     * re-add it after every change that can resize the header.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Height is reported only when it is positive, so a pass before the header is measured
            // posts nothing, yet the listener is still removed.
            if (getView() != null) {
                int updatedHeight = parentHeaders.getHeight();
                if (updatedHeight > 0) {
                    // With the next-step card shown, the card's bottom edge is used instead of the
                    // header height so the card is included in the reported size.
                    if (viewModel.isNextStepVisible())
                        updatedHeight = nextStepCard.getBottom();
                    // report the visible height of the panel
                    EventBus.getDefault().post(new MessageEvent(41070, Collections.singletonList(updatedHeight)));
                }
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public static RoadDetailListFragment newInstance() {
        return new RoadDetailListFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait is the inverse of the landscape check, and the header height is re-reported
        // because a rotation re-lays out the panel.
        viewModel.setPortrait(!UiUtils.isLandscape(activity));
        refreshLayoutListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        // ViewModelProvider(this) scopes the view model to the fragment, not the view, so its
        // state outlives a view rebuilt by the back stack.
        viewModel = new ViewModelProvider(this).get(RoadDetailViewModel.class);
        // The view can be created more than once while the fragment lives, but onDestroy
        // unregisters only once, so registration is guarded against doubles.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // With no view there is no tree observer to remove the listener from.
        if (getView() != null) {
            removeLayoutListener();
        }
        super.onDestroy();
    }

    public void setAlertShowing(boolean value) {
        viewModel.setAlertShowing(value);
    }

    public void setExpandedStateListener(ExpandedStateChangeListener callBack) {
        this.expandedStateListener = callBack;
    }

    public final View createContentView(LayoutInflater inflater,
                                        ViewGroup parent,
                                        Bundle savedInstanceState) {

        // Order matters below: views must be bound before listeners use them, and the instruction
        // adapter made in initListeners must exist before observers call it.
        View view = inflater.inflate(R.layout.fragment_road_details, parent, false);

        initViews(view);
        initListeners();
        observeViewModel();
        return view;
    }

    /**
     * Only routing states 2 and 3 count as active; for example 2 gives true and 1 gives false.
     */
    public final boolean isRoutingState(int state) {
        return state == 2 || state == 3;
    }

    private void onRoutingStateChanged(Integer state) {
        viewModel.setRoutingActive(isRoutingState(state));
        // Rerouting text visibility comes from the view model after the routing flag is updated,
        // so it follows the new state at once.
        rerouteText.setVisibility(viewModel.isReroutingVisible() ? View.VISIBLE : View.GONE);
    }

    private void onCursorModeChanged(CursorMode cursorMode) {
        viewModel.setCursorMode(cursorMode);
    }

    public final void onLanesChanged(ArrayList<Lane> lanes) {
        // A null list and an empty list are both treated as no lanes.
        boolean laneAvailable = lanes != null && lanes.size() > 0;
        boolean isDarkTheme = ThemeUtils.isDarkTheme();
        // One grid column per lane lays all lanes out in a single row, so three lanes give a span
        // count of three; with no lanes one column is used and the list is hidden anyway.
        int spanCount = laneAvailable ? lanes.size() : 1;
        // The adapter and grid are built on the first emission for each view. Later emissions
        // reuse them and just change the span count and data.
        if (laneAdapter == null || lanesRecyclerView.getAdapter() == null) {
            laneAdapter = new LaneAdapter();
            laneAdapter.setDarkTheme(isDarkTheme);
            laneAdapter.setLanes(lanes);
            gridLayoutManager = new GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false);
            lanesRecyclerView.setLayoutManager(gridLayoutManager);
            lanesRecyclerView.setAdapter(laneAdapter);
        } else {
            gridLayoutManager.setSpanCount(spanCount);
            laneAdapter.setDarkTheme(isDarkTheme);
            laneAdapter.setLanes(lanes);
        }
        lanesRecyclerView.setVisibility(laneAvailable ? View.VISIBLE : View.GONE);

        // With lanes shown, distance text takes a green colour in the dark theme and the
        // on-surface colour otherwise; without lanes it always takes the on-surface colour.
        int normalColor = activity.getResources().getColor(isDarkTheme ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_green_1 : R.color.nds_sys_dark_on_surface);

        if (laneAvailable) {
            distanceText.setTextColor(normalColor);
            collapseDistanceText.setTextColor(normalColor);
            // When lane guidance is shown, the turn icon in both header layouts is hidden, since
            // the lanes take its place.
            instructionImage.setVisibility(View.GONE);
            collapseInstructionImage.setVisibility(View.GONE);
        } else {
            distanceText.setTextColor(activity.getResources().getColor(R.color.nds_sys_dark_on_surface));
            collapseDistanceText.setTextColor(activity.getResources().getColor(R.color.nds_sys_dark_on_surface));
            instructionImage.setVisibility(View.VISIBLE);
            collapseInstructionImage.setVisibility(View.VISIBLE);
        }
        refreshLayoutListener();
    }

    private void onDisableModeChanged(Boolean status) {
        // Both the header views and every list row switch to the disabled look together.
        setDisableMode(status);
        instructionAdapter.setDisableMode(status);
    }

    private void onListExpandChanged(Boolean status) {
        // The list flag drives both directions; togglePanel, the close button and row taps only
        // flip the flag and let this observer run the animation.
        if (status)
            expandList();
        else
            collapseList();
    }

    private void onPanelStateChanged(PanelState panelState) {
        // Normal and semi-compact both use the expanded header layout and differ in the anchor
        // icon and the address line limit; compact swaps to the collapsed layout. The rerouting
        // text is aligned to whichever layout is visible.
        switch (panelState) {
            case NORMAL:
                showNormalMode();
                setTitleRule(R.id.parentPanelExpandMode);
                break;
            case SEMI_COMPACT:
                showSemiCompactMode();
                setTitleRule(R.id.parentPanelExpandMode);
                break;
            case COMPACT:
                showCollapsedMode();
                setTitleRule(R.id.parentPanelCollapseMode);
                break;
        }
        refreshLayoutListener();
    }

    public final void onNextStepChanged(Integer resId) {
        // A null resource id means no next step, and the card is hidden with its slide-out
        // animation.
        boolean isNextStepAvailable = resId != null;
        if (isNextStepAvailable) {
            nextStepImage.setImageResource(resId);
            showNextStep();
        } else hideNextStep();

        // The header corners are squared while the next-step card is shown and rounded otherwise.
        updateCardRadius(isNextStepAvailable);
        refreshLayoutListener();
    }

    private void onRouteItemsChanged(ArrayList<RouteItem> routeItems) {
        // Running fade animations and recycled row views are dropped before the adapter gets new
        // data, so stale rows are not animated or reused.
        clearAnimations();
        instructionAdapter.setItems(routeItems);
        // The header always shows the first route item; a null or empty list updates the adapter
        // only and leaves the header as it was.
        if (routeItems != null && routeItems.size() > 0)
            bindRouteItem(routeItems.get(0));
    }

    private void setCloseButtonVisible(Boolean isVisible) {
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void setInstructionIcon(int iconResId) {
        instructionImage.setImageResource(iconResId);
        collapseInstructionImage.setImageResource(iconResId);
    }

    public final void setAddressTitle(String prefix, String suffix) {
        // Null parts become empty, so the spans below have valid bounds.
        if (suffix == null) suffix = "";
        if (prefix == null) prefix = "";

        // For example prefix "Turn" and suffix "Main" give "Turn Main" of length 9: the small
        // style covers 0 to 4 and the large style covers 4 to 9, the space included.
        String text = String.format("%s %s", prefix, suffix).trim();

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(
                new TextAppearanceSpan(activity, R.style.PanelAddressTitleSmall),
                0,
                prefix.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new TextAppearanceSpan(activity, R.style.PanelAddressTitleLarge),
                prefix.length(),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressText.setText(builder);

        // The same builder gets a medium span over the suffix range after addressText has been
        // given its text, and the result goes to the collapsed header.
        builder.setSpan(
                new TextAppearanceSpan(activity, R.style.PanelAddressTitleMedium),
                prefix.length(),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        collapseAddressText.setText(builder);
    }

    public final void setDistance(Integer distance) {
        // The last flag is true from 1000 upward, so 1500 passes true and 800 passes false; both
        // header layouts show the same formatted text.
        SpannableString text = DistanceFormatter.format(
                activity, distance, distance >= 1000);

        distanceText.setText(text);
        collapseDistanceText.setText(text);
    }

    public final void bindRouteItem(RouteItem item) {
        // The selected index is stored before the header is redrawn so that the view model and
        // list agree on the current item.
        viewModel.setSelectedIndex(item.getIndex());
        setAddressTitle(item.getNamePrefix(), item.getNameSuffix());
        setInstructionIcon(item.getIcon());
        refreshLayoutListener();
    }

    /**
     * Called from the end of each row fade in collapseList: the bottom visible row finishes first
     * and fades the background and close button, and the top row finishes last and hides the list.
     */
    public final void updateListVisibility(boolean isLast, boolean isFirst) {
        if (isLast) {
            if (viewModel.isCloseButtonEnabled()) {
                closeButton.hide();
            }
            // fade the background to transparent white
            animateBackgroundColor((View) listExpandLayout.getParent(), 0x00FFFFFF, 200, 0);
        }
        // The expanded check stops the list from being hidden when it was expanded again while the
        // fade was running.
        if (isFirst && !viewModel.isListExpanded()) {
            listExpandLayout.setVisibility(View.GONE);
            refreshLayoutListener();
            if (expandedStateListener != null)
                expandedStateListener.onListCollapsed();
        }
    }

    public final void animateBackgroundColor(View view, int color, int duration, int startDelay) {
        // The animator is also kept in backgroundAnimator so collapseList can cancel it.
        AnimatorSet set = new AnimatorSet();
        backgroundAnimator = ObjectAnimator.ofArgb(view, "backgroundColor", color);
        backgroundAnimator.setDuration(duration);
        backgroundAnimator.setStartDelay(startDelay);
        set.play(backgroundAnimator);
        backgroundAnimator.start();
    }

    public final void hideWithAnimation(View view) {
        // A view that is already gone is left alone, so repeated hides do not replay the
        // animation.
        if (view.getVisibility() != View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.silde_out_up_fade_out);
            // The runnable handed to the listener sets the view to GONE, so the slide-out plays
            // before the view leaves the layout.
            anim.setAnimationListener(new RunnableAnimationListener(() -> hideView(view)));
            view.startAnimation(anim);
        }
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public final void showWithAnimation(View view) {
        // The view is made visible right after its slide-in starts; an already visible view does
        // not replay it.
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.silde_in_top_fade_in));
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews(View rootView) {
        parentLayout = rootView.findViewById(R.id.parentLayout);
        parentHeaders = rootView.findViewById(R.id.parentHeaders);
        headerCardView = rootView.findViewById(R.id.headerCardView);

        rerouteText = rootView.findViewById(R.id.txtRerouting);

        expandModeLayout = rootView.findViewById(R.id.parentPanelExpandMode);

        nextStepCard = rootView.findViewById(R.id.parentNextStep);
        nextStepImage = rootView.findViewById(R.id.imgNextStep);

        lanesRecyclerView = rootView.findViewById(R.id.recyclerViewLanes);

        instructionImage = rootView.findViewById(R.id.imgInstruction);
        distanceText = rootView.findViewById(R.id.txtDistance);
        addressText = rootView.findViewById(R.id.txtAddress);
        anchorImage = rootView.findViewById(R.id.anchorImageView);

        collapseModeLayout = rootView.findViewById(R.id.parentPanelCollapseMode);
        collapseAddressText = rootView.findViewById(R.id.txtCollapseAddress);
        collapseDistanceText = rootView.findViewById(R.id.txtCollapseDistance);
        collapseInstructionImage = rootView.findViewById(R.id.imgCollapseInstruction);

        listExpandLayout = rootView.findViewById(R.id.parentListExpand);
        instructionsRecyclerView = rootView.findViewById(R.id.recyclerViewInstructions);
        closeButton = rootView.findViewById(R.id.btnClose);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        // Gesture callbacks run only for touches on the header, which is the sole view forwarding
        // events to this detector.
        gestureDetector = new GestureDetector(activity, new ObservableFactory() {
            @Override
            public boolean onSwipe(SwipeDirection direction) {
                // && binds tighter than ||, so a swipe down toggles only while the list is
                // collapsed and a swipe up only while it is expanded; other swipes do nothing.
                if ((direction == SwipeDirection.down
                        && !viewModel.isListExpanded())
                        || direction == SwipeDirection.up
                        && viewModel.isListExpanded()) {
                    togglePanel();
                }
                return super.onSwipe(direction);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Any single tap toggles the panel, whatever its current state.
                togglePanel();
                return super.onSingleTapUp(e);
            }
        });

        instructionAdapter = new InstructionAdapter();
        // The adapter's disabled look is seeded from the current LiveData value; a null value
        // counts as not disabled.
        instructionAdapter.setDisableMode(Boolean.TRUE.equals(viewModel.getDisableMode().getValue()));
        instructionAdapter.setOnItemClickListener(item -> onItemSelected(item));

        linearLayoutManager = new LinearLayoutManager(activity,
                RecyclerView.VERTICAL,
                false);
        instructionsRecyclerView.setLayoutManager(linearLayoutManager);
        instructionsRecyclerView.setAdapter(instructionAdapter);

        // The list starts hidden and appears only when expandList runs.
        listExpandLayout.setVisibility(View.GONE);

        //  swipes and taps on the header toggle the panel
        parentHeaders.setOnTouchListener((v, event) -> onPanelTouch(v, event));

        //  header clicks are consumed without further action
        parentHeaders.setOnClickListener(v -> onBackgroundClick(v));
        //  expand and collapse panel on tapping next step header
        nextStepCard.setOnClickListener(v -> onToggleClick(v));

        // Set here as well as on configuration change, so the view model knows the orientation
        // before the first observer runs.
        viewModel.setPortrait(!UiUtils.isLandscape(activity));

        //  close expanded list
        closeButton.setOnClickListener(v -> onCloseClick(v));

        //  close button scroll listener
        instructionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a fling in progress changes the button; a downward scroll (dy above zero)
                // shrinks it to an icon and an upward one extends it again.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (viewModel.isCloseButtonEnabled()) {
                        if (dy > 0) {
                            if (closeButton.isExtended()) {
                                closeButton.shrink();
                            }
                        } else if (dy < 0) {
                            if (!closeButton.isExtended()) {
                                closeButton.extend();
                            }
                        }
                    }
                }
            }
        });

        //  post an event once the root layout is attached
        parentLayout.post(() -> postShowEvent());
    }

    private void onItemSelected(RouteItem item) {
        // Tapping a row flips the list flag, and the list observer then runs the matching
        // animation.
        logEvent("select_one_item");
        viewModel.toggleList();
    }

    private boolean onPanelTouch(View view, MotionEvent event) {
        // Returning the detector's result decides whether the touch is consumed before the click
        // listener sees it.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The empty body still lets the header register a click, which consumes it.
     */
    public static void onBackgroundClick(View view) {
    }

    private void onToggleClick(View v) {
        togglePanel();
    }

    private void onCloseClick(View view) {
        logEvent("touch_on_close");
        viewModel.toggleList();
    }

    public final void postShowEvent() {
        // Command 73 is sent with no data.
        EventBus.getDefault().post(new MessageEvent(73, null));
    }

    public final void togglePanel() {
        // Logging comes first because it reads the expanded flag before toggleList flips it, so
        // true means the list is about to open.
        logPanelToggle(!viewModel.isListExpanded());
        viewModel.toggleList();
    }

    public final void logPanelToggle(boolean status) {
        // A null panel state logs nothing; otherwise the event name is chosen by panel state and
        // direction, such as compact and opening giving the compact open event.
        PanelState panelState = viewModel.getPanelState().getValue();
        if (panelState != null) {
            if (status) {
                if (panelState == PanelState.NORMAL) {
                    logEvent("touch_on_panel_address_to_open");
                } else if (panelState == PanelState.COMPACT) {
                    logEvent("touch_on_compact_panel_address_to_open");
                } else if (panelState == PanelState.SEMI_COMPACT) {
                    logEvent("touch_on_semi_compact_panel_address_to_open");
                }
            } else {
                if (panelState == PanelState.NORMAL) {
                    logEvent("touch_on_panel_address_to_close");
                } else if (panelState == PanelState.COMPACT) {
                    logEvent("touch_on_compact_panel_address_to_close");
                } else if (panelState == PanelState.SEMI_COMPACT) {
                    logEvent("touch_on_semi_compact_panel_address_to_close");
                }
            }
        }
    }

    public final void removeLayoutListener() {
        // With no view there is no observer to remove the listener from.
        if (getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public final void logEvent(String item) {
        OldEventLogger.getInstance(activity).logEventWithParam("belrotro_panel_address", "item_name", item);
    }

    public final void showCollapsedMode() {
        expandModeLayout.setVisibility(View.GONE);
        collapseModeLayout.setVisibility(View.VISIBLE);
    }

    public final void showSemiCompactMode() {
        collapseModeLayout.setVisibility(View.GONE);
        expandModeLayout.setVisibility(View.VISIBLE);
        anchorImage.setVisibility(View.GONE);
        // Semi-compact limits the address to one line and hides the anchor; normal mode allows two
        // lines and shows it.
        addressText.setMaxLines(1);
    }

    public final void showNormalMode() {
        collapseModeLayout.setVisibility(View.GONE);
        expandModeLayout.setVisibility(View.VISIBLE);
        anchorImage.setVisibility(View.VISIBLE);
        addressText.setMaxLines(2);
    }

    public final void clearAnimations() {
        // Scrolling is stopped and the recycled pool cleared so rows mid-animation are not reused
        // with a partial alpha.
        instructionsRecyclerView.clearAnimation();
        instructionsRecyclerView.stopNestedScroll();
        instructionsRecyclerView.stopScroll();
        instructionsRecyclerView.getRecycledViewPool().clear();
        // Null entries are skipped before cancelling each stored animator, and the list is emptied
        // afterwards.
        for (ViewPropertyAnimator animator : pendingAnimations) {
            if (animator != null) {
                animator.cancel();
            }
        }
        pendingAnimations.clear();
    }

    public final void collapseList() {
        clearAnimations();

        // A running expand background fade is cancelled so its end colour does not override the
        // collapse fade.
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }

        // With no rows laid out there is nothing to fade, so the bottom-row and top-row end steps
        // run together at once.
        if (instructionsRecyclerView.getChildCount() == 0) {
            updateListVisibility(true, true);
        } else {
            int firstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
            int lastVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : 0;

            // Rows fade bottom to top, each delayed by fifty milliseconds times its distance from
            // the bottom. For first 2 and last 5, rows 5, 4, 3 and 2 start at 0, 50, 100 and 150
            // ms and each lasts 100 ms, so the top row ends at 250 ms.
            for (int position = lastVisibleItemPosition; position >= firstVisibleItemPosition; position--) {
                RecyclerView.ViewHolder holder = instructionsRecyclerView.findViewHolderForLayoutPosition(position);
                if (holder != null) {
                    final View itemView = holder.itemView;
                    // Alpha is reset to fully opaque first so each fade starts from the same point
                    // even if a row was left partly faded.
                    itemView.setAlpha(1.0f);
                    ViewPropertyAnimator animator = itemView.animate();
                    pendingAnimations.add(animator);
                    animator.alpha(0.0f)
                            .setDuration(100)
                            .setStartDelay((lastVisibleItemPosition - position) * 50L)
                            .start();

                    // The positions are copied into finals for the listener, which compares them
                    // to decide whether this row is the bottom or top visible row.
                    final int finalPosition = position;
                    final int finalLast = lastVisibleItemPosition;
                    final int finalFirst = firstVisibleItemPosition;

                    animator.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            updateListState(RoadDetailListFragment.this, finalPosition == finalLast, finalPosition == finalFirst);
                        }
                    });
                }
            }
        }
        // The anchor icon hidden by expandList is shown again once collapsing has started.
        anchorImage.setAlpha(1.0f);
    }

    public static void updateListState(RoadDetailListFragment fragment, boolean isLast, boolean isFirst) {
        fragment.updateListVisibility(isLast, isFirst);
    }

    public final void expandList() {
        // Any pending collapse fades are cancelled first, so a quick re-expand does not have rows
        // fade out under the new animation.
        clearAnimations();
        if (expandedStateListener != null) {
            expandedStateListener.onListExpandStarted();
        }
        // Setting the adapter again rebinds the rows, so the layout animation scheduled below
        // plays on every row anew.
        instructionsRecyclerView.setAdapter(instructionAdapter);
        if (viewModel.isCloseButtonEnabled()) {
            // The button is hidden and extended here and shown when the layout animation starts,
            // so it appears with the list at full width.
            closeButton.hide();
            closeButton.extend();
        }
        instructionsRecyclerView.scheduleLayoutAnimation();
        instructionsRecyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The background fades to the surface variant colour over 400 ms after a 300 ms
                // delay, and the collapse fade later returns it to transparent.
                animateBackground(
                        RoadDetailListFragment.this,
                        (View) getListExpandLayout(RoadDetailListFragment.this).getParent(),
                        getHostActivity(RoadDetailListFragment.this)
                                .getResources()
                                .getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_variant_1),
                        400, 300);
                if (getViewModel(RoadDetailListFragment.this).isCloseButtonEnabled()) {
                    getCloseButton(RoadDetailListFragment.this).show();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The list is made visible after the animation is scheduled, so the layout pass that makes
        // it visible also runs the animation.
        listExpandLayout.setVisibility(View.VISIBLE);
        anchorImage.setAlpha(0.0f);
    }

    public static void animateBackground(RoadDetailListFragment fragment, View view, int color, int duration, int delay) {
        fragment.animateBackgroundColor(view, color, duration, delay);
    }

    public final void hideNextStep() {
        hideWithAnimation(nextStepCard);
    }

    public final void showNextStep() {
        showWithAnimation(nextStepCard);
    }

    public final void setTitleRule(int id) {
        // The existing layout params are changed in place, so any earlier alignment rule is
        // replaced and the other rules stay.
        RelativeLayout.LayoutParams layoutParamsNew = (RelativeLayout.LayoutParams) rerouteText.getLayoutParams();
        layoutParamsNew.addRule(RelativeLayout.ALIGN_BOTTOM, id);
        rerouteText.setLayoutParams(layoutParamsNew);
    }

    public final void updateCardRadius(boolean isNextStepAvailable) {
        MaterialCardView cardView = headerCardView;
        // The first argument to setAllCorners is the corner family, where zero is rounded; only
        // the radius changes between square and rounded.
        float radius = isNextStepAvailable ? 0 : getResources().getDimension(R.dimen.panel_address_card_radius);
        ShapeAppearanceModel shape = cardView.getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(0, radius)
                .build();
        headerCardView.setShapeAppearanceModel(shape);
    }

    public final void refreshLayoutListener() {
        // Removing before adding means each call leaves one pending registration, so the next
        // layout pass posts the height once.
        if (getView() != null) {
            removeLayoutListener();
            getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public final void setDisableMode(boolean status) {
        // Both branches use multiply tint mode; only the colours differ between the disabled and
        // normal looks.
        if (status) {
            instructionImage.setImageTintMode(PorterDuff.Mode.MULTIPLY);
            instructionImage.setImageTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.instructionIconDisableColor)));
            distanceText.setTextColor(getResources().getColor(R.color.distanceTextDisableColor));
            addressText.setTextColor(getResources().getColor(org.belrotro.sandwich.R.color.white));
        } else {
            instructionImage.setImageTintMode(PorterDuff.Mode.MULTIPLY);
            instructionImage.setImageTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.nds_sys_dark_on_surface)));
            distanceText.setTextColor(getResources().getColor(R.color.nds_sys_dark_on_surface));
            addressText.setTextColor(getResources().getColor(R.color.road_detail_color));
        }
    }

    public void setReportShowing(boolean swiptUp) {
        viewModel.setReportShowing(swiptUp);
    }

    public void setTakeOver(boolean takeover) {
        viewModel.setTakeOver(takeover);
    }

    public final void observeViewModel() {
        // Routing state and cursor mode come from the service-wide core view model, not this
        // fragment's view model.
        CoreService.coreViewModel.getRoutingState().observe(getViewLifecycleOwner(), state -> onRoutingStateChanged(state));

        CoreService.coreViewModel.getCursorMode().observe(getViewLifecycleOwner(), mode -> onCursorModeChanged(mode));

        viewModel.getLanes().observe(getViewLifecycleOwner(), lanes -> onLanesChanged(lanes));

        viewModel.getDisableMode().observe(getViewLifecycleOwner(), status -> onDisableModeChanged(status));

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again when it is recreated.
        viewModel.getListExpanded().observe(getViewLifecycleOwner(), status -> onListExpandChanged(status));

        viewModel.getPanelState().observe(getViewLifecycleOwner(), panelState -> onPanelStateChanged(panelState));

        viewModel.getNextStepIcon().observe(getViewLifecycleOwner(), resId -> onNextStepChanged(resId));

        viewModel.getRouteItems().observe(getViewLifecycleOwner(), routeItems -> onRouteItemsChanged(routeItems));

        viewModel.getDistance().observe(getViewLifecycleOwner(), distance -> setDistance(distance));

        viewModel.getCloseButtonVisible().observe(getViewLifecycleOwner(), status -> setCloseButtonVisible(status));
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues events even when posted from it, so view
     * model setters never run inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            // Command 78 carries the selected index as the first data element and command 46 the
            // instruction list; any other command is ignored.
            case 78:
                int position = (Integer) event.getData().get(0);
                viewModel.setSelectedIndex(position);
                break;
            case 109:
                viewModel.setPreviewMode(false);
                break;
            case 108:
                viewModel.setPreviewMode(true);
                break;
            case 46:
                ArrayList items = (ArrayList) event.getData().get(0);
                viewModel.setInstructions(items);
                break;
        }
    }

    public void onFragmentStop() {
        viewModel.onFragmentStop();
    }

    public void onFragmentResume() {
        viewModel.onFragmentResume();
    }

    /**
     * Notified when an expand begins and when the collapse fade has hidden the list, which is
     * after the top visible row finishes fading.
     */
    public interface ExpandedStateChangeListener {
        void onListExpandStarted();

        void onListCollapsed();
    }

    /**
     * Static accessors let anonymous classes inside this fragment read fields through an explicit
     * fragment reference.
     */
    public static AppCompatActivity getHostActivity(RoadDetailListFragment fragment) {
        return fragment.activity;
    }

    public static FrameLayout getListExpandLayout(RoadDetailListFragment fragment) {
        return fragment.listExpandLayout;
    }

    public static ExtendedFloatingActionButton getCloseButton(RoadDetailListFragment fragment) {
        return fragment.closeButton;
    }

    public static RoadDetailViewModel getViewModel(RoadDetailListFragment fragment) {
        return fragment.viewModel;
    }

    public static MaterialCardView getNextStepCard(RoadDetailListFragment fragment) {
        return fragment.nextStepCard;
    }

    public static RelativeLayout getParentHeaders(RoadDetailListFragment fragment) {
        return fragment.parentHeaders;
    }

    public static void togglePanelFor(RoadDetailListFragment fragment) {
        fragment.togglePanel();
    }
}
