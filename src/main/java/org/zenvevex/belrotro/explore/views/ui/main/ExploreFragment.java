/*
 * Shows explore content in a bottom sheet over a map and keeps it in step with where the map is.
 * ExploreViewModel loads the categories, the area title and the top categories for the user
 * coordinate and the map center. renderState then passes each new state to ExploreListController,
 * which builds the list in the EpoxyRecyclerView. The host reports map moves through
 * onMapCenterChanged. Moves past the distance or zoom limits go through two debounced
 * PublishSubjects, which reset the list and reload the content and the title. The host also
 * reports bottom-sheet slide and state changes, and item clicks go to a details dialog, the
 * info-box callback, a photo viewer or an ACTION_VIEW intent, so the fragment must be made through
 * newInstance before onCreate reads its arguments.
 */
package org.zenvevex.belrotro.explore.views.ui.main;

import android.animation.LayoutTransition;
import android.app.Activity;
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.rallevia.core.MapPos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import i.g.c.d;
import i.s.i0;
import i.s.v;

import j.a.a.k0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.entity.requests.Coordinate;
import org.zenvevex.belrotro.explore.models.repository.CommentRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.LogRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.GeometryUtils;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.viewmodels.ExploreViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExploreViewModelFactory;
import org.zenvevex.belrotro.explore.views.entities.CommentLikeViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.states.ExploreMainState;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.AddExperienceCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.DialogDismissCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ShowMoreCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.TopCategoryCallback;
import org.zenvevex.belrotro.explore.views.ui.details.ExploreDetailsFragment;
import org.zenvevex.belrotro.explore.views.ui.details.photo.ExplorePhotoViewerDialog;
import org.zenvevex.belrotro.explore.views.utils.NumItemsInGridRow;
import org.zenvevex.belrotro.explore.views.utils.PositionAndZoom;
import org.zenvevex.belrotro.explore.views.utils.SpeedyLinearLayoutManager;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

/**
 * Acts as both the item-action callback and the show-more callback for the list controller, which
 * receives this fragment twice in onViewCreated.
 */
public class ExploreFragment extends Fragment implements ExploreCallback, ShowMoreCallback {

    /**
     * Length of the pause set by temporaryDisableMapCenterChanged, during which onMapCenterChanged
     * ignores every call.
     */
    private static final long MAP_CENTER_DISABILITY_MILLIS = 1000;
    public static final long MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS = 800;
    private static final long RECYCLER_VIEW_SCROLL_SPEED = 150L;
    /**
     * A map move shorter than this many meters, with a zoom change under ZOOM_CHANGE_LIMIT, does
     * not reload the content.
     */
    public static final float MAP_CENTER_CHANGE_LIMIT_METER = 500;
    public static final float ZOOM_CHANGE_LIMIT = 0.5f;
    /**
     * Card corner radius in dp while the sheet is not near fully expanded;
     * onBottomSheetOffsetChanged scales it down to 0.
     */
    private static final float EXPLORE_CARD_VIEW_CORNER = 16;
    public static final float TOOLBAR_OFFSET_LIMIT = 0.75f;
    public static final int EXPLORE_BOTTOM_SHEET_PEEK_HEIGHT_DP = 144;
    /**
     * Debounce window, in seconds, for content reloads; the title window is
     * MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS.
     */
    public static final long MAP_CENTER_RESET_EXPLORE_DEBOUNCE_SECOND = 1;
    public static final long TOP_CATEGORIES_HIDE_ANIM_DURATION_MILLIS = 500;
    public static final long TOP_CATEGORIES_SHOW_ANIM_DURATION_MILLIS = 250;
    public static final long TOP_CATEGORIES_SCROLL_DELAY_MILLIS = 500;
    private ConstraintLayout recyclerParent;
    private CardView exploreCardView;
    private ViewGroup rootContainer;
    private ShimmerFrameLayout shimmerLayout, shimmerLayoutLand;
    private View toolbar;
    /**
     * Latest map position and zoom seen by onMapCenterChanged, which measures distance and zoom
     * change from here; lastLoadedZoom and mapCoordinate instead hold the zoom and center of the
     * last content load.
     */
    private MapPos lastPosition = null;
    private Float lastZoom = null;
    private Activity activity;
    private EpoxyRecyclerView epoxyRecyclerView;
    /**
     * Each subject receives the accepted map centers, and its debounced subscription in onCreate
     * reloads either the content or the title.
     */
    private PublishSubject<MapCenterData> mapCenterExploreRequestProcessor, mapCenterTitleRequestProcessor;
    private CompositeDisposable compositeDisposable;
    private TextView titleToolbar, titleBottomSheet;
    private ViewGroup errorContainer, errorContainerLand;
    private TextView errorTextView, errorSubtitleTextView, errorTextViewLand, errorSubtitleTextViewLand;
    private MaterialButton retryView, retryViewLand;
    /**
     * Cleared by temporaryDisableMapCenterChanged and set again by enableMapCenterChanged, which
     * runs from a delayed post.
     */
    private boolean isMapCenterChangedEnable = true;
    private Coordinate userCoordinate, mapCoordinate;
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private ExploreDetailsFragment exploreDetailsFragment;
    private ShowInfoBoxCallback showInfoBoxCallback;
    private SpeedyLinearLayoutManager speedyLinearLayoutManager;
    private boolean isLoadingNewMapCenter;
    /**
     * Set by updateErrorView; onExploreTabShowed retries loading only while this is true.
     */
    private boolean isInErrorMode = false;
    private boolean isDark;
    private DialogDismissCallback exploreDetailsDismissCallback;
    private boolean isRestored;
    //set when the sheet collapses while the list is scrolling, so goToHeader runs once the list becomes idle
    private boolean goToHeaderAtIdle;

