/*
 * Shows the explore feed as a paged RecyclerView list, with a loading shimmer and an error panel,
 * and sends list clicks out to callbacks the host sets. onCreate builds the fragment-scoped view
 * model and passes it the only-experiences argument. onViewCreated binds the views, creates the
 * adapter and scroll listener, and then observes the view model's state and one-shot events.
 * renderState redraws the list, error panel, shimmer and top categories from each state. The error
 * panel and the shimmer each exist twice, once for portrait and once for landscape, and only the
 * copy for the current orientation is ever shown.
 */
package org.zenvevex.belrotro.explore.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.repository.CommentRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.utils.logger.ExploreEventLoggerHandler;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.viewmodels.ExploreContentViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExploreContentViewModelFactory;
import org.zenvevex.belrotro.explore.views.adapters.ExploreAdapter;
import org.zenvevex.belrotro.explore.views.entities.ExploreRequestDataEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.events.ExploreContentEvent;
import org.zenvevex.belrotro.explore.views.interfaces.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;
import org.zenvevex.belrotro.explore.views.states.ExploreContentErrorModel;
import org.zenvevex.belrotro.explore.views.states.ExploreContentState;
import org.zenvevex.belrotro.explore.views.utils.SingleScrollDirectionEnforcer;
import org.zenvevex.belrotro.explore.views.utils.SpeedyLinearLayoutManager;

public class ExploreContentFragment extends Fragment {
    /**
     * Passed to SpeedyLinearLayoutManager in initViews to set how fast the list scrolls.
     */
    private static final long RECYCLER_VIEW_SCROLL_SPEED = 150;
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String KEY_ARGUMENT_ONLY_EXPERIENCES = "only-experiences";
    public static final String EXPLORE_CONTENT_MAIN_TAG = "explore-content-main";
    public static final String EXPLORE_CONTENT_EXPERIENCE_TAG = "explore-content-experience";
    private RecyclerView mainRecyclerView;
    /**
     * Error views come in portrait and landscape pairs; setErrorData fills both, and
     * setErrorVisibility shows only the pair for the current orientation.
     */
    private TextView errorTextView, errorSubtitleTextView, errorTextViewLand, errorSubtitleTextViewLand;
    private ImageView imgErrorAlert;
    private MaterialButton retryView, retryViewLand;
    private ViewGroup errorContainer, errorContainerLand;
    private ExploreAdapter exploreAdapter;
    private ExploreContentViewModel exploreContentViewModel;
    private Activity activity;
    private ExtendedFloatingActionButton addExperienceFab;
    private SpeedyLinearLayoutManager speedyLinearLayoutManager;
    private ShimmerFrameLayout shimmerLayout, shimmerLayoutLand;
    /**
     * Kept so the adapter built later in initViews starts with the dark-mode value the host set
     * before the view existed.
     */
    private boolean isDark;
    /**
     * Taken from the parent fragment in onAttach when the parent implements the interface, not
     * through a setter like the other callbacks.
     */
    private ExploreNextStepInterface exploreNextStepInterface;
    private ShowInfoBoxCallback showInfoBoxCallback;
    private ExploreBottomSheetInterface bottomSheetInterface;
    private ExploreMapInterface mapInterface;
    private ExploreRetryInterface exploreRetryInterface;
    private PhotoViewerInterface photoViewerInterface;
    private ExploreHintAnimationInterface exploreHintAnimationInterface;

    /**
     * Returns true as soon as one photo has a non-null URL that URLUtil.isValidUrl accepts. A
     * missing interface, a null list or an empty list all return false, so the photo viewer is
     * never opened without something loadable.
     */
    private boolean canPhotoViewerOpen(List<PhotoViewEntity> photos) {
        if (photoViewerInterface == null) return false;
        if (photos == null) return false;
        for (PhotoViewEntity photoViewEntity : photos)
            if (photoViewEntity.getUrl() != null && URLUtil.isValidUrl(photoViewEntity.getUrl()))
                return true;
        return false;
    }

    /**
     * Converts the dp value to pixels with UiUtils and sets it again so the view re-lays out. The
     * cast needs the shimmer's parent to be a ConstraintLayout.
     */
    private void changeShimmerLayoutTopMargin(View shimmerFrameLayout, int topMargin){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shimmerFrameLayout.getLayoutParams();
        layoutParams.topMargin = UiUtils.dpToPx(activity, topMargin);
        shimmerFrameLayout.setLayoutParams(layoutParams);
    }

