/*
 * Shows a scrolling Explore list of place categories inside a bottom-sheet card beside a map, and
 * turns map moves into reloads of the list and of its area title. The host creates it with
 * newInstance and then feeds it bottom-sheet offsets, bottom-sheet states and map-center changes.
 * Large enough center or zoom changes go through two PublishSubjects, whose subscribers reset and
 * refetch through ExploreViewModel. The view model's state LiveData is rendered into an Epoxy
 * controller, shimmer placeholders, error panels and the titles. Item clicks are routed to
 * info-box, comment, browser or details-dialog handlers, and bottom-sheet changes are reported as
 * Countly events.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.OnModelBuildFinishedListener;
import com.rallevia.core.MapPos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;

import ly.count.android.sdk.Countly;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.ExploreCountly;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.data.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.data.LogRepositoryImpl;
import org.zenvevex.belrotro.explore.domain.model.requests.Coordinate;
import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.states.ExploreMainState;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.DialogDismissCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ShowMoreCallback;
import org.zenvevex.belrotro.explore.presentation.ui.details.ExploreDetailsFragment;
import org.zenvevex.belrotro.explore.presentation.ui.details.photo.ExplorePhotoViewerDialog;
import org.zenvevex.belrotro.explore.presentation.utils.NumItemsInGridRow;
import org.zenvevex.belrotro.explore.presentation.utils.PositionAndZoom;
import org.zenvevex.belrotro.explore.presentation.utils.SpeedyLinearLayoutManager;
import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;
import org.zenvevex.belrotro.explore.utils.GeometryUtils;
import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;

/**
 * Acts as the list controller's item callback and show-more callback. The host must call
 * onBottomSheetOffsetChanged and onBottomSheetStateChanged for the toolbars and Countly events to
 * stay in step with the sheet.
 */
public class ExploreFragment extends Fragment implements ExploreCallback, ShowMoreCallback {

    /**
     * Card corner radius in dp at rest; onBottomSheetOffsetChanged scales it toward zero as the
     * sheet nears full expansion.
     */
    private static final float EXPLORE_CARD_VIEW_CORNER = 16f;

    public static final int EXPLORE_BOTTOM_SHEET_PEEK_HEIGHT_DP = 144;
    /**
     * Used as the interval argument for the title subject's o stage in onCreate, in milliseconds.
     */
    public static final long MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS = 800L;
    /**
     * Used as the interval argument for the explore subject's o stage, in seconds.
     */
    public static final long MAP_CENTER_RESET_EXPLORE_DEBOUNCE_SECOND = 1L;
    /**
     * How long temporaryDisableMapCenterChanged ignores map-center callbacks.
     */
    private static final long MAP_CENTER_DISABILITY_MILLIS = 1000L;
    private static final long RECYCLER_VIEW_SCROLL_SPEED = 150L;
    /**
     * A map center at least this many meters from lastPosition counts as a new area and triggers a
     * reload.
     */
    public static final float MAP_CENTER_CHANGE_LIMIT_METER = 500f;
    /**
     * A zoom change at least this large also triggers a reload, even when the center barely moved.
     */
    public static final float ZOOM_CHANGE_LIMIT = 0.5f;
    /**
     * Sheet offset where the toolbar crossfade starts; below it the bottom-sheet toolbar stays
     * fully opaque.
     */
    public static final float TOOLBAR_OFFSET_LIMIT = 0.75f;
    private ExploreViewModel viewModel;
    private ExploreListController controller;
    private CardView exploreCardView;
    private EpoxyRecyclerView epoxyRecyclerView;
    private ViewGroup rootContainer;
    private ShimmerFrameLayout shimmerLayout;
    private ShimmerFrameLayout shimmerLayoutLand;
    private View toolbar;
    private ImageView collapseIc;
    private TextView titleToolbar;
    private ViewGroup toolbarBottomSheet;
    private TextView titleBottomSheet;
    private ExploreDetailsFragment exploreDetailsFragment;
    private ViewGroup errorContainer;
    private TextView errorTextView;
    private TextView errorSubtitleTextView;
    private ShimmerFrameLayout offlineShimmerLayout;
    private ViewGroup offlineShimmerImages;
    private MaterialButton retryView;
    private ViewGroup errorContainerLand;
    private TextView errorTextViewLand;
    private TextView errorSubtitleTextViewLand;
    private ShimmerFrameLayout offlineShimmerLayoutLand;
    private ViewGroup offlineShimmerImagesLand;
    private MaterialButton retryViewLand;
    private boolean isDark;

    /**
     * Map position that the next distance check measures from; a move below the thresholds leaves
     * it unchanged.
     */
    private MapPos lastPosition = null;
    /**
     * One-shot listener that recolors the fragment views after a dark-mode model build;
     * setFragmentContentDarkMode removes it again.
     */
    public OnModelBuildFinishedListener darkModeControllerListener;

    /**
     * Zoom paired with lastPosition for the zoom-change check; boxed, so the subtraction in
     * onMapCenterChanged unboxes it.
     */
    private Float lastZoom = null;
    /**
     * Countly event name for the sheet's last expanded or collapsed state; it stays null until one
     * of those states arrives.
     */
    private String bottomSheetState;