    /**
     * Registered on the controller by setDarkMode and removed again by setFragmentContentDarkMode,
     * so the fragment's view colors are applied once, after the next list build.
     */
    public k0 darkModeControllerListener;
    private float lastLoadedZoom;

    private ShimmerFrameLayout offlineShimmerLayout;
    private ViewGroup offlineShimmerImages;
    private ShimmerFrameLayout offlineShimmerLayoutLand;
    private ViewGroup offlineShimmerImagesLand;
    private ImageView collapseIc;
    private OnCollapseClickListener onCollapseClickListener;
    private ViewGroup toolbarBottomSheet;

    private ExploreViewModel viewModel;
    private ExploreListController controller;

    /**
     * Forwards to the static Explore listener, and does nothing if the host has not set one.
     */
    private void addExperienceClicked() {
        if (Explore.onExploreAddExperienceClickListener == null)
            return;
        Explore.onExploreAddExperienceClickListener.addPhotoClicked(getActivity());
    }

    /**
     * Starts or stops both the portrait and landscape shimmers, while setLoadingShimmerVisibility
     * shows only the one for the current orientation, so a rotation while loading finds the other
     * one already animating.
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

    /**
     * Records error mode even when activity is null. In that case the texts are not set and the
     * containers are hidden, although isInErrorMode is true.
     */
    private void updateErrorView(ExploreMainState state, Boolean bool) {
        isInErrorMode = bool;
        if (bool && activity != null) {
            setErrorTexts(activity.getString(state.getError().getTitleResId()), activity.getString(state.getError().getSubtitleResId()));
            setErrorVisibility(View.VISIBLE);
        } else {
            setErrorVisibility(View.GONE);
        }
    }

    private void updateNewPageLoading(Boolean aBoolean) {controller.setShowLoading(aBoolean);}

    /**
     * Only a true value acts, replacing the title with the placeholder text; false leaves the
     * current title, which a later setExploreTitle event replaces.
     */
    private void updateTitleLoading(Boolean aBoolean) {if (aBoolean && activity != null) {setTitle(activity.getString(R.string.explore_module_in_this_area));}}

    private void onModelBuildDarkMode(boolean isDark, j.a.a.k_2 modelBuildListener) {setFragmentContentDarkMode(isDark);}

    private void enableMapCenterChanged() {isMapCenterChangedEnable = true;}

    /**
     * Keeps only categories whose item list is non-null and non-empty. For example, [A with no
     * items, B with 3 items, C with 2 items] becomes [B, C], so B counts as category order 0 in
     * sendItemClickLog.
     */
    private List<ExploreCategoryViewEntity> getListsWithItems(List<ExploreCategoryViewEntity> exploreContainers) {
        List<ExploreCategoryViewEntity> filtered = new ArrayList<>();
        for (ExploreCategoryViewEntity c : exploreContainers) { if (c.getItems() != null && !c.getItems().isEmpty()) filtered.add(c);}
        return filtered;
    }

