/*
 * Shows one level of a nested explore list. onCreate builds the view model and seeds it from the
 * fragment arguments, and its state LiveData drives renderState, which sets the title, loading
 * shimmer, error texts, retry button, list blocks and sort label. A show-more tap or an HTML deep
 * link opens another instance of this fragment one level deeper in a child frame, passing on dark
 * mode and info-box forwarding; only one child at a time is added, under the class-name tag. Back
 * presses go down the chain so the deepest level is removed first, and image taps open a photo
 * viewer dialog.
 */
package org.zenvevex.belrotro.explore.views.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import unnamed.ReportInfo;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.models.ReviewData;
import org.zenvevex.belrotro.photoviewer.views.fragments.PhotoViewerDialogFragment;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.repository.CommentRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.utils.logger.ExploreEventLoggerHandler;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.viewmodels.ExploreDetailsViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExploreDetailsViewModelFactory;
import org.zenvevex.belrotro.explore.views.adapters.ExploreAdapter;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ReviewDataEntity;
import org.zenvevex.belrotro.explore.views.entities.SortOptionViewEntity;
import org.zenvevex.belrotro.explore.views.interfaces.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;
import org.zenvevex.belrotro.explore.views.states.ExploreDetailsState;
import org.zenvevex.belrotro.explore.views.utils.SingleScrollDirectionEnforcer;

/**
 * Acts as its own photo viewer listener, so likers, profile and review taps in any viewer it opens
 * are routed to the interfaces held on Explore.
 */