    private DialogDismissCallback exploreDetailsDismissCallback;
    /**
     * Segment value for the expanded event; the scroll listener sets it to "Drag", and a null
     * value is reported as "Back Button".
     */
    private String bottomSheetCollapseMethod;

    private CompositeDisposable compositeDisposable;
    /**
     * Receives map centers that must refresh the area title.
     */
    private PublishSubject<MapCenterData> mapCenterTitleRequestProcessor;
    /**
     * Receives map centers that must reload the list; its subscriber clears the current list
     * first.
     */
    private PublishSubject<MapCenterData> mapCenterExploreRequestProcessor;
    /**
     * Zoom of the area last requested from the view model, as opposed to lastZoom, which is also
     * updated while a load is in progress.
     */
    private float lastLoadedZoom;
    private OnShowMoreClickListener mOnShowMoreClickListener;

    /**
     * When true, map moves are only recorded and no reload is triggered.
     */
    private boolean isLoadingNewMapCenter;
    /**
     * Cleared for a short time by temporaryDisableMapCenterChanged so that moves made by code are
     * not treated as user moves.
     */
    private boolean isMapCenterChangedEnable = true;
    /**
     * Set when the sheet collapses during a scroll; the scroll listener then calls goToHeader once
     * scrolling goes idle.
     */
    private boolean goToHeaderAtIdle;


    public boolean isDark() {
        return isDark;
    }

    @Override
    public void onImageClicked(ExploreItemViewEntity itemViewEntity, int imagePosition) {
        // -1 opens the photo viewer at the first photo; any other position opens the info box, if
        // a listener is set.
        if (imagePosition == -1) {
            new ExplorePhotoViewerDialog(itemViewEntity, 0).show(getChildFragmentManager(), null);
        } else if (showInfoBoxCallback != null) {
            showInfoBoxCallback.onShowInfoBox(itemViewEntity);
        }
    }

    @Override
    public void onCommentClicked(ExploreItemViewEntity itemViewEntity) {
        if (getContext() == null) {
            return;
        }
        // Reads the listener from the static Explore field at click time, so a listener set after
        // this fragment was created is still used.
        OnExploreCommentClickListener onExploreCommentClickListener = Explore.onExploreCommentClickListener;
        if (onExploreCommentClickListener == null) {
            return;
        }
        onExploreCommentClickListener.onClick(itemViewEntity);
    }