    /**
     * scrolls to the item after the nearest header at or above the first visible item, or to the top
     */
    private void goToHeader() {
        // Clears the deferred request first, so a later idle scroll state does not run this again.
        goToHeaderAtIdle = false;
        if (controller == null) return;
        if (controller.isEmpty()) return;
        if (viewModel.stateLiveData.getValue() == null) return;
        if (viewModel.stateLiveData.getValue().getExploreCategories() == null) return;
        // Treats adapter positions as indices into getExploreContainers when it looks up entry
        // types below.
        LinearLayoutManager layoutManager = (LinearLayoutManager) epoxyRecyclerView.getLayoutManager();
        if (layoutManager == null) return;
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            epoxyRecyclerView.smoothScrollToPosition(0);
            return;
        }
        // A first visible position with no matching container entry leaves the scroll position
        // unchanged.
        if (firstVisibleItemPosition >= controller.getExploreContainers().size()) return;
        if (controller.getExploreContainers().get(firstVisibleItemPosition).getType() == null) return;
        //if its a header, we are OK
        if (controller.getExploreContainers().get(firstVisibleItemPosition).getType().equals("HEADER")) return;
        //adding minimum to make position safe for access
        for (int i = Math.min(firstVisibleItemPosition, controller.getExploreContainers().size() - 1); i >= 0; i--) {
            if (i < controller.getExploreContainers().size()) {
                if (controller.getExploreContainers().get(i).getType() == null) continue;
                if (controller.getExploreContainers().get(i).getType().equals("HEADER")) {
                    if (i != controller.getAdapter().getItemCount()) {
                        epoxyRecyclerView.smoothScrollToPosition(i + 1);
                        return;
                    }
                }
            }
        }
        //fallback to top
        epoxyRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Binds every view of the portrait and landscape layouts, so the later visibility switches by
     * orientation can reach both sets of views.
     */
    private void initViews(View view) {
        recyclerParent = view.findViewById(R.id.recyclerParent);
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
        // The offline shimmer images start fully transparent, and onBottomSheetOffsetChanged fades
        // them in as the sheet nears full expansion.
        offlineShimmerImages.setAlpha(0);
        retryView = view.findViewById(R.id.retryView);

        errorContainerLand = view.findViewById(R.id.errorViewContainerLand);
        errorTextViewLand = view.findViewById(R.id.errorTextViewLand);
        errorSubtitleTextViewLand = view.findViewById(R.id.errorSubtitleTextViewLand);

        offlineShimmerLayoutLand = view.findViewById(R.id.offlineShimmerFrameLayoutLand);
        offlineShimmerImagesLand = view.findViewById(R.id.offlineShimmerImagesLand);
        offlineShimmerImagesLand.setAlpha(0);
        retryViewLand = view.findViewById(R.id.retryViewLand);

        // Uses RECYCLER_VIEW_SCROLL_SPEED for the smooth scrolls that goToHeader requests.
        speedyLinearLayoutManager = new SpeedyLinearLayoutManager(activity, RECYCLER_VIEW_SCROLL_SPEED);
        epoxyRecyclerView.setLayoutManager(speedyLinearLayoutManager);
        epoxyRecyclerView.addOnScrollListener(new RecyclerView.u() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A newState of 0 is RecyclerView's idle state. When onBottomSheetStateChanged
                // collapsed the sheet during a scroll, the deferred header snap runs here.
                if (newState == 0 && goToHeaderAtIdle) {
                    try {
                        goToHeader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Animates size changes of the root container, such as the constraint switch in
        // setContentConstraintTop and the error or shimmer visibility changes.
        rootContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    private void onExploreDetailsDismissed() { exploreDetailsDismissCallback.onDismiss(); }

    /**
     * Hides, rather than dismisses, a showing details dialog before handing the item to the host's
     * info-box callback, so showExploreDetailsIfExist can bring the same dialog back later.
     */
    private void hideDetailsAndShowInfoBox(ExploreItemViewEntity clickedItem) {
        if (exploreDetailsFragment.isAdded() && exploreDetailsFragment.getDialog() != null && exploreDetailsFragment.getDialog().isShowing()) { exploreDetailsFragment.getDialog().hide();}
        if (showInfoBoxCallback != null) showInfoBoxCallback.onShowInfoBox(clickedItem);
    }

    private AddExperienceCallback makeAddExperienceCallback() {
        return new AddExperienceCallback() {
            @Override
            public void addPhotoClicked(Activity activity) { addExperienceClicked(); }

            @Override
            public void addPhotoClicked() { addExperienceClicked();}
        };
    }

    /**
     * The argument keys stored here are read back in onCreate, which calls getArguments without a
     * null check, so instances must be created through this method.
     */
    public static ExploreFragment newInstance(double userX, double userY, double centerX, double centerY, float zoom, boolean isDark, String source) {
        ExploreFragment exploreFragment = new ExploreFragment();
        Bundle args = new Bundle();
        args.putDouble("user_x", userX);
        args.putDouble("user_y", userY);
        args.putDouble("map_x", centerX);
        args.putDouble("map_y", centerY);
        args.putFloat("zoom", zoom);
        args.putBoolean("is_dark", isDark);
        args.putString("source", source);
        exploreFragment.setArguments(args);
        return exploreFragment;
    }

    private void hideDetailsAndShowInfoBoxFromSheet(ExploreItemViewEntity clickedItem) {
        if (exploreDetailsFragment.isAdded() && exploreDetailsFragment.getDialog() != null && exploreDetailsFragment.getDialog().isShowing()) { exploreDetailsFragment.getDialog().hide();}
        if (showInfoBoxCallback != null) showInfoBoxCallback.onShowInfoBox(clickedItem);
    }

    /**
     * Skips when the list is empty, so a scroll before the first page or after a reset does not
     * request a next page. It passes true as the third argument, where the initial load and
     * retries pass false.
     */
    private void onReachEndOfExplore() { if (controller.isEmpty()) return; viewModel.getExplore(userCoordinate, mapCoordinate, true); }

    /**
     * Clears the view model data and reloads both the content and the title for the last loaded
     * center, using lastZoom for the title.
     */
    private void onRetryClicked(View clickedView) {
        viewModel.resetData();
        viewModel.getExplore(userCoordinate, mapCoordinate, false);
        viewModel.getExploreTitle(mapCoordinate.getX(), mapCoordinate.getY(), lastZoom);
    }

    /**
     * A non-empty top-category list is added to the controller. An error event with no categories
     * removes the row. With neither present, the row is left as it is.
     */
    private void publishTopCategoriesToController(ExploreMainState exploreMainState) {
        if (exploreMainState.getExploreTopCategories() != null && !exploreMainState.getExploreTopCategories().isEmpty())
            controller.addTopCategories(exploreMainState.getExploreTopCategories());
        else if (exploreMainState.getTopCategoriesErrorSingleEvent() != null) controller.removeAndHideTopCategories();
    }

    private void onDetailsDismissedFromSheet() { exploreDetailsDismissCallback.onDismiss(); }

    /**
     * Categories are pushed on every state. The other fields are wrapped in SingleEvent objects
     * and pass through ifNotHandled, so their handlers act only on events that have not been
     * handled yet, and the error view needs both the event and an error object.
     */
    private void renderState(ExploreMainState exploreMainState) {
        publishTopCategoriesToController(exploreMainState);
        if (exploreMainState.getExploreCategories() != null) {
            controller.addModels(exploreMainState.getExploreCategories());
            controller.requestModelBuild();
        }
        if (exploreMainState.getShowMainExploreErrorView() != null && exploreMainState.getError() != null) { exploreMainState.getShowMainExploreErrorView().ifNotHandled(bool -> updateErrorView(exploreMainState, bool)); }
        if (exploreMainState.getIsLoading() != null) { exploreMainState.getIsLoading().ifNotHandled(this::updateLoadingShimmer); }
        if (exploreMainState.getIsNewPageLoading() != null) { exploreMainState.getIsNewPageLoading().ifNotHandled(this::updateNewPageLoading); }
        if (exploreMainState.getSetExploreTitle() != null) { exploreMainState.getSetExploreTitle().ifNotHandled(this::setTitle); }
        if (exploreMainState.getIsTitleLoading() != null) { exploreMainState.getIsTitleLoading().ifNotHandled(this::updateTitleLoading); }
    }

    /**
     * Opens the details dialog for a category row with an empty title, and wires it to the
     * sheet-specific info-box and dismiss handlers. Math.max turns an order of -1 into 0.
     */
    private void openCategoryDetails(String categoryId, int orderInList) {
        exploreDetailsFragment = ExploreDetailsFragment.newInstance(categoryId, "", Math.max(orderInList, 0), userCoordinate.getX(), userCoordinate.getY(), lastPosition.getX(), lastPosition.getY());
        exploreDetailsFragment.setInfoBoxListener(this::hideDetailsAndShowInfoBoxFromSheet);
        exploreDetailsFragment.setDismissCallback(this::onDetailsDismissedFromSheet);
        exploreDetailsFragment.show(getParentFragmentManager(), ExploreDetailsFragment.class.getSimpleName());
        exploreDetailsFragment.setDarkMode(isDark);
        if (mOnShowMoreClickListener != null) { mOnShowMoreClickListener.onShowMoreClicked(); }
    }

    /**
     * Category order is the index among categories that have items, and -1 if none matches
     * categoryId. Position is the item's index there, and 0 if not found. The labelled continue
     * moves on to the next category once the item is found, so a later category with the same id
     * overwrites both values.
     */
    private void sendItemClickLog(String explorePointItemId, String categoryId) {
        int tempCategoryOrder = -1, positionInCategory = 0;
        List<ExploreCategoryViewEntity> exploreCategoryViewObjects = getListsWithItems(controller.getExploreContainers());
        loop1:
        for (int t = 0; t < exploreCategoryViewObjects.size(); t++) {
            if (exploreCategoryViewObjects.get(t).getId() != null && exploreCategoryViewObjects.get(t).getId().equals(categoryId)) {
                tempCategoryOrder = t;
                if (exploreCategoryViewObjects.get(t).getItems() != null) {
                    List<ExploreItemViewEntity> itemViewEntities1 = exploreCategoryViewObjects.get(t).getItems();
                    for (int y = 0; y < itemViewEntities1.size(); y++)
                        if (itemViewEntities1.get(y).getId() != null && itemViewEntities1.get(y).getId().equals(explorePointItemId)) {
                            positionInCategory = y;
                            continue loop1;
                        }
                }
            }
        }
        viewModel.sendItemClickLog(explorePointItemId, categoryId, positionInCategory, tempCategoryOrder);
    }

    /**
     * Skips when recyclerParent is null or its layout params already hold the anchor's id, so
     * repeated sheet-state callbacks do not rebuild and reapply the constraint set.
     */
    private void setContentConstraintTop(View anchorView) {
        if (recyclerParent != null && ((ConstraintLayout.b) recyclerParent.getLayoutParams()).j != anchorView.getId()) {
            final d constraintSet = new d();
            constraintSet.n((ConstraintLayout) rootContainer);
            //connect the top (3) of the list to the bottom (4) of the anchor
            constraintSet.q(recyclerParent.getId(), 3, anchorView.getId(), 4);
            constraintSet.i((ConstraintLayout) rootContainer);
        }
    }

    /**
     * Writes both the portrait and landscape error views, so a rotation shows the same texts
     * without reloading.
     */
    private void setErrorTexts(String title, String subtitle) {
        errorTextView.setText(title);
        errorTextViewLand.setText(title);
        errorSubtitleTextView.setText(subtitle);
        errorSubtitleTextViewLand.setText(subtitle);
    }

    /**
     * Only the container for the current orientation can take the requested visibility, and the
     * other one is always set to GONE.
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
     * Does nothing until the fragment is added and has an activity. The collapse icon's tint
     * follows the text color, white on dark and black1 on light.
     */
    private void setFragmentContentDarkMode(boolean isDark) {
        if (activity != null && isAdded()) {
            if (isDark) {
                exploreCardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundDark));
                rootContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundDark));
                toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundDark));
                toolbarBottomSheet.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundDark));
                epoxyRecyclerView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundDark));
                titleToolbar.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                titleBottomSheet.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                errorTextView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                errorSubtitleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white1));
                errorTextViewLand.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                errorSubtitleTextViewLand.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white1));
                i.i.t.j_2.c(collapseIc, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.white)));
            } else {
                exploreCardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                rootContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                toolbarBottomSheet.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                epoxyRecyclerView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                titleToolbar.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black));
                titleBottomSheet.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black));
                errorTextView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black));
                errorSubtitleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black1));
                errorTextViewLand.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black));
                errorSubtitleTextViewLand.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black1));
                i.i.t.j_2.c(collapseIc, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.black1)));
            }
            // Removes the one-shot listener added in setDarkMode, so later list builds do not
            // reapply these colors.
            if (controller != null && darkModeControllerListener != null) { controller.removeModelBuildListener(darkModeControllerListener); }
        }
    }

    private void setLoadingShimmerVisibility(int visibility) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shimmerLayoutLand.setVisibility(visibility);
            shimmerLayout.setVisibility(View.GONE);
        } else {
            shimmerLayoutLand.setVisibility(View.GONE);
            shimmerLayout.setVisibility(visibility);
        }
    }

    /**
     * Keeps the expanded-toolbar title and the sheet-header title identical, since
     * onBottomSheetOffsetChanged cross-fades between them.
     */
    private void setTitle(String title) {
        titleToolbar.setText(title);
        titleBottomSheet.setText(title);
    }

    /**
     * Builds a category entity with only an id and a title, and opens it through onShowMore with
     * position -1, which is clamped to 0.
     */
    private void showExploreDetailsFromTopCategories(ExploreTopCategoryViewEntity topCategoryViewEntity) {
        ExploreCategoryViewEntity exploreCategoryViewEntity = new ExploreCategoryViewEntity();
        exploreCategoryViewEntity.setId(topCategoryViewEntity.getCategoryId());
        exploreCategoryViewEntity.setTitle(topCategoryViewEntity.getName());
        onShowMore(exploreCategoryViewEntity, -1);
    }

    private void onCollapseClicked(View clickedView) {
        if (onCollapseClickListener != null) {
            onCollapseClickListener.onClick();
        }
    }

    /**
     * Sends the landscape retry through the portrait button, so both buttons run onRetryClicked.
     */
    private void performRetryLandClick(View clickedView) {
        retryView.performClick();
    }

    /**
     * Returns quietly when no dialog exists or it is not added, and logs any exception thrown by
     * dismiss.
     */
    public void dismissExploreDetails() {
        if (exploreDetailsFragment == null) return;
        if (!exploreDetailsFragment.isAdded()) return;
        try {
            exploreDetailsFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the tracked position and zoom back to those of the last content load and returns them,
     * so that a map move to this point falls under the change limits and reloads nothing.
     */
    public PositionAndZoom getAndBackToLastLoadedPosition() {
        lastPosition = new MapPos(mapCoordinate.getX(), mapCoordinate.getY());
        lastZoom = lastLoadedZoom;
        return new PositionAndZoom(lastPosition, lastZoom);
    }

    @Override
    public void onAction(ExploreCategoryViewEntity sender, ExploreItemViewEntity clickedItem) {
        // A null sender means a single item was tapped, so the point's id is copied to the item
        // before the info-box callback. Otherwise the category opens in the details dialog at
        // position 0.
        if (sender == null) { if (clickedItem.getPoint() != null) clickedItem.setId(clickedItem.getPoint().getId()); if (showInfoBoxCallback != null) showInfoBoxCallback.onShowInfoBox(clickedItem); }
        else onShowMore(sender, 0);
    }

    public boolean isDark() {return isDark;}

    /**
     * For example, slideOffset 0.875 gives (0.875 - 0.75) * 4 = 0.5, so the toolbar is half
     * visible and the card corner is 8dp. An offset of 1 gives full toolbar alpha and square
     * corners.
     */
    public void onBottomSheetOffsetChanged(float slideOffset) {
        //0 below the toolbar limit, rising to 1 as the sheet reaches fully expanded
        float offsetAmount = (Math.max(slideOffset, TOOLBAR_OFFSET_LIMIT) - TOOLBAR_OFFSET_LIMIT) * 4;
        // Without a context the radius is 0.
        float cornerRadius = getContext() != null ? UiUtils.dpToPx(getContext(), EXPLORE_CARD_VIEW_CORNER) * (1 - offsetAmount) : 0;
        if (toolbar != null) { toolbar.setAlpha(offsetAmount); }
        if (offlineShimmerImages != null) { offlineShimmerImages.setAlpha(offsetAmount); }
        if (offlineShimmerImagesLand != null) { offlineShimmerImagesLand.setAlpha(offsetAmount); }
        if (toolbarBottomSheet != null) { toolbarBottomSheet.setAlpha(1 - offsetAmount); }
        if (offlineShimmerLayout != null) { offlineShimmerLayout.setAlpha(1 - offsetAmount); }
        if (offlineShimmerLayoutLand != null) { offlineShimmerLayoutLand.setAlpha(1 - offsetAmount); }
        if (exploreCardView != null) { exploreCardView.setRadius(cornerRadius); }
    }

    /**
     * Anchors the list below the top toolbar when expanded and below the sheet toolbar in every
     * other state. On collapse it snaps to a header at once if the list is idle, and otherwise
     * defers the snap until the list stops.
     */
    public void onBottomSheetStateChanged(int newState) {
        //3: expanded, 4: collapsed
        if (newState == 3) { setContentConstraintTop(toolbar); }
        else { setContentConstraintTop(toolbarBottomSheet); }
        if (newState == 4) {
            if (epoxyRecyclerView == null) return;
            if (epoxyRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    goToHeader();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else goToHeaderAtIdle = true;
        }
    }

    @Override
    public void onCommentClicked(ExploreItemViewEntity exploreItem) {
        if (getContext() == null || Explore.onExploreCommentClickListener == null) return;
        Explore.onExploreCommentClickListener.onClick(exploreItem);
    }

    @Override
    public void onCommentLikeClicked(ExploreItemViewEntity exploreItemViewEntity, boolean isLiked) {
        // Stores the first like state known for this item id, taking it from the item's comment
        // when nothing is cached, then sends the new like for the comment's uuid. A revert event
        // from the view model is handled in onViewCreated.
        CommentLikeViewEntity commentLike = Explore.knownCommentLikes.get(exploreItemViewEntity.getId());
        if (commentLike == null) commentLike = exploreItemViewEntity.getComment().getCommentLike();
        Explore.knownCommentLikes.put(exploreItemViewEntity.getId(), commentLike);
        viewModel.sendCommentLike(exploreItemViewEntity.getComment().getUuid(), isLiked);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setErrorVisibility(errorContainer.getVisibility());
        } else {
            setErrorVisibility(errorContainerLand.getVisibility());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mapCenterExploreRequestProcessor = PublishSubject.create();
        mapCenterTitleRequestProcessor = PublishSubject.create();
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(mapCenterExploreRequestProcessor.debounce(MAP_CENTER_RESET_EXPLORE_DEBOUNCE_SECOND, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::processNewMapCenterExplore, Throwable::printStackTrace));
        compositeDisposable.add(mapCenterTitleRequestProcessor.debounce(MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::processNewMapCenterTitle, Throwable::printStackTrace));

        double userX = getArguments().getDouble("user_x");
        double userY = getArguments().getDouble("user_y");
        double mapX = getArguments().getDouble("map_x");
        double mapY = getArguments().getDouble("map_y");
        float zoom = getArguments().getFloat("zoom");
        isDark = getArguments().getBoolean("is_dark");
        // Both the tracked zoom and the loaded zoom start at the initial zoom, and the position
        // and map coordinate start at the initial center, so the first small move is measured from
        // here.
        lastZoom = zoom;
        lastLoadedZoom = zoom;
        lastPosition = new MapPos(mapX, mapY);
        userCoordinate = new Coordinate(userX, userY);
        mapCoordinate = new Coordinate(mapX, mapY);

        viewModel = new i0(this, new ExploreViewModelFactory(new ExploreRepositoryImpl(), new LogRepositoryImpl(), new CommentRepositoryImpl())).a(ExploreViewModel.class);
        // The first content page and the title are requested here, before any view exists;
        // renderState shows them once onViewCreated starts observing.
        viewModel.getExplore(userCoordinate, mapCoordinate, false);
        viewModel.getExploreTitle(mapX, mapY, zoom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, and the controller and observers are wired in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_explore_main, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
        showInfoBoxCallback = null;
    }

    /**
     * Retries only when the last load ended in an error, no load is in progress and the list is
     * empty. The title uses the zoom of the last load.
     */
    public void onExploreTabShowed() {
        if (!isInErrorMode) return;
        if (viewModel.isExploreLoading) return;
        if (controller != null && !controller.isEmpty()) return;
        if (viewModel == null) return;
        if (mapCoordinate == null) return;
        if (userCoordinate == null) return;
        viewModel.resetData();
        viewModel.getExplore(userCoordinate, mapCoordinate, false);
        viewModel.getExploreTitle(mapCoordinate.getX(), mapCoordinate.getY(), lastLoadedZoom);
    }

    @Override
    public void onImageClicked(ExploreItemViewEntity clickedItem, int clickedPosition) {
        if (clickedPosition == -1) new ExplorePhotoViewerDialog(clickedItem, 0).show(getChildFragmentManager(), null);
        else if (showInfoBoxCallback != null) showInfoBoxCallback.onShowInfoBox(clickedItem);
    }

    /**
     * Returns early while the fragment is detached, disabled or not yet set up. With force true,
     * or no known position, it only records the position and zoom and sends nothing.
     */
    public void onMapCenterChanged(double centerX, double centerY, Float zoom, boolean force) {
        if (getContext() == null) return;
        if (!isMapCenterChangedEnable) return;
        if (mapCenterExploreRequestProcessor == null) return;
        if (isLoadingNewMapCenter) {lastPosition = new MapPos(centerX, centerY); lastZoom = zoom;return;}
        if (lastPosition != null && !force) {
            // Both limits must hold to ignore a move. For example, 300 m with a zoom change of 0.2
            // is ignored, while 600 m, or a zoom change of 0.6, reloads.
            if (Math.abs(GeometryUtils.getDistance(lastPosition, new MapPos(centerX, centerY))) < MAP_CENTER_CHANGE_LIMIT_METER && Math.abs(lastZoom - zoom) < ZOOM_CHANGE_LIMIT) return;
            lastPosition = new MapPos(centerX, centerY);
            lastZoom = zoom;
            lastLoadedZoom = zoom;
            mapCoordinate = new Coordinate(centerX, centerY);
            // Updates the tracked and loaded values, shows the loading state and the placeholder
            // title at once, then queues the center on both subjects, whose debounced handlers
            // make the requests.
            viewModel.goToLoadingState();
            if (activity != null) setTitle(activity.getString(R.string.explore_module_in_this_area));
            mapCenterTitleRequestProcessor.onNext(new MapCenterData(centerX, centerY, zoom));
            mapCenterExploreRequestProcessor.onNext(new MapCenterData(centerX, centerY, zoom));
        }else {lastPosition = new MapPos(centerX, centerY);lastZoom = zoom;}
    }

    @Override
    public void onShowMore(ExploreCategoryViewEntity sender, int clickedItemPosition) {
        exploreDetailsFragment = ExploreDetailsFragment.newInstance(sender.getId(), sender.getTitle(), Math.max(clickedItemPosition, 0), userCoordinate.getX(), userCoordinate.getY(), lastPosition.getX(), lastPosition.getY());
        exploreDetailsFragment.setInfoBoxListener(this::hideDetailsAndShowInfoBox);
        exploreDetailsFragment.setDismissCallback(this::onExploreDetailsDismissed);
        exploreDetailsFragment.show(getParentFragmentManager(), ExploreDetailsFragment.class.getSimpleName());
        exploreDetailsFragment.setDarkMode(isDark);
        if (mOnShowMoreClickListener != null) { mOnShowMoreClickListener.onShowMoreClicked(); }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller receives this fragment as both item and show-more callback, a grid row
        // count for the device, the add-experience handler, the category-details handler and a
        // top-category callback that pages top categories at the current map coordinate.
        controller = new ExploreListController(this, this, NumItemsInGridRow.forPhoneWithDefaultScaling(activity), makeAddExperienceCallback(), this::openCategoryDetails, new TopCategoryCallback() {
            @Override
            public void onReachEnd() { viewModel.getExploreTopCategories(mapCoordinate.getX(), mapCoordinate.getY(), false); }

            @Override
            public void onTopCategoryItemClicked(ExploreTopCategoryViewEntity exploreTopCategoryViewEntity) { showExploreDetailsFromTopCategories(exploreTopCategoryViewEntity); }
        });
        controller.setDebugLoggingEnabled(Explore.isDebug);
        collapseIc.setOnClickListener(this::onCollapseClicked);

        if (activity != null) setTitle(activity.getString(R.string.explore_module_in_this_area));
        epoxyRecyclerView.setController(controller);
        // On each scroll-state change, loads the next page when the list's bottom edge, plus its
        // scroll offset, lies within 100dp of the root's bottom edge.
        epoxyRecyclerView.addOnScrollListener(new RecyclerView.u() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getContext() == null) return;
                if (rootContainer.getBottom() - (epoxyRecyclerView.getHeight() + epoxyRecyclerView.getScrollY()) < UiUtils.dpToPx(getContext(), 100)) onReachEndOfExplore();
            }
        });
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        retryView.setOnClickListener(this::onRetryClicked);
        retryViewLand.setOnClickListener(this::performRetryLandClick);

        // Colors are applied directly first. setDarkMode then configures the controller and
        // registers the listener that reapplies the colors after the next list build.
        setFragmentContentDarkMode(isDark);
        setDarkMode(isDark);
        viewModel.getExperienceLikeSwitcher().observe(getViewLifecycleOwner(), new v<SingleEvent<String>>() {
            @Override
            public void onChanged(SingleEvent<String> stringSingleEvent) {
                // The view model sends a comment id here, and the controller reverts the like
                // shown for it.
                stringSingleEvent.ifNotHandled(this::revertCommentLikeFromEvent);
            }

            private void revertCommentLikeFromEvent(String s) {
                controller.revertCommentLike(s);
            }
        });
    }

    /**
     * Runs on the main thread after the debounce. It clears the view model data and the list,
     * rebuilds the list empty, then loads the first page for the debounced center.
     */
    public void processNewMapCenterExplore(MapCenterData mapCenterData) {
        viewModel.resetData();
        controller.clear();
        controller.requestModelBuild();
        viewModel.getExplore(userCoordinate, new Coordinate(mapCenterData.mapCenterLat, mapCenterData.mapCenterLng), false);
    }

    public void processNewMapCenterTitle(MapCenterData mapCenterData) { viewModel.getExploreTitle(mapCenterData.mapCenterLat, mapCenterData.mapCenterLng, mapCenterData.zoom); }

    /**
     * When the controller exists, it rebuilds the list with the new mode and replaces any earlier
     * dark-mode listener, so only one is registered. Before that, it colors the views directly if
     * they exist.
     */
    public void setDarkMode(boolean isDark) {
        this.isDark = isDark;
        if (controller != null) {
            controller.setDarkMode(isDark);
            controller.requestModelBuild();
            if (darkModeControllerListener != null) controller.removeModelBuildListener(darkModeControllerListener);
            darkModeControllerListener = modelBuildListener -> onModelBuildDarkMode(isDark, modelBuildListener);
            controller.addModelBuildListener(darkModeControllerListener);
        } else if (epoxyRecyclerView != null) { setFragmentContentDarkMode(isDark); }
    }

    public void setExploreDetailsDismissCallback(DialogDismissCallback exploreDetailsDismissCallback) { this.exploreDetailsDismissCallback = exploreDetailsDismissCallback; }

    public void setInfoBoxListener(ShowInfoBoxCallback showInfoBoxCallback) { this.showInfoBoxCallback = showInfoBoxCallback; }

    public void setOnCollapseClickListener(OnCollapseClickListener onCollapseClickListener) { this.onCollapseClickListener = onCollapseClickListener; }

    public void setOnShowMoreClickListener(OnShowMoreClickListener onShowMoreClickListener) { this.mOnShowMoreClickListener = onShowMoreClickListener; }

    /**
     * Returns false when no added dialog exists or showView throws; otherwise it returns what
     * showView reports.
     */
    public boolean showExploreDetailsIfExist() {
        if (exploreDetailsFragment == null) return false;
        if (!exploreDetailsFragment.isAdded()) return false;
        try {return exploreDetailsFragment.showView();} catch (Exception e) {e.printStackTrace();return false;}
    }

    /**
     * The Handler posts to the calling thread's looper, and re-enabling runs 1000 ms later.
     */
    public void temporaryDisableMapCenterChanged() {isMapCenterChangedEnable = false;new Handler().postDelayed(this::enableMapCenterChanged, MAP_CENTER_DISABILITY_MILLIS);}

    @Override
    public void onAction(ExploreItemViewEntity action, String exploreItemId) {
        if (TextUtils.isValid(action.getActionType())) {
            if ("explore://infobox.belrotro.org".equals(action.getActionType())) {
                if (showInfoBoxCallback != null) {
                    sendItemClickLog(action.getId(), exploreItemId);
                    showInfoBoxCallback.onShowInfoBox(action);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(action.getActionType()));
                startActivity(intent);
            }
        }
    }

    /**
     * Callbacks the host registers. The collapse callback runs when the collapse icon is tapped,
     * and the show-more callback runs after a details dialog is opened.
     */
    public interface OnCollapseClickListener { void onClick();}
    public interface OnExploreCommentClickListener { void onClick(ExploreItemViewEntity exploreItemViewEntity);}
    public interface OnShowMoreClickListener { void onShowMoreClicked(); }
    public interface OnExploreProfileClickListener { void onClick(long userId); }


    /**
     * Holds one accepted map center for the debounced subjects. Its first two fields receive
     * centerX and centerY exactly as onMapCenterChanged passes them.
     */
    public static class MapCenterData {
        public double mapCenterLat;
        public double mapCenterLng;
        public Float zoom;

        public MapCenterData(double mapCenterLat, double mapCenterLng, Float zoom) {
            this.mapCenterLat = mapCenterLat;
            this.mapCenterLng = mapCenterLng;
            this.zoom = zoom;
        }
    }
}