public class ExploreDetailsFragment extends Fragment implements
        PhotoViewerDialogFragment.LikersClickInterface, PhotoViewerDialogFragment.ProfileClickInterface,
        PhotoViewerDialogFragment.ReviewClickInterface {
    private ImageView backView;
    private ShimmerFrameLayout shimmerLayout;
    private TextView errorTextView;
    private TextView errorSubtitleTextView;
    private TextView titleView;
    private MaterialButton retryView;
    private RecyclerView itemsRecyclerView;
    private ViewGroup errorContainer;
    private ExploreDetailsViewModel viewModel;
    /**
     * May be set before the views exist; setDarkMode stores it and initViews applies it once the
     * views are found.
     */
    private boolean isDark = false;
    private PhotoViewerDialogFragment photoViewer;
    private TextView tvSort;
    private ExploreDetailsSortBottomsheet sortBottomSheet;
    private ConstraintLayout toolbarContainer;
    /**
     * The deeper level currently added into exploreNextLevelFrameLayout, or null;
     * dismissExploreNextLevel and handleBackPress act through this field.
     */
    private ExploreDetailsFragment exploreNextLevelFragment;
    private FrameLayout exploreNextLevelFrameLayout;
    private int levelNumber = -1;
    /**
     * Receives info-box requests from this level and, through the lambda set in onShowMore, from
     * every deeper level.
     */
    private ShowInfoBoxCallback showInfoBoxCallback;

    public ExploreDetailsFragment() {
        super(R.layout.fragment_explore_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider scoped to this fragment returns the existing view model when one is
        // already held, so the factory and its new repositories are only used when none exists
        // yet.
        viewModel = new ViewModelProvider(this, new ExploreDetailsViewModelFactory(
                new ExploreRepositoryImpl(),
                new CommentRepositoryImpl()
        )).get(ExploreDetailsViewModel.class);
        // Runs after the view model exists because the arguments are handed to it.
        initArguments();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Without an activity there is no context to load an animation from, so null keeps the
        // default transition.
        if (getActivity() == null) {
            return null;
        }
        // Entering always fades in and leaving always fades out, whatever transit and nextAnim
        // say.
        return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in) :
                AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
    }

    private void initListeners() {
        backView.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        tvSort.setOnClickListener(this::handleSortClick);
        // Retry clears the view model's state first, then calls fetchBlocks, the same call used
        // for the first load and for loading more.
        retryView.setOnClickListener(view -> {
            viewModel.resetState();
            viewModel.fetchBlocks();
        });

        // The cast relies on the LinearLayoutManager installed in initViews, so initViews must run
        // before this method.
        itemsRecyclerView.addOnScrollListener(new OnReachTheEndListener((LinearLayoutManager) itemsRecyclerView.getLayoutManager(),
                () -> {
                    // handle load more
                    if (itemsRecyclerView.getAdapter() == null) {
                        return;
                    }
                    viewModel.fetchBlocks();
                }));
    }

    private void handleSortClick(View view) {
        // Opens the sheet only when none is currently added and the state has a current sort; a
        // tap while the sheet is showing, or before any state or sort exists, does nothing.
        if ((sortBottomSheet == null || !sortBottomSheet.isAdded()) && viewModel.stateLiveData.getValue() != null && viewModel.stateLiveData.getValue().getCurrentSort() != null) {
            // The sheet gets the sort list and current choice from state, the dark flag, and
            // sortChanged as its selection callback.
            this.sortBottomSheet = new ExploreDetailsSortBottomsheet(viewModel.stateLiveData.getValue().getSortModels(), viewModel.stateLiveData.getValue().getCurrentSort(), isDark, this::sortChanged);
            sortBottomSheet.show(getChildFragmentManager(), null);
        }
    }

    private void initViews(View view) {
        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);
        titleView = view.findViewById(R.id.titleView);
        errorTextView = view.findViewById(R.id.errorTextView);
        errorSubtitleTextView = view.findViewById(R.id.errorSubtitleTextView);
        retryView = view.findViewById(R.id.retryView);
        backView = view.findViewById(R.id.backView);
        shimmerLayout = view.findViewById(R.id.shimmerFrameLayout);
        errorContainer = view.findViewById(R.id.errorViewContainer);
        tvSort = view.findViewById(R.id.tv_sort);
        toolbarContainer = view.findViewById(R.id.toolbarContainer);
        exploreNextLevelFrameLayout = view.findViewById(R.id.exploreNextLevelFrameLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The prefetch count only takes effect when this list sits inside another RecyclerView;
        // children are not recycled when the RecyclerView detaches from its window.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        linearLayoutManager.setRecycleChildrenOnDetach(false);
        itemsRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter calls back into the handlers below; the last three callbacks are empty, so
        // those actions do nothing on this screen.
        itemsRecyclerView.setAdapter(new ExploreAdapter(
                new ExploreListManager(), isDark, this::onItemClicked,
                this::onImageClicked, this::onShowMore,
                this::onAddExperienceClicked,
                this::onHtmlDeepLinkClicked,
                this::onExperienceLikeClicked,
                (aLong, dataEntity) -> {
                },
                () -> {
                },
                (a, b, c) -> {
                }

        ));
        SingleScrollDirectionEnforcer.enforceSingleScrollDirection(itemsRecyclerView);
        // Applies a dark flag that was set before the views existed, now that they are found.
        setDarkMode(isDark);
    }

    private void onExperienceLikeClicked(String uuid, boolean isLiked) {
        viewModel.likeExperienceComment(uuid, isLiked);
    }

    private void onAddExperienceClicked(LoggerItemClickPayload payload) {
        ExploreDetailsState state = viewModel.stateLiveData.getValue();
        if (state != null)
            ExploreEventLoggerHandler.exploreItemClicked(payload, state.getMapLocation(), state.getLevelNumber() + "");

        if (getActivity() != null && Explore.addPhotoViewerInterface != null) {
            // Nothing opens when no add-photo interface is set on Explore; the fixed string goes
            // along as the source of the request.
            Explore.addPhotoViewerInterface.openAddPhotoActivity(getActivity(), "explore/main_page/experience_list/add_experience_btn:add_photo");
        }
    }

    private void onHtmlDeepLinkClicked(String link, LoggerItemClickPayload payload) {
        // A deep link is handled as show more, with the link as the id and an empty title; the
        // null payload stops onShowMore from logging, so the click is logged once, below.
        onShowMore(link, "", null);

        ExploreDetailsState state = viewModel.stateLiveData.getValue();
        if (state != null)
            ExploreEventLoggerHandler.exploreItemClicked(payload, state.getMapLocation(), state.getLevelNumber() + "");
    }

    private void onShowMore(String id, String title, LoggerItemClickPayload payload) {
        // Only one deeper level may exist: if a child under this class's tag is already present,
        // the tap is ignored.
        if (findExploreNextLevel() != null) {
            return;
        }
        ExploreDetailsState state = viewModel.stateLiveData.getValue();
        if (payload != null && state != null) {
            ExploreEventLoggerHandler.exploreItemClicked(payload, state.getMapLocation(), state.getLevelNumber() + "");
        }
        // User location is passed before map location to match newInstance's parameter order, and
        // the level grows by one, e.g. a tap at level 0 opens a child at level 1.
        ExploreDetailsFragment exploreDetailsFragment = newInstance(id, title,
                state.getUserLocation().getLat(),
                state.getUserLocation().getLng(),
                state.getMapLocation().getLat(),
                state.getMapLocation().getLng(),
                state.getZoomLevel(),
                state.getLevelNumber() + 1);
        // The lambda reads this fragment's callback when a request arrives, so a tap at any depth
        // reaches the callback of the level where it was set.
        exploreDetailsFragment.setInfoBoxListener(infoboxDataEntity -> showInfoBoxCallback.onShowInfoBox(infoboxDataEntity));
        this.exploreNextLevelFragment = exploreDetailsFragment;
        // The child has no view yet, so setDarkMode only stores the flag and the child's initViews
        // applies it.
        this.exploreNextLevelFragment.setDarkMode(isDark);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // findExploreNextLevel looks the child up by this tag; the commit runs later, so the child
        // cannot be found until the transaction has executed.
        fragmentTransaction.add(exploreNextLevelFrameLayout.getId(), this.exploreNextLevelFragment, ExploreDetailsFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    public void onImageClicked(InfoboxDataEntity infoboxDataEntity, List<PhotoViewEntity> imageUrls, int activePhotoPosition, LoggerItemClickPayload payload) {
        ExploreDetailsState state = viewModel.stateLiveData.getValue();
        if (state != null)
            ExploreEventLoggerHandler.exploreItemClicked(payload, state.getMapLocation(), state.getLevelNumber() + "");

        // When no photo has a valid URL the tap falls back to an item click, which also logs the
        // click and shows the info box.
        if (!canPhotoViewerOpen(imageUrls)) {
            onItemClicked(infoboxDataEntity, payload);
            return;
        }
        // The viewer opens only if the position is within the list and that photo has a uuid,
        // since showPhotoViewer picks its starting photo by uuid.
        if (getContext() != null && imageUrls.size() > activePhotoPosition && imageUrls.get(activePhotoPosition).getUuid() != null) {
            showPhotoViewer(imageUrls, activePhotoPosition);
        }
    }

    /**
     * Returns true at the first entry with a valid URL; a null list, an empty list or one with no
     * valid URL gives false.
     */
    private boolean canPhotoViewerOpen(List<PhotoViewEntity> imageUrls) {
        if (imageUrls == null)
            return false;
        for (PhotoViewEntity url : imageUrls) {
            if (url.getUrl() != null && URLUtil.isValidUrl(url.getUrl()))
                return true;
        }
        return false;
    }

    public void onItemClicked(InfoboxDataEntity infoboxDataEntity, LoggerItemClickPayload payload) {
        ExploreDetailsState state = viewModel.stateLiveData.getValue();
        if (state != null)
            ExploreEventLoggerHandler.exploreItemClicked(payload, state.getMapLocation(), state.getLevelNumber() + "");

        // Without a registered callback the click is only logged.
        if (showInfoBoxCallback != null) {
            showInfoBoxCallback.onShowInfoBox(infoboxDataEntity);
        }
    }

    /**
     * Missing keys fall back to an empty id and title, zoom 10 and level -1; missing coordinates
     * read as 0.0, the Bundle default.
     */
    private void initArguments() {
        if (getArguments() != null) {
            // The first Location is built from map_x/map_y and the second from user_x/user_y, the
            // keys newInstance writes.
            viewModel.importArguments(getArguments().getString("id", ""),
                    getArguments().getString("title", ""),
                    new Location(getArguments().getDouble("map_x"), getArguments().getDouble("map_y")),
                    new Location(getArguments().getDouble("user_x"), getArguments().getDouble("user_y")),
                    getArguments().getFloat("zoom", 10f),
                    getArguments().getInt("level", -1));
        }
    }

    /**
     * Puts every value into the arguments so they come back if the fragment is recreated;
     * initArguments reads them in onCreate.
     */
    public static ExploreDetailsFragment newInstance(String id, String title, double userX, double userY, double mapX, double mapY, float zoom, int levelNumber) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putDouble("user_x", userX);
        args.putDouble("user_y", userY);
        args.putDouble("map_x", mapX);
        args.putDouble("map_y", mapY);
        args.putFloat("zoom", zoom);
        args.putInt("level", levelNumber);
        ExploreDetailsFragment exploreDetailsFragment = new ExploreDetailsFragment();
        exploreDetailsFragment.setArguments(args);
        return exploreDetailsFragment;
    }

    private void renderState(ExploreDetailsState state) {
        if (state == null) {
            return;
        }
        // A null title clears the view so the text of an earlier state is not left shown.
        if (state.getListTitle() != null) {
            titleView.setText(state.getListTitle());
        } else {
            titleView.setText("");
        }
        if (state.getShowLoadingText() != null) {
            // The single event is applied once, so re-rendering the same state does not reapply
            // it. A null text resource hides the view, and a text shows it again.
            state.getShowLoadingText().ifNotHandled(integer -> {
                if (integer == null) {
                    errorTextView.setVisibility(View.INVISIBLE);
                } else {
                    errorTextView.setText(integer);
                    errorTextView.setVisibility(View.VISIBLE);
                }
            });
        }
        // The subtitle follows the same single-event rule as the loading text.
        if (state.getShowLoadingSubtext() != null) {
            state.getShowLoadingSubtext().ifNotHandled(integer -> {
                if (integer == null) {
                    errorSubtitleTextView.setVisibility(View.INVISIBLE);
                } else {
                    errorSubtitleTextView.setText(integer);
                    errorSubtitleTextView.setVisibility(View.VISIBLE);
                }
            });
        }
        // The shimmer also changes only on an unhandled event; INVISIBLE keeps its layout space.
        if (state.getShowLoadingAnimation() != null) {
            state.getShowLoadingAnimation()
                    .ifNotHandled(aBoolean -> shimmerLayout.setVisibility(
                            aBoolean ? View.VISIBLE : View.INVISIBLE
                    ));
        }
        //initial error states
        errorContainer.setVisibility(state.getShowErrorView() ? View.VISIBLE : View.INVISIBLE);
        // Unlike the single events above, the error container and retry button follow the state on
        // every render.
        retryView.setVisibility(state.getShowRetryButton() ? View.VISIBLE : View.INVISIBLE);
        // items
        if (state.getBlocks() != null && itemsRecyclerView.getAdapter() != null) {
            ((ExploreAdapter) itemsRecyclerView.getAdapter()).submitList(state.getBlocks(), true, false);
        }
        // The sort label is set up only once sort options have arrived.
        if (state.getSortModels() != null) {
            sortTypesFetched(state.getSortModels());
        }
    }

    private void sortChanged(SortOptionViewEntity sortOptionViewEntity) {
        // The label changes even when the choice matches, but the comparison is by reference, so
        // only the very object held as the current sort skips the update.
        tvSort.setText(sortOptionViewEntity.getTitle());
        if (viewModel.stateLiveData.getValue() == null || sortOptionViewEntity == viewModel.stateLiveData.getValue().getCurrentSort()) {
            return;
        }
        // The new sort goes to the view model first; the log then reads list id and title from
        // state, or UNKNOWN when there is no state.
        viewModel.setSortType(sortOptionViewEntity);
        ExploreEventLoggerHandler.exploreDetailsSortChanged(sortOptionViewEntity.getSlug(), viewModel.stateLiveData.getValue() != null ? viewModel.stateLiveData.getValue().getListId() : "UNKNOWN", viewModel.stateLiveData.getValue() != null ? viewModel.stateLiveData.getValue().getListTitle() : "UNKNOWN");
    }

    private void sortTypesFetched(List<SortOptionViewEntity> sortModels) {
        if (sortModels == null || sortModels.isEmpty()) {
            return;
        }
        // Expects a current sort whenever sort options exist; the label shows that sort's title,
        // not the first option's.
        tvSort.setText(viewModel.stateLiveData.getValue().getCurrentSort().getTitle());
        tvSort.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added again with the next view; the first fetch is asked for only after they are
        // registered.
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        viewModel.revertExperienceLikeLiveData.observe(getViewLifecycleOwner(), this::revertExperienceLike);
        viewModel.fetchBlocks();

    }

    private void revertExperienceLike(SingleEvent<String> uuidSingleEvent) {
        // Each undo is applied at most once, so an event delivered again to a new observer does
        // nothing.
        if (uuidSingleEvent == null)
            return;
        uuidSingleEvent.ifNotHandled((uuid) -> {
            if (uuid != null) {
                if (itemsRecyclerView.getAdapter() != null) {
                    ((ExploreAdapter) itemsRecyclerView.getAdapter()).revertExperienceLike(uuid);
                }
            }
        });
    }

    @Override
    public void onLikersClicked(String reviewId) {
        Explore.photoLikersViewer.openPhotoLikers(reviewId);
    }

    @Override
    public void onProfileClicked(long userId) {
        Explore.profileViewerInterface.openProfileActivity(userId, "photo_viewer");
    }

    private void showPhotoViewer(List<PhotoViewEntity> photoUrls, int startingPosition) {
        // Guards the get below; onImageClicked checks only the upper bound.
        if (startingPosition < 0 || startingPosition >= photoUrls.size()) {
            return;
        }
        // All of the item's photos are handed over at once, so there is no further page to ask
        // for when the viewer nears the end, and a removed photo needs no reload here.
        photoViewer = new PhotoViewerDialogFragment(this, this, () -> { }, this, () -> { }, false);
        // Null entries are skipped, so the viewer can hold fewer photos than photoUrls. The start
        // is passed as a uuid rather than an index, so it still finds the right photo.
        for (int i = 0; i < photoUrls.size(); i++) {
            PhotoViewEntity photo = photoUrls.get(i);
            if (photo != null) {
                photoViewer.addPhoto(new Photo(photo.getUuid(), photo.getUrl(), null));
            }
        }
        photoViewer.showPhotoById(photoUrls.get(startingPosition).getUuid());
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        photoViewer.show(getChildFragmentManager(), PhotoViewerDialogFragment.class.getSimpleName());
    }

    @Override
    public void onReviewClicked(ReviewData review) {
        // The viewer knows only the review's uuid; it goes out as the review's id.
        ReportInfo reviewDataEntity = new ReportInfo(review.getUuid(), null, null, null, null, null, null, null);
        Explore.reviewActivityViewerInterface.openReviewActivity(ReviewDataEntity.fromPhotoViewerDataEntity(reviewDataEntity));
    }

    /**
     * Before the fragment is attached only the flag is stored; initViews calls this again once the
     * views exist.
     */
    public void setDarkMode(boolean isDarkMode) {
        this.isDark = isDarkMode;
        if (getContext() == null) {
            return;
        }
        if (itemsRecyclerView.getAdapter() != null) {
            ((ExploreAdapter) itemsRecyclerView.getAdapter()).setDark(isDarkMode);
        }
        // Dark uses the dark background with white text and the light sort icon; light uses white
        // with black and grey text and the regular sort icon.
        if (isDark) {
            itemsRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundDark));
            toolbarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundDark));
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            backView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            errorTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white1));
            tvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.white1));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_ic_sort_light), null, null, null);
        } else {
            itemsRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            toolbarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.grey6));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_ic_sort), null, null, null);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            backView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
            errorTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black1));
        }
    }

    public void setInfoBoxListener(ShowInfoBoxCallback showInfoBoxCallback) {
        this.showInfoBoxCallback = showInfoBoxCallback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the start with the value 2; onPause reports the finish with the same value.
        ExploreEventLoggerHandler.exploreFragmentStarted(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the arguments and adds the current sort slug and block count, using UNKNOWN and
        // -1 when there is no state.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("sortSlug", viewModel.stateLiveData.getValue() != null && viewModel.stateLiveData.getValue().getCurrentSort() != null ? viewModel.stateLiveData.getValue().getCurrentSort().getSlug() : "UNKNOWN");
        bundle.putString("size", String.valueOf(viewModel.stateLiveData.getValue() != null ? viewModel.stateLiveData.getValue().getBlocks().size() : -1));
        ExploreEventLoggerHandler.exploreFragmentFinished(bundle, 2);
    }

    @Override
    public void onDestroy() {
        // Clears the callback so this fragment no longer holds the host's listener once destroyed.
        showInfoBoxCallback = null;
        super.onDestroy();
    }

    public void dismissExploreNextLevel() {
        // Removes only a child that is still added, then clears the field so handleBackPress stops
        // forwarding to it.
        if (exploreNextLevelFragment != null && exploreNextLevelFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(exploreNextLevelFragment);
            fragmentTransaction.commit();
            exploreNextLevelFragment = null;
        }
    }

    public ExploreDetailsFragment findExploreNextLevel() {
        // Looks the child up by the tag from onShowMore rather than the field, so it also finds a
        // child the fragment manager restored.
        Fragment f = getChildFragmentManager().findFragmentByTag(ExploreDetailsFragment.class.getSimpleName());
        if (f == null) {
            return null;
        }
        // A fragment of another type under the same tag counts as no next level.
        if (!(f instanceof ExploreDetailsFragment)) {
            return null;
        }
        return (ExploreDetailsFragment) f;
    }

    /**
     * Back is consumed while a deeper level exists: each level forwards it down, and the level
     * just above the deepest removes its child, e.g. with levels 0, 1 and 2, level 2 returns
     * false, level 1 removes it, and levels 1 and 0 return true. With no child it returns false so
     * the caller handles back.
     */
    public boolean handleBackPress() {
        if (exploreNextLevelFragment != null) {
            if (!exploreNextLevelFragment.handleBackPress()) {
                dismissExploreNextLevel();
            }
            return true;
        }
        return false;
    }
}