    @Override
    public void onAction(ExploreItemViewEntity itemViewEntity, String categoryId) {
        // An action type that is not valid is ignored; the infobox scheme opens the info box, and
        // any other value is opened as a URI through ACTION_VIEW.
        if (TextUtils.isValid(itemViewEntity.getActionType())) {
            if ("explore://infobox.belrotro.org".equals(itemViewEntity.getActionType())) {
                if (showInfoBoxCallback != null) {
                    // The click is logged only when an info-box listener exists, so without one
                    // the click is neither logged nor shown.
                    sendItemClickLog(itemViewEntity.getId(), categoryId);
                    showInfoBoxCallback.onShowInfoBox(itemViewEntity);
                }
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(itemViewEntity.getActionType()));
                startActivity(browserIntent);
            }
        }
    }


    @Override
    public void onAction(ExploreItemViewEntity itemViewEntity) {
        // Map point items take the point's id before they are handed on, so the info box sees the
        // point id.
        if (itemViewEntity.getPoint() != null) {
            itemViewEntity.setId(itemViewEntity.getPoint().getId());
        }
        if (showInfoBoxCallback != null) {
            showInfoBoxCallback.onShowInfoBox(itemViewEntity);
        }
    }


    /**
     * Value passed through the map-center subjects; zoom is boxed and may be null.
     */
    public static class MapCenterData {

        public MapCenterData(double mapCenterLat, double mapCenterLng, Float zoom) {
            this.mapCenterLat = mapCenterLat;
            this.mapCenterLng = mapCenterLng;
            this.zoom = zoom;
        }

        public double mapCenterLat;
        public double mapCenterLng;
        public Float zoom;
    }


    /**
     * Info-box listener that several click paths share; onDestroy clears it, and those paths check
     * it for null, except hideDetailsAndShowInfoBox.
     */
    private ShowInfoBoxCallback showInfoBoxCallback;
    /**
     * User location taken from the arguments; it is sent with every list request and to the
     * details dialog.
     */
    private Coordinate userCoordinate;
    /**
     * Center of the area last requested; retries and onExploreTabShowed reload it.
     */
    private Coordinate mapCoordinate;
    /**
     * sets infoboc listener
     *
     */
    public void setInfoBoxListener(ShowInfoBoxCallback callback) {
        showInfoBoxCallback = callback;
    }


    public void setExploreDetailsDismissCallback(DialogDismissCallback exploreDetailsDismissCallback) {
        this.exploreDetailsDismissCallback = exploreDetailsDismissCallback;
    }


    /**
     * The build result is not used; it only satisfies the listener signature set up in
     * setDarkMode.
     */
    private void applyDarkModeOnModelBuild(boolean isDark, DiffResult result) {
        setFragmentContentDarkMode(isDark);
    }

    private void enableMapCenterChanged() {
        isMapCenterChangedEnable = true;
    }

    /**
     * Drops categories with null or empty item lists, so indexes in the result count only
     * non-empty categories. This is the index space used for the logged container position.
     */
    private List<ExploreCategoryViewEntity> getListsWithItems(List<ExploreCategoryViewEntity> exploreContainers) {
        List<ExploreCategoryViewEntity> listsWithItems = new ArrayList<>();

        for (ExploreCategoryViewEntity container : exploreContainers) {
            if (container.getItems() != null && !container.getItems().isEmpty()) {
                listsWithItems.add(container);
            }
        }

        return listsWithItems;
    }

    private void goToHeader() {
        // Restarts the "Explore Screen 1" Countly event that onBottomSheetStateChanged ends on
        // collapse.
        ExploreCountly.startEvent("Explore Screen 1");
        // Clears the deferred flag first, so a scroll-idle call after any of the early returns
        // below does not run again.
        goToHeaderAtIdle = false;

        if (controller == null) {
            return;
        }

        if (controller.isEmpty()) {
            return;
        }

        if (viewModel.stateLiveData.getValue() == null) {
            return;
        }

        if (viewModel.stateLiveData.getValue().getExploreCategories() == null) {
            return;
        }

        // Needs a LinearLayoutManager; initViews installs a SpeedyLinearLayoutManager, which the
        // cast assumes is one.
        LinearLayoutManager layoutManager = (LinearLayoutManager) epoxyRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int position = layoutManager.findFirstVisibleItemPosition();

        // No item is visible, for example on an empty layout, so the list scrolls to the top.
        if (position == RecyclerView.NO_POSITION) {
            epoxyRecyclerView.smoothScrollToPosition(0);
            return;
        }

        // Assumes adapter positions line up with controller container indexes; a visible position
        // past the containers stops here.
        if (position >= controller.getExploreContainers().size()) {
            return;
        }

        if (controller.getExploreContainers().get(position).getType() == null) {
            return;
        }


        // Already at a header, so nothing to do.
        if (controller.getExploreContainers().get(position).getType().equals("HEADER")) {
            return;
        }


        // Walks back from the first visible row to the nearest HEADER and scrolls to the row just
        // after it. Example: first visible 5 and HEADER at 2 scrolls to 3. With no HEADER found,
        // the list scrolls to 0.
        for (int i = Math.min(position, controller.getExploreContainers().size() - 1); i >= 0; --i) {
            if (i < controller.getExploreContainers().size()) {

                if (controller.getExploreContainers().get(i).getType() != null) {

                    if ((controller.getExploreContainers().get(i).getType().equals("HEADER"))) {

                        if (i != controller.getAdapter().getItemCount()) {

                            epoxyRecyclerView.smoothScrollToPosition(i + 1);

                            return;

                        }
                    }
                }

            }


        }

        epoxyRecyclerView.smoothScrollToPosition(0);

    }





    /**
     * Called from onCreateView before the controller exists; it binds every view field that later
     * methods use without null checks.
     */
    private void initViews(View view) {
        exploreCardView = view.findViewById(R.id.exploreCardView);
        rootContainer = view.findViewById(R.id.container);
        epoxyRecyclerView = view.findViewById(R.id.mainEpoxyRecyclerView);
        shimmerLayout = view.findViewById(R.id.shimmerFrameLayout);
        shimmerLayoutLand = view.findViewById(R.id.shimmerFrameLayoutLand);
        toolbar = view.findViewById(R.id.toolbar);
        collapseIc = view.findViewById(R.id.collapse);
        titleToolbar = view.findViewById(R.id.titleToolbar);
        toolbarBottomSheet = view.findViewById(R.id.toolbarBottomSheet);
        titleBottomSheet = view.findViewById(R.id.titleBottomSheet);
        errorContainer = view.findViewById(R.id.errorViewContainer);
        errorTextView = view.findViewById(R.id.errorTextView);
        errorSubtitleTextView = view.findViewById(R.id.errorSubtitleTextView);
        offlineShimmerLayout = view.findViewById(R.id.offlineShimmerFrameLayout);
        offlineShimmerImages = view.findViewById(R.id.offlineShimmerImages);
        // The offline shimmer images start transparent, which matches offset 0, until
        // onBottomSheetOffsetChanged fades them in.
        offlineShimmerImages.setAlpha(0f);
        retryView = view.findViewById(R.id.retryView);
        errorContainerLand = view.findViewById(R.id.errorViewContainerLand);
        errorTextViewLand = view.findViewById(R.id.errorTextViewLand);
        errorSubtitleTextViewLand = view.findViewById(R.id.errorSubtitleTextViewLand);
        offlineShimmerLayoutLand = view.findViewById(R.id.offlineShimmerFrameLayoutLand);
        offlineShimmerImagesLand = view.findViewById(R.id.offlineShimmerImagesLand);
        offlineShimmerImagesLand.setAlpha(0f);
        retryViewLand = view.findViewById(R.id.retryViewLand);


        speedyLinearLayoutManager = new SpeedyLinearLayoutManager(requireContext(), RECYCLER_VIEW_SCROLL_SPEED);
        epoxyRecyclerView.setLayoutManager(speedyLinearLayoutManager);

        epoxyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Runs the header snap that onBottomSheetStateChanged put off because the list
                    // was still moving; exceptions are printed, not thrown.
                    if (goToHeaderAtIdle) {
                        try {
                            goToHeader();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A user drag is recorded as the method for the next expanded event.
                    bottomSheetCollapseMethod = "Drag";
                }
            }
        });

        // Requires the layout's container to have a LayoutTransition; getLayoutTransition()
        // returns null otherwise, and this line then throws.
        rootContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    /**
     * Hides the details dialog instead of dismissing it, so the dialog fragment stays added, which
     * is what showExploreDetailsIfExist checks before showing it again.
     */
    private void hideDetailsAndShowInfoBox(ExploreItemViewEntity itemViewEntity) {
        if (exploreDetailsFragment.isAdded()
                && exploreDetailsFragment.getDialog() != null
                && exploreDetailsFragment.getDialog().isShowing()) {
            exploreDetailsFragment.getDialog().hide();
        }
        showInfoBoxCallback.onShowInfoBox(itemViewEntity);
    }

    /**
     * Only the sheet mode goes into the event; the coordinate argument is not added as a segment.
     */
    private void makeCountlyRefreshEvent(Coordinate coordinate) {
        new ExploreCountly.CountlyEventDispatcher("Explore Refresh")
                .withSegment("Explore Mode", bottomSheetState)
                .dispatch();
    }

    private void makeCountlyShowMoreEvent(ExploreCategoryViewEntity categoryViewEntity, int position) {
        new ExploreCountly.CountlyEventDispatcher("Explore Show More")
                .withSegment("List Name", categoryViewEntity.getTitle())
                .withSegment("List Position", String.valueOf(position))
                .dispatch();
    }

    private void onExploreDetailsDismissed() {
        exploreDetailsDismissCallback.onDismiss();
    }


    /**
     * The argument keys here must match the ones onCreate reads; the map coordinate is stored as
     * x=lat and y=lng.
     */
    public static ExploreFragment newInstance(double userLat, double userLng, double mapLat, double mapLng, float zoomLevel, boolean isDark, String source) {
        ExploreFragment exploreFragment = new ExploreFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("user_x", userLat);
        bundle.putDouble("user_y", userLng);
        bundle.putDouble("map_x", mapLat);
        bundle.putDouble("map_y", mapLng);
        bundle.putFloat("zoom", zoomLevel);
        bundle.putBoolean("is_dark", isDark);
        bundle.putString("source", source);
        exploreFragment.setArguments(bundle);
        return exploreFragment;
    }


    private void onReachEndOfExplore() {
        // No paging request is made while the list is empty; this leaves first loads to onCreate,
        // retry and map moves.
        if (controller.isEmpty()) {
            return;
        }
        // Passes true, while first loads, retries and map moves pass false.
        viewModel.getExplore(userCoordinate, mapCoordinate, true);
    }

    private void onRetryClicked(View view) {
        // Resets the view model before loading the list and title for the current mapCoordinate
        // again; the title uses lastZoom.
        viewModel.resetData();
        viewModel.getExplore(userCoordinate, mapCoordinate, false);
        viewModel.getExploreTitle(mapCoordinate.getX(), mapCoordinate.getY(), lastZoom);
    }

    private void onCollapseClicked(View view) {
        if (onCollapseClickListener != null) {
            onCollapseClickListener.onClick();
        }
    }

    /**
     * Forwards the landscape button to the portrait one, so both run onRetryClicked through one
     * listener.
     */
    private void performRetryLandClick(View view) {
        retryView.performClick();
    }

    /**
     * Runs on every state emission; every part is optional, so a null field leaves that part of
     * the screen unchanged.
     */
    private void renderState(ExploreMainState exploreMainState) {
        if (exploreMainState.getExploreCategories() != null) {
            ExploreCountly.addSegmentToEvent("Explore Screen 1", "List Size", String.valueOf(exploreMainState.getExploreCategories().size()));
            // Categories are added to the controller and a model build is requested on each
            // emission that carries a category list.
            controller.addModels(exploreMainState.getExploreCategories());
            controller.requestModelBuild();
        }

        // The error panel is updated only when both the show flag and an error are present,
        // because showErrorState reads the error's string resources.
        if (exploreMainState.getShowErrorView() != null && exploreMainState.getError() != null) {
            // Each flag passes through ifNotHandled, and the handler runs only when that wrapper
            // lets the value through.
            exploreMainState.getShowErrorView().ifNotHandled(isShow -> showErrorState(exploreMainState, isShow));
        }

        if (exploreMainState.getIsLoading() != null) {
            exploreMainState.getIsLoading().ifNotHandled(this::updateLoadingShimmer);
        }
        if (exploreMainState.getIsNewPageLoading() != null) {
            exploreMainState.getIsNewPageLoading().ifNotHandled(this::setNewPageLoading);
        }
        if (exploreMainState.getSetExploreTitle() != null) {
            exploreMainState.getSetExploreTitle().ifNotHandled(this::setTitle);
        }
        if (exploreMainState.getIsTitleLoading() != null) {
            exploreMainState.getIsTitleLoading().ifNotHandled(this::showTitleLoading);
        }
    }

    private void sendCountlyStateChangeEvent() {
        if (bottomSheetState == null)
            return;

        // The event is named after the current state; for sheet states other than expanded or
        // collapsed, that is the last of those two stored.
        ExploreCountly.CountlyEventDispatcher countlyEventDispatcher = new ExploreCountly
                .CountlyEventDispatcher(bottomSheetState);

        if (bottomSheetState.equals("Explore Expanded")) {
            countlyEventDispatcher = countlyEventDispatcher.withSegment(
                    "Collapse/Expand Method", bottomSheetCollapseMethod == null ? "Back Button" : bottomSheetCollapseMethod);
        }

        countlyEventDispatcher.dispatch();
    }

    /**
     * Finds the index of categoryId among the non-empty categories and the item's index within it.
     * Example: the category at filtered index 2 with the item third yields 2 and 2. An unknown
     * category gives -1 and 0, and an unknown item gives its category and 0.
     */
    private void sendItemClickLog(String id, String categoryId) {
        List<ExploreCategoryViewEntity> exploreContainers = getListsWithItems(controller.getExploreContainers());
        int containerPosition = -1;
        int listIndex = 0;
        // The outer loop does not stop at a match, so if ids repeat, the last matching category
        // wins.
        for (int i = 0; i < exploreContainers.size(); i++) {

            if (exploreContainers.get(i).getId() != null && exploreContainers.get(i).getId().equals(categoryId)) {

                containerPosition = i;

                if (exploreContainers.get(i).getItems() != null) {

                    List<ExploreItemViewEntity> items = exploreContainers.get(i).getItems();

                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).getId() != null && items.get(j).getId().equals(id)) {
                            containerPosition = i;
                            listIndex = j;
                            break;
                        }
                    }
                }
            }
        }
        viewModel.sendItemClickLog(id, categoryId, listIndex, containerPosition);
    }

    /**
     * Re-anchors the list, both error panels and both shimmers under the given toolbar; it returns
     * early when the list is already under it.
     */
    private void setContentConstraintTop(View view) {
        if (epoxyRecyclerView == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) epoxyRecyclerView.getLayoutParams();

        if (layoutParams.topToBottom == view.getId()) {
            return;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) rootContainer);
        // ConstraintSet.TOP is 3 and BOTTOM is 4, so each view's top is tied to the given view's
        // bottom.
        constraintSet.connect(epoxyRecyclerView.getId(), 3, view.getId(), 4);
        constraintSet.connect(errorContainer.getId(), 3, view.getId(), 4);
        constraintSet.connect(errorContainerLand.getId(), 3, view.getId(), 4);
        constraintSet.connect(shimmerLayout.getId(), 3, view.getId(), 4);
        constraintSet.connect(shimmerLayoutLand.getId(), 3, view.getId(), 4);
        constraintSet.applyTo((ConstraintLayout) rootContainer);
    }

    private void setErrorTexts(String errorText, String subtitleText) {
        errorTextView.setText(errorText);
        errorTextViewLand.setText(errorText);
        errorSubtitleTextView.setText(subtitleText);
        errorSubtitleTextViewLand.setText(subtitleText);
    }

    /**
     * Keeps only the container for the current orientation able to show; the other one is always
     * set to GONE.
     */
    private void setErrorVisibility(int visibility) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            errorContainerLand.setVisibility(visibility);
            errorContainer.setVisibility(View.GONE);
        } else {
            errorContainerLand.setVisibility(View.GONE);
            errorContainer.setVisibility(visibility);
        }
    }

    /**
     * Recolors the views that the Epoxy models do not draw, and then removes the one-shot build
     * listener. Views must already be bound, which the isAdded check and the callers' order
     * provide.
     */
    private void setFragmentContentDarkMode(boolean isDark) {
        if (getContext() == null || !isAdded()) {
            return;
        }
        if (isDark) {
            rootContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            toolbarBottomSheet.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            epoxyRecyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            titleToolbar.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            titleBottomSheet.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            errorTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white1));
            errorTextViewLand.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            errorSubtitleTextViewLand.setTextColor(ContextCompat.getColor(requireContext(), R.color.white1));
            ImageViewCompat.setImageTintList(collapseIc, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)));
        } else {
            rootContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            toolbarBottomSheet.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            epoxyRecyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            titleToolbar.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            titleBottomSheet.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            errorTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black1));
            errorTextViewLand.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            errorSubtitleTextViewLand.setTextColor(ContextCompat.getColor(requireContext(), R.color.black1));
            ImageViewCompat.setImageTintList(collapseIc, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black1)));
        }
        // Removing the listener here makes each setDarkMode recolor the views once, after the
        // first build that follows it.
        if (controller != null && darkModeControllerListener != null) {
            controller.removeModelBuildListener(darkModeControllerListener);
        }
    }

    /**
     * Shows only the shimmer for the current orientation; the other one is always GONE.
     */
    private void setLoadingShimmerVisibility(int visibility) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shimmerLayoutLand.setVisibility(visibility);
            shimmerLayout.setVisibility(View.GONE);
        } else {
            shimmerLayoutLand.setVisibility(View.GONE);
            shimmerLayout.setVisibility(visibility);
        }
    }

    private void setTitle(String title) {
        titleToolbar.setText(title);
        titleBottomSheet.setText(title);
    }

    /**
     * Records isInErrorMode for onExploreTabShowed, which retries only after an error was shown.
     */
    private void showErrorState(ExploreMainState exploreMainState, Boolean isShow) {
        isInErrorMode = isShow;
        if (isShow) {
            setErrorTexts(getString(exploreMainState.getError().getTitleResId()),
                    getString(exploreMainState.getError().getSubtitleResId()));
            setErrorVisibility(View.VISIBLE);
        } else {
            setErrorVisibility(View.GONE);
        }
    }

    /**
     * Both shimmers are started or stopped whatever the orientation, so rotating mid-load shows
     * one that is already animating.
     */
    private void updateLoadingShimmer(Boolean isLoading) {
        if (isLoading) {
            setLoadingShimmerVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            shimmerLayoutLand.startShimmer();
        } else {
            setLoadingShimmerVisibility(View.GONE);
            shimmerLayout.stopShimmer();
            shimmerLayoutLand.stopShimmer();
        }
    }

    private void setNewPageLoading(Boolean isNewPageLoading) {
        controller.setShowLoading(isNewPageLoading);
    }

    /**
     * A false value leaves the title as it is; the real title arrives through setTitle.
     */
    private void showTitleLoading(Boolean isTitleLoading) {
        if (isTitleLoading) {
            setTitle(getString(R.string.explore_module_in_this_area));
        }
    }

    /**
     * Swallows dismiss exceptions, so a dismiss attempted at a bad lifecycle moment is only
     * printed.
     */
    public void dismissExploreDetails() {
        if (exploreDetailsFragment == null) {
            return;
        }
        if (!exploreDetailsFragment.isAdded()) {
            return;
        }
        try {
            exploreDetailsFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the distance baseline back to the last requested area and returns it, so the caller
     * can move the map there. Later moves are then measured from that area.
     */
    public PositionAndZoom getAndBackToLastLoadedPosition() {
        lastPosition = new MapPos(mapCoordinate.getX(), mapCoordinate.getY());
        lastZoom = lastLoadedZoom;
        return new PositionAndZoom(lastPosition, lastZoom);
    }

    private SpeedyLinearLayoutManager speedyLinearLayoutManager;
    private OnCollapseClickListener onCollapseClickListener;
    private boolean isInErrorMode = false;


    // fades between the two toolbars and flattens the card corners near full expansion
    public void onBottomSheetOffsetChanged(float slideOffset) {
        float x = Math.max(slideOffset, TOOLBAR_OFFSET_LIMIT);
        x -= TOOLBAR_OFFSET_LIMIT;
        x *= (1 / (1 - TOOLBAR_OFFSET_LIMIT));
        float elevation = 0f;
        // Without a context the radius stays 0, since dpToPx needs one.
        if (getContext() != null) {
            elevation = UiUtils.dpToPx(getContext(), EXPLORE_CARD_VIEW_CORNER) * (1 - x);
        }

        // The top toolbar and offline images fade in with x while the sheet toolbar and offline
        // shimmer fade out with 1 - x; every view is null-checked, so this may be called before
        // the view exists.
        if (toolbar != null) {
            toolbar.setAlpha(x);
        }
        if (offlineShimmerImages != null) {
            offlineShimmerImages.setAlpha(x);
        }
        if (offlineShimmerImagesLand != null) {
            offlineShimmerImagesLand.setAlpha(x);
        }
        if (toolbarBottomSheet != null) {
            toolbarBottomSheet.setAlpha(1 - x);
        }
        if (offlineShimmerLayout != null) {
            offlineShimmerLayout.setAlpha(1 - x);
        }
        if (offlineShimmerLayoutLand != null) {
            offlineShimmerLayoutLand.setAlpha(1 - x);
        }

        if (exploreCardView != null) {
            exploreCardView.setRadius(elevation);
        }
    }


    /**
     * Any non-expanded state, including dragging and settling, anchors content under the sheet's
     * own toolbar.
     */
    public void onBottomSheetStateChanged(int newState) {

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetState = "Explore Expanded";
            setContentConstraintTop(toolbar);
        } else {
            setContentConstraintTop(toolbarBottomSheet);
        }

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetState = "Explore Collapsed";

            // Ends the screen event on collapse; goToHeader starts it again.
            ExploreCountly.endEvent("Explore Screen 1");

            if (epoxyRecyclerView == null) {
                return;
            }

            // Snaps to the nearest header now if the list is still; otherwise goToHeaderAtIdle
            // hands the snap to the scroll listener.
            if (epoxyRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    goToHeader();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                goToHeaderAtIdle = true;
            }

        }
        // Sent for every state change; with a null bottomSheetState nothing is dispatched.
        sendCountlyStateChangeEvent();
    }

    /**
     * Starts the Countly activity session when the fragment becomes visible, if it is attached to
     * an activity.
     */
    @Override
    public void onStart() {
        if (getActivity() != null) {
            Countly.sharedInstance().onStart(getActivity());
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // Countly exceptions are printed, so super.onStop still runs.
            Countly.sharedInstance().onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subjects and their subscriptions are created once per fragment, so they outlive
        // view recreation until onDestroy.
        mapCenterExploreRequestProcessor = PublishSubject.create();
        mapCenterTitleRequestProcessor = PublishSubject.create();
        compositeDisposable = new CompositeDisposable();
        // map center changes are debounced before reloading the list and the title
        compositeDisposable.add(mapCenterExploreRequestProcessor
                .o(MAP_CENTER_RESET_EXPLORE_DEBOUNCE_SECOND, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::processNewMapCenterExplore, Throwable::printStackTrace));
        // Title refreshes use their own interval, in milliseconds, and have their own subscriber,
        // so they are decoupled from list reloads; both subscribers run on the main thread.
        compositeDisposable.add(mapCenterTitleRequestProcessor
                .o(MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::processNewMapCenterTitle, Throwable::printStackTrace));

        // Assumes the fragment was created by newInstance; getArguments() returning null would
        // throw here.
        double userX = getArguments().getDouble("user_x");
        double userY = getArguments().getDouble("user_y");
        double mapX = getArguments().getDouble("map_x");
        double mapY = getArguments().getDouble("map_y");
        float zoom = getArguments().getFloat("zoom");
        ExploreCountly.addSegmentToEvent("Explore Screen 1", "Source", getArguments().getString("source"));
        isDark = getArguments().getBoolean("is_dark");
        // lastZoom, lastLoadedZoom, lastPosition and mapCoordinate all start at the opening map
        // view, so the first move is measured from it.
        lastZoom = zoom;
        lastLoadedZoom = zoom;
        lastPosition = new MapPos(mapX, mapY);
        userCoordinate = new Coordinate(userX, userY);
        mapCoordinate = new Coordinate(mapX, mapY);

        viewModel = new ViewModelProvider(this, new ExploreViewModelFactory(new ExploreRepositoryImpl(), new LogRepositoryImpl()))
                .get(ExploreViewModel.class);
        // The first list and title loads start here, before any view exists; renderState applies
        // the results once onViewCreated starts observing.
        viewModel.getExplore(userCoordinate, mapCoordinate, false);
        viewModel.getExploreTitle(mapX, mapY, zoom);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View explore = inflater.inflate(R.layout.fragment_explore_main, container, false);
        initViews(explore);
        return explore;
    }

    /**
     * The order matters: the controller must exist before setController and before the state
     * observer, since renderState uses it at once.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller = new ExploreListController(this, this, NumItemsInGridRow.forPhoneWithDefaultScaling(requireContext()));
        controller.setDebugLoggingEnabled(Explore.isDebug);
        collapseIc.setOnClickListener(this::onCollapseClicked);
        setTitle(getString(R.string.explore_module_in_this_area));
        epoxyRecyclerView.setController(controller);

        // Requests the next page through onReachEndOfExplore when the scroll reaches the end of
        // the list.
        epoxyRecyclerView.addOnScrollListener(new OnReachTheEndListener((LinearLayoutManager) epoxyRecyclerView.getLayoutManager(), () -> ExploreFragment.this.onReachEndOfExplore()));

        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        retryView.setOnClickListener(this::onRetryClicked);
        retryViewLand.setOnClickListener(this::performRetryLandClick);
        // setFragmentContentDarkMode colors the views now, and setDarkMode then pushes the flag
        // into the Epoxy models.
        setFragmentContentDarkMode(isDark);
        setDarkMode(isDark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops both subject subscriptions, so no reload callback reaches a destroyed
        // fragment.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        showInfoBoxCallback = null;
    }

    public interface OnShowMoreClickListener {
        void onShowMoreClicked();
    }

    public interface OnCollapseClickListener {
        void onClick();
    }

    /**
     * Retries only when an error was shown, no load is running and the list is still empty;
     * otherwise showing the tab changes nothing.
     */
    public void onExploreTabShowed() {
        if (!isInErrorMode) {
            return;
        }
        // Reads viewModel before the null check below; viewModel is set in onCreate.
        if (viewModel.isExploreLoading) {
            return;
        }
        if (controller != null && !controller.isEmpty()) {
            return;
        }

        if (viewModel == null) {
            return;
        }

        if (mapCoordinate == null) {
            return;
        }

        if (userCoordinate == null) {
            return;
        }

        viewModel.resetData();
        viewModel.getExplore(userCoordinate, mapCoordinate, false);
        // The title is requested for the last requested zoom, not for lastZoom.
        viewModel.getExploreTitle(mapCoordinate.getX(), mapCoordinate.getY(), lastLoadedZoom);
    }

    public interface OnExploreCommentClickListener {
        void onClick(ExploreItemViewEntity itemViewEntity);
    }

    public interface OnExploreProfileClickListener {
        void onClick(long userId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOnCollapseClickListener(OnCollapseClickListener onCollapseClickListener) {
        this.onCollapseClickListener = onCollapseClickListener;
    }

    /**
     * Map-center callbacks are ignored for 1000 ms; the re-enable runs on the looper of the
     * calling thread.
     */
    public void temporaryDisableMapCenterChanged() {
        isMapCenterChangedEnable = false;
        new Handler().postDelayed((Runnable) this::enableMapCenterChanged, MAP_CENTER_DISABILITY_MILLIS);
    }

    /**
     * Compares the new center with lastPosition and the zoom with lastZoom, and reloads only for
     * moves of at least 500 m or zoom changes of at least 0.5. isForce and a null lastPosition
     * only reset the baseline and do not reload.
     */
    public void onMapCenterChanged(double lat, double lng, Float zoom, boolean isForce) {
        if (!isMapCenterChangedEnable) {
            return;
        }

        if (mapCenterExploreRequestProcessor == null) {
            return;
        }

        if (isLoadingNewMapCenter) {
            lastPosition = new MapPos(lat, lng);
            lastZoom = zoom;
        } else {
            if (lastPosition == null || isForce) {
                lastPosition = new MapPos(lat, lng);
                lastZoom = zoom;
            } else {
                // Example: a move of 600 m reloads; a move of 300 m with zoom going from 12 to
                // 12.6 also reloads, since 0.6 >= 0.5.
                double distanceMeters = Math.abs(GeometryUtils.getDistance(lastPosition, new MapPos(lat, lng)));
                // Below both limits the baseline is left alone, so several small moves add up
                // until their total distance from the last area crosses the limit.
                if (distanceMeters >= MAP_CENTER_CHANGE_LIMIT_METER || Math.abs(lastZoom - zoom) >= ZOOM_CHANGE_LIMIT) {
                    lastPosition = new MapPos(lat, lng);
                    lastZoom = zoom;
                    lastLoadedZoom = zoom;
                    mapCoordinate = new Coordinate(lat, lng);
                    // Loading state and placeholder title are shown at once, while the actual
                    // requests wait for each subject's o stage.
                    viewModel.goToLoadingState();
                    setTitle(getString(R.string.explore_module_in_this_area));
                    mapCenterTitleRequestProcessor.e(new MapCenterData(lat, lng, zoom));
                    mapCenterExploreRequestProcessor.e(new MapCenterData(lat, lng, zoom));
                }
            }
        }
    }

    /**
     * Clears the view model and the controller before loading the new center, so old categories
     * are not merged with the new ones.
     */
    public void processNewMapCenterExplore(MapCenterData mapCenterData) {
        viewModel.resetData();
        controller.clear();
        controller.requestModelBuild();
        // Loads using the center carried in the value, not the mapCoordinate field.
        viewModel.getExplore(userCoordinate, new Coordinate(mapCenterData.mapCenterLat, mapCenterData.mapCenterLng), false);
    }

    public void processNewMapCenterTitle(MapCenterData mapCenterData) {
        viewModel.getExploreTitle(mapCenterData.mapCenterLat, mapCenterData.mapCenterLng, mapCenterData.zoom);
        // Reported once per title refresh.
        makeCountlyRefreshEvent(new Coordinate(mapCenterData.mapCenterLat, mapCenterData.mapCenterLng));
    }


    /**
     * With a controller, the models are rebuilt dark or light, and a one-shot listener recolors
     * the plain views after that build. Without one but with views, they are recolored at once.
     * Otherwise only the flag is stored for onViewCreated.
     */
    public void setDarkMode(boolean isDark) {
        this.isDark = isDark;
        if (controller != null) {
            controller.setDarkMode(isDark);
            controller.requestModelBuild();
            if (darkModeControllerListener != null) {
                controller.removeModelBuildListener(darkModeControllerListener);
            }
            // The lambda captures this call's isDark, so a build triggered by an older call cannot
            // apply a stale theme; the old listener is removed first.
            darkModeControllerListener = result -> applyDarkModeOnModelBuild(isDark, result);
            this.controller.addModelBuildListener(darkModeControllerListener);

        } else if (epoxyRecyclerView != null) { // if called on onCreateView
            setFragmentContentDarkMode(isDark);
        }
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener onShowMoreClickListener){
        mOnShowMoreClickListener = onShowMoreClickListener;
    }

    @Override
    public void onShowMore(ExploreCategoryViewEntity categoryViewEntity, int position) {
        exploreDetailsFragment = ExploreDetailsFragment.newInstance(categoryViewEntity, position,
                userCoordinate.getX(), userCoordinate.getY(), lastPosition.getX(), lastPosition.getY());
        exploreDetailsFragment.setInfoBoxListener(this::hideDetailsAndShowInfoBox);
        exploreDetailsFragment.setDismissCallback(this::onExploreDetailsDismissed);
        exploreDetailsFragment.show(getParentFragmentManager(), ExploreDetailsFragment.class.getSimpleName());
        // Dark mode is passed after show(), which only schedules the dialog's transaction.
        exploreDetailsFragment.setDarkMode(isDark);
        if (mOnShowMoreClickListener != null) {
            mOnShowMoreClickListener.onShowMoreClicked();
        }
        makeCountlyShowMoreEvent(categoryViewEntity, position);
    }

    /**
     * Returns false when there is no details dialog, it is not added, or showView throws;
     * otherwise it returns showView's own result.
     */
    public boolean showExploreDetailsIfExist() {
        if (exploreDetailsFragment == null) {
            return false;
        }
        if (!exploreDetailsFragment.isAdded()) {
            return false;
        }
        try {
            return exploreDetailsFragment.showView();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Handles rotation without recreation by moving the error panel's visibility from the old
     * orientation's container to the new one's.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Entering landscape copies the visibility of the portrait container that was active until
        // now, and the reverse for portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setErrorVisibility(errorContainer.getVisibility());
        } else {
            setErrorVisibility(errorContainerLand.getVisibility());
        }
    }

}