    /**
     * The lambda passed to ifNotHandled dispatches on the event's subtype. Only
     * RevertExperienceLike and ShowAnimation are acted on, and any other subtype is ignored.
     */
    private void consumeEvent(SingleEvent<ExploreContentEvent> event) {
        if (event == null) return;
        event.ifNotHandled(exploreContentEvent -> {
            if (exploreContentEvent instanceof ExploreContentEvent.RevertExperienceLike)
                revertExperienceLike(((ExploreContentEvent.RevertExperienceLike) exploreContentEvent).experienceUuid);
            if (exploreContentEvent instanceof ExploreContentEvent.ShowAnimation) {
                if (exploreHintAnimationInterface != null) {
                    exploreHintAnimationInterface.showAnimation();
                }
            }
        });
    }

    private void initListeners() {
        // Example: with 20 items and the last visible one at position 17, 20 - 17 - 1 = 2, which
        // is below 3, so the next page is requested. The listener fires on every scroll step, so
        // more than one call can arrive while a page is near its end.
        mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page when fewer than 3 items remain below the last visible one
                int visibleItemCount = exploreAdapter.getItemCount() - speedyLinearLayoutManager.findLastVisibleItemPosition() - 1;
                if (visibleItemCount < 3) {
                    onReachEndOfExplore();
                }
            }
        });
        retryView.setOnClickListener(this::onRetryClicked);
        // The landscape retry button reuses the portrait button's handler, so both orientations go
        // through onRetryClicked.
        retryViewLand.setOnClickListener(v -> retryView.performClick());
        addExperienceFab.setOnClickListener(v -> showAddCommentActivity());
    }

    private void initViews(View view) {
        mainRecyclerView = view.findViewById(R.id.mainRecyclerView);
        shimmerLayout = view.findViewById(R.id.shimmerFrameLayout);
        shimmerLayoutLand = view.findViewById(R.id.shimmerFrameLayoutLand);
        errorContainer = view.findViewById(R.id.errorViewContainer);
        errorTextView = view.findViewById(R.id.errorTextView);
        imgErrorAlert = view.findViewById(R.id.imgErrorAlert);
        errorSubtitleTextView = view.findViewById(R.id.errorSubtitleTextView);
        retryView = view.findViewById(R.id.retryView);
        errorContainerLand = view.findViewById(R.id.errorViewContainerLand);
        errorTextViewLand = view.findViewById(R.id.errorTextViewLand);
        errorSubtitleTextViewLand = view.findViewById(R.id.errorSubtitleTextViewLand);
        retryViewLand = view.findViewById(R.id.retryViewLand);
        addExperienceFab = view.findViewById(R.id.addExperienceExtendFab);
        // Reads isOnlyExperiences from the view model, so onCreate must have run first.
        showAddExperienceFab();
        speedyLinearLayoutManager = new SpeedyLinearLayoutManager(activity, RECYCLER_VIEW_SCROLL_SPEED);
        // Nested item prefetch count for RecyclerView; it does not change how many main feed rows
        // are laid out.
        speedyLinearLayoutManager.setInitialPrefetchItemCount(3);
        // With false, child views are not recycled when the RecyclerView detaches from the window.
        speedyLinearLayoutManager.setRecycleChildrenOnDetach(false);

        mainRecyclerView.setLayoutManager(speedyLinearLayoutManager);
        // The adapter must exist before initListeners, because the scroll listener reads its item
        // count. The top-categories lambda defers the view-model call until the adapter invokes
        // it.
        exploreAdapter = new ExploreAdapter(new ExploreListManager(), isDark, this::onItemClickedListener, this::onImageClicked, exploreNextStepInterface::showNextStepExplore, this::onAddExperienceClicked, this::onHtmlDeepLinkClicked, this::onExperienceLikeClicked, this::showExploreDetailsFromTopCategories, () -> exploreContentViewModel.getExploreTopCategories(), this::onVicinityClicked);
        mainRecyclerView.setAdapter(exploreAdapter);
        SingleScrollDirectionEnforcer.enforceSingleScrollDirection(mainRecyclerView);
        updateFabButtonForOrientation();
    }

    /**
     * Putting the flag in the arguments Bundle lets it survive fragment recreation, and onCreate
     * reads it back.
     */
    public static ExploreContentFragment newInstance(boolean onlyExperiences) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ARGUMENT_ONLY_EXPERIENCES, onlyExperiences);
        ExploreContentFragment exploreContentFragment = new ExploreContentFragment();
        exploreContentFragment.setArguments(args);
        return exploreContentFragment;
    }

    /**
     * Does nothing when no add-photo opener is registered on Explore. Otherwise it logs the click
     * with the last loaded map location (or null when there is no request data) and opens the
     * add-photo screen.
     */
    private void onAddExperienceClicked(LoggerItemClickPayload loggerItemClickPayload) {
        if (Explore.addPhotoViewerInterface == null) {
            return;
        }
        ExploreEventLoggerHandler.exploreItemClicked(loggerItemClickPayload, exploreContentViewModel.getExploreRequestDataEntity() == null ? null : exploreContentViewModel.getExploreRequestDataEntity().getLastLoadedMapLocation(), "1");
        Explore.addPhotoViewerInterface.openAddPhotoActivity(getActivity(), "explore/main_page/experience_list/add_experience_btn:add_photo");
    }

    /**
     * Forwards the like to the view model. If the view model later posts RevertExperienceLike,
     * consumeEvent undoes the optimistic change in the adapter.
     */
    private void onExperienceLikeClicked(String experienceUuid, boolean like) {
        exploreContentViewModel.likeExperienceComment(experienceUuid, like);
    }

    /**
     * Navigation and logging both depend on the next-step interface, so without one the click is
     * neither handled nor logged.
     */
    private void onHtmlDeepLinkClicked(String deepLink, LoggerItemClickPayload payload) {
        if (exploreNextStepInterface != null) {
            exploreNextStepInterface.showNextStepExplore(deepLink, "", null);
            ExploreEventLoggerHandler.exploreItemClicked(payload, exploreContentViewModel.getExploreRequestDataEntity() != null ? exploreContentViewModel.getExploreRequestDataEntity().getLastLoadedMapLocation() : null, "1");
        }
    }

    /**
     * The click is always logged first. The photo viewer opens only when there is no infobox and
     * at least one photo URL is valid, and even then only if the tapped photo has a uuid. Any
     * other case goes to onItemClickedListener with a null payload, which logs a second time. That
     * includes a null infobox with no openable photos, where the callback receives null.
     */
    private void onImageClicked(InfoboxDataEntity infoboxDataEntity, List<PhotoViewEntity> photos, int imagePosition, LoggerItemClickPayload loggerItemClickPayload) {
        ExploreEventLoggerHandler.exploreItemClicked(loggerItemClickPayload, exploreContentViewModel.getExploreRequestDataEntity() == null ? null : exploreContentViewModel.getExploreRequestDataEntity().getLastLoadedMapLocation(), "1");
        if (infoboxDataEntity == null && canPhotoViewerOpen(photos)) {
            if (photos.get(imagePosition).getUuid() != null) {
                photoViewerInterface.showPhotoViewer(photos, imagePosition);
            }
        } else
            onItemClickedListener(infoboxDataEntity, null);
    }

    private void onReachEndOfExplore() {
        // An empty list means nothing has loaded yet, so scrolling must not start paging.
        // Otherwise the view model is asked for more with getExplore(true).
        if (exploreAdapter.getCurrentList().isEmpty()) return;
        exploreContentViewModel.getExplore(true);
    }

    private void onRetryClicked(View view) {
        if (exploreRetryInterface != null)
            exploreRetryInterface.retry();
    }

    /**
     * All three coordinates are required, and both the bottom sheet and map interfaces must be
     * set. The sheet is snapped to state 2 with animation before the map is focused.
     */
    private void onVicinityClicked(Double latitude, Double longitude, Float zoom) {
        if (latitude == null || longitude == null || zoom == null)
            return;
        if (bottomSheetInterface != null && mapInterface != null) {
            bottomSheetInterface.snapToState(2, true);
            mapInterface.focus(latitude, longitude, zoom);
        }
    }

    /**
     * Each state is applied in a fixed order: list blocks, error panel, loading shimmer, then top
     * categories. A null block list leaves the current list untouched. The refresh is logged only
     * when the view model reports isRefreshed.
     */
    private void renderState(ExploreContentState exploreContentState) {
        if (exploreContentState.getBlocks() != null) {
            if (exploreContentViewModel.isRefreshed())
                ExploreEventLoggerHandler.exploreRootRefreshed(exploreContentState.getBlocks().size(), exploreContentViewModel.getExploreRequestDataEntity() == null ? null : exploreContentViewModel.getExploreRequestDataEntity().getLastMapLocation(), exploreContentViewModel.getFlightDistanceToLastMapCenterPos());
            if (exploreAdapter == null) return;
            // Submits a new ArrayList so the adapter gets its own list instance rather than the
            // state's.
            exploreAdapter.submitList(new ArrayList<>(exploreContentState.getBlocks()), true, true);
        }
        if (exploreContentState.getShowMainExploreErrorView()) {
            setErrorData(exploreContentState.getError());
            // Whether retry is shown comes only from the error model; both orientation buttons are
            // switched together.
            if (!exploreContentState.getError().isShowTryAgain()) {
                retryView.setVisibility(View.GONE);
                retryViewLand.setVisibility(View.GONE);
            } else {
                retryView.setVisibility(View.VISIBLE);
                retryViewLand.setVisibility(View.VISIBLE);
            }
            setErrorVisibility(View.VISIBLE);
        } else
            setErrorVisibility(View.GONE);
        // The shimmer animation runs on both layouts, even though setLoadingShimmerVisibility
        // shows only one of them.
        if (exploreContentState.getIsLoading()) {
            setLoadingShimmerVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            shimmerLayoutLand.startShimmer();
        } else {
            setLoadingShimmerVisibility(View.GONE);
            shimmerLayout.stopShimmer();
            shimmerLayoutLand.stopShimmer();
        }
        // When top categories are shown, the shimmer moves down 16dp. With no categories it goes
        // back to 0.
        if (exploreContentState.getExploreTopCategories() != null && !exploreContentState.getExploreTopCategories().isEmpty()) {
            exploreAdapter.submitTopCategoriesList(exploreContentState.getExploreTopCategories());
            if (shimmerLayout != null) {
                changeShimmerLayoutTopMargin(shimmerLayout, 16);
                changeShimmerLayoutTopMargin(shimmerLayoutLand, 16);
            }
        } else {
            exploreAdapter.hideTopCategories();
            if (shimmerLayout != null) {
                changeShimmerLayoutTopMargin(shimmerLayout, 0);
                changeShimmerLayoutTopMargin(shimmerLayoutLand, 0);
            }
        }
        // The top-categories error flag only matters when there are no categories. If categories
        // are present they stay visible despite the error.
        if (exploreContentState.getShowTopCategoriesError()) {
            if (exploreContentState.getExploreTopCategories() == null || exploreContentState.getExploreTopCategories().isEmpty()) {
                exploreAdapter.hideTopCategories();
                if (shimmerLayout != null) {
                    changeShimmerLayoutTopMargin(shimmerLayout, 0);
                    changeShimmerLayoutTopMargin(shimmerLayoutLand, 0);
                }
            }
        }
    }

    /**
     * A null uuid is ignored. Otherwise the adapter restores the like state for that experience.
     */
    private void revertExperienceLike(String experienceUuid) {
        if (experienceUuid != null) {
            exploreAdapter.revertExperienceLike(experienceUuid);
        }
    }

    /**
     * Title and subtitle are resource ids and are set on both orientations. An alert icon id of 0,
     * which is never a valid resource id, hides the icon.
     */
    private void setErrorData(ExploreContentErrorModel errorModel) {
        errorTextView.setText(errorModel.getTitleResId());
        errorTextViewLand.setText(errorModel.getTitleResId());
        errorSubtitleTextView.setText(errorModel.getSubtitleResId());
        errorSubtitleTextViewLand.setText(errorModel.getSubtitleResId());
        if (errorModel.getAlertIconResId() != 0) {
            imgErrorAlert.setImageResource(errorModel.getAlertIconResId());
            imgErrorAlert.setVisibility(View.VISIBLE);
        } else
            imgErrorAlert.setVisibility(View.GONE);
    }

    /**
     * Decides by the current orientation. The other orientation's container is always forced to
     * GONE, so at most one error panel is visible.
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
     * Returns without changes when the fragment has no context, because every colour is resolved
     * through the host activity.
     */
    private void setFragmentContentDarkMode(boolean darkMode) {
        if (getContext() == null) return;
        if (darkMode) {
            mainRecyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundDark));
            errorTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(activity, R.color.white1));
            errorTextViewLand.setTextColor(ContextCompat.getColor(activity, R.color.white));
            errorSubtitleTextViewLand.setTextColor(ContextCompat.getColor(activity, R.color.white1));
            addExperienceFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryNightExplore)));
        } else {
            mainRecyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            errorTextView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(activity, R.color.grey80));
            errorTextViewLand.setTextColor(ContextCompat.getColor(activity, R.color.black));
            errorSubtitleTextViewLand.setTextColor(ContextCompat.getColor(activity, R.color.black1));
            addExperienceFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimaryLightExplore)));
        }
    }

    /**
     * Uses the same orientation rule as setErrorVisibility: only the shimmer for the current
     * orientation can be visible.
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

    /**
     * Opens the add-comment screen through the opener registered on Explore, passing a fixed
     * source string.
     */
    private void showAddCommentActivity() {
        Explore.addCommentActivityOpener.open(activity, "experience_tab/add_experience_fab:add_comment");
    }

    /**
     * The add-experience button appears only in the only-experiences mode taken from the fragment
     * arguments.
     */
    private void showAddExperienceFab() {
        if (exploreContentViewModel.isOnlyExperiences()) {
            addExperienceFab.setVisibility(View.VISIBLE);
        } else {
            addExperienceFab.setVisibility(View.GONE);
        }
    }

    /**
     * Navigation and logging both need the next-step interface. The category id is passed in the
     * deep-link position along with the category name as the title.
     */
    private void showExploreDetailsFromTopCategories(ExploreTopCategoryViewEntity topCategoryViewEntity, int clickPosition) {
        if (exploreNextStepInterface != null) {
            exploreNextStepInterface.showNextStepExplore(topCategoryViewEntity.getCategoryId(), topCategoryViewEntity.getName(), null);
            ExploreEventLoggerHandler.exploreTopCategoryClicked(clickPosition, topCategoryViewEntity.getCategoryId(), topCategoryViewEntity.getImage(), exploreContentViewModel.getExploreRequestDataEntity() != null ? exploreContentViewModel.getExploreRequestDataEntity().getLastLoadedMapLocation() : null, "1");
        }
    }

    /**
     * Extended, showing its label, in landscape; shrunk in portrait. It runs on setup and again on
     * every configuration change.
     */
    private void updateFabButtonForOrientation() {
        if (UiUtils.isLandscape(requireActivity()))
            addExperienceFab.extend();
        else
            addExperienceFab.shrink();
    }

    /**
     * True whenever the first completely visible item is not position 0. That includes the case
     * where no item is completely visible and the layout manager returns -1. It is false before
     * the views are set up.
     */
    public boolean canContentScrollVertically() {
        return speedyLinearLayoutManager != null && speedyLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;
    }

    /**
     * Like the other public view-model forwarders below, this does nothing if called before
     * onCreate has built the view model.
     */
    public void cancelRequests() {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.cancelExploreRequests();
        }
    }

    public void changeExploreActivation(boolean active) {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.changeExploreActivation(active);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach so the interface is in place before the fragment continues
        // attaching.
        if (getParentFragment() instanceof ExploreNextStepInterface) {
            exploreNextStepInterface = (ExploreNextStepInterface) getParentFragment();
        }
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The error container to show depends on orientation, so it is re-chosen from the last
        // state. Nothing happens if no state has been posted yet.
        if (exploreContentViewModel.stateLiveData.getValue() != null) {
            setErrorVisibility(exploreContentViewModel.stateLiveData.getValue().getShowMainExploreErrorView() ? View.VISIBLE : View.GONE);
        }
        updateFabButtonForOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Scoped to this fragment, so the view model and its state outlast view recreation. Its
        // factory receives new explore and comment repositories.
        exploreContentViewModel = new ViewModelProvider(this, new ExploreContentViewModelFactory(new ExploreRepositoryImpl(), new CommentRepositoryImpl())).get(ExploreContentViewModel.class);
        if (getArguments() != null) {
            // Missing arguments leave the view model's flag as it is; a missing key reads as
            // false.
            exploreContentViewModel.setOnlyExperiences(getArguments().getBoolean(KEY_ARGUMENT_ONLY_EXPERIENCES, false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_content, container, false);
    }

    public void onDataReset() {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.resetData();
        }
    }

    public void onErrorHappened(String newTitle) {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.titleErrorHappened(newTitle);
        }
    }

    /**
     * The infobox callback is optional, but the click is logged whether or not it is set.
     */
    public void onItemClickedListener(InfoboxDataEntity item, LoggerItemClickPayload loggerItemClickPayload) {
        if (showInfoBoxCallback != null) {
            showInfoBoxCallback.onShowInfoBox(item);
        }
        ExploreEventLoggerHandler.exploreItemClicked(loggerItemClickPayload, exploreContentViewModel.getExploreRequestDataEntity() == null ? null : exploreContentViewModel.getExploreRequestDataEntity().getLastLoadedMapLocation(), "1");
    }

    public void onLoadingStarted() {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.goToLoadingState();
        }
    }

    /**
     * Stores the request data that the click loggers later read their map location from.
     */
    public void onNewExploreRequestDataReceived(ExploreRequestDataEntity exploreRequestDataEntity) {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.setExploreRequestDataEntity(exploreRequestDataEntity);
        }
    }

    /**
     * Starts loading content with getData(false) once the title has loaded.
     */
    public void onTitleLoadedSuccessfully() {
        if (exploreContentViewModel != null) {
            exploreContentViewModel.getData(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
        exploreContentViewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        exploreContentViewModel.eventLiveData.observe(getViewLifecycleOwner(), this::consumeEvent);
    }

    /**
     * Clears the data, switches to loading and scrolls top categories back to the first item.
     * Unlike the forwarders above, it needs both the view model and the adapter to already exist.
     */
    public void resetOnRetry() {
        exploreContentViewModel.resetData();
        exploreContentViewModel.goToLoadingState();
        exploreAdapter.scrollTopCategoriesToPosition(0);
    }

    public void setBottomSheetInterface(ExploreBottomSheetInterface bottomSheetInterface) {
        this.bottomSheetInterface = bottomSheetInterface;
    }

    /**
     * The flag is stored even when the adapter is not built yet, so initViews can use it. The
     * fragment's own views are recoloured right away.
     */
    public void setDarkMode(boolean isDark) {
        this.isDark = isDark;
        if (exploreAdapter != null) {
            exploreAdapter.setDark(isDark);
        }
        setFragmentContentDarkMode(isDark);
    }

    public void setExploreHintAnimationInterface(ExploreHintAnimationInterface exploreHintAnimationInterface) {
        this.exploreHintAnimationInterface = exploreHintAnimationInterface;
    }

    public void setExploreRetryInterface(ExploreRetryInterface exploreRetryInterface) {
        this.exploreRetryInterface = exploreRetryInterface;
    }

    public void setMapInterface(ExploreMapInterface mapInterface) {
        this.mapInterface = mapInterface;
    }

    public void setPhotoViewerInterface(PhotoViewerInterface photoViewerInterface) {
        this.photoViewerInterface = photoViewerInterface;
    }

    public void setShowInfoBoxCallback(ShowInfoBoxCallback showInfoBoxCallback) {
        this.showInfoBoxCallback = showInfoBoxCallback;
    }

    /**
     * Opens the next explore step for a deep link or category id, with a title and an optional log
     * payload.
     */
    public interface ExploreNextStepInterface {
        void showNextStepExplore(String deepLink, String deepLinkTitle, LoggerItemClickPayload payload);
    }

    /**
     * Used by onVicinityClicked to move the bottom sheet before the map is focused.
     */
    public interface ExploreBottomSheetInterface {
        void snapToState(int state, boolean animate);
    }

    /**
     * Centres the map on the given coordinates and zoom when a vicinity item is clicked.
     */
    public interface ExploreMapInterface {
        void focus(Double latitude, Double longitude, Float zoom);
    }

    /**
     * Called when either retry button is pressed.
     */
    public interface ExploreRetryInterface {
        void retry();
    }

    /**
     * Opens the photo viewer at the tapped position in the photo list.
     */
    public interface PhotoViewerInterface {
        void showPhotoViewer(List<PhotoViewEntity> photos, int imagePosition);
    }
    /**
     * Triggered by the ShowAnimation event from the view model.
     */
    public interface ExploreHintAnimationInterface {
        void showAnimation();
    }
}
