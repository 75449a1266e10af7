/*
 * Shows a player's comments as a paged list, with a loading shimmer, empty and error layouts, and
 * a photo viewer over the comments' photos. CommentsViewModel publishes CommentsState, and
 * onCommentsLoaded turns each state into adapter contents, photo-viewer items and view
 * visibilities. Scrolling near the end of the list and the photo viewer both ask the view model
 * for the next page. A null player id selects the own-comments empty state and the add-comment
 * hint. onViewCreated wires everything in a fixed order: views, view model, arguments, listeners,
 * then the first load.
 */
package org.zenvevex.profile.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import res.Ids;
import res.Drawables;
import res.Layouts;
import res.Strings;

import org.zenvevex.belrotro.photoviewer.models.ReviewData;

import org.zenvevex.belrotro.photoviewer.views.fragments.PhotoViewerDialogFragment;

import org.zenvevex.profile.repository.CommentsDataSource;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

import org.zenvevex.profile.viewmodel.CommentsViewModel;
import org.zenvevex.profile.viewmodel.ViewModelFactory;

import org.zenvevex.profile.views.adapters.CommentsAdapter;

import org.zenvevex.profile.model.CommentPhoto;
import org.zenvevex.profile.model.ProfileCommentItem;
import unnamed.AppHost;
import unnamed.ReviewMapper;
import unnamed.SpotlightModel;

import org.zenvevex.profile.views.states.CommentsState;

public class CommentsTabFragment extends Fragment {

    /**
     * Set in onCreate from getActivity(); used as the context for the layout manager, strings and
     * launched screens.
     */
    public AppCompatActivity hostActivity;

    /**
     * Created in observeViewModel, so it is null until onViewCreated has run.
     */
    public CommentsViewModel viewModel;
    public CommentsAdapter commentsAdapter;

    /**
     * Shared with the scroll listener, which uses it to count the items left and to tell whether
     * the list is at its top.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Both launchers are registered in onCreate, before the fragment starts, as the Activity
     * Result API requires. Any return through commentLauncher reloads the list; a return through
     * reviewLauncher reloads only on result code 5.
     */
    public ActivityResultLauncher<Intent> commentLauncher;
    public ActivityResultLauncher<Intent> reviewLauncher;

    /**
     * Set only by newInstance and not stored in the arguments, so it is null after the system
     * recreates the fragment; each use checks for null.
     */
    public AppbarInterface appbar;
    /**
     * Created lazily by getBackPressedCallback and disabled at first; the scroll listener enables
     * it only while the first item is not fully visible.
     */
    public OnBackPressedCallback backPressedCallback;

    /**
     * One dialog instance for the fragment's lifetime; photos from each comments state are added
     * to it.
     */
    public PhotoViewerDialogFragment photoViewerDialog;

    public NestedScrollView errorLayout;
    public TextView errorTitle, errorMessage, retryButton;
    public NestedScrollView emptyLayout;
    public ImageView emptyStateImage;
    public TextView emptyTitle, emptyMessage;
    public ConstraintLayout emptyStateLayout;
    public ShimmerFrameLayout loadingShimmer;
    public RecyclerView commentsList;

    /**
     * playerId must be non-null because putLong unboxes it. A caller passes -1 to select
     * own-comments mode, since initArguments maps -1 back to null.
     */
    public static CommentsTabFragment newInstance(Long playerId, String avatarUrl, String badgeUrl, AppbarInterface appbar) {
        Bundle bundle = new Bundle();

        bundle.putLong("playerId", playerId);
        bundle.putString("avatarUrl", avatarUrl);
        bundle.putString("badgeUrl", badgeUrl);

        CommentsTabFragment fragment = new CommentsTabFragment();
        fragment.setArguments(bundle);
        // appbar lives only in this field, not in the bundle.
        fragment.appbar = appbar;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.fragmentCommentsTab, container, false);
    }

    /**
     * observeViewModel must run before initArguments and initListeners because it creates
     * viewModel, which both of them use. Arguments are applied before the first loadMore, so the
     * player id and avatar are already in the view model when the first page is requested.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        observeViewModel();
        initArguments();
        initListeners();

        // Requests the first page; later pages are requested by the scroll listener and the photo
        // viewer.
        viewModel.loadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be an AppCompatActivity, or this cast throws a ClassCastException.
        hostActivity = (AppCompatActivity) getActivity();

        commentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCommentResult);

        reviewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onReviewResult);
    }

    public final void initViews(View view) {
        errorLayout = view.findViewById(Ids.errorLayout);
        errorTitle = view.findViewById(Ids.errorTitle);
        errorMessage = view.findViewById(Ids.errorMessage);

        retryButton = view.findViewById(Ids.retryButton);

        emptyLayout = view.findViewById(Ids.emptyLayout);
        emptyStateImage = view.findViewById(Ids.emptyImage);
        emptyTitle = view.findViewById(Ids.emptyTitle);
        emptyMessage = view.findViewById(Ids.emptyMessage);
        emptyStateLayout = view.findViewById(Ids.addCommentLayout);

        loadingShimmer = view.findViewById(Ids.loadingShimmer);

        commentsList = view.findViewById(Ids.commentsList);

        commentsList.setNestedScrollingEnabled(true);
        // hostActivity is set in onCreate, which runs before onViewCreated, so it is already
        // available here.
        layoutManager = new LinearLayoutManager(hostActivity);
        commentsList.setLayoutManager(layoutManager);

        // Adapter callbacks, in constructor order: location, like, open review, item click, photo,
        // scroll to top, and add comment from the top button with its own source tag.
        commentsAdapter = new CommentsAdapter(this::openLocationInfobox,
                this::setLikeState,
                this::openReviewAt,
                this::onReviewItemClicked,
                this::openPhotoViewer,
                this::scrollToTop,
                () -> openAddCommentScreen("profile/review_tab/top_btn:add_comment"));
        commentsList.setAdapter(commentsAdapter);

        // The dialog can page and reload this fragment's comments and open the likers screen; its
        // user-id callback does nothing here, and the final false is passed through as given.
        photoViewerDialog = new PhotoViewerDialogFragment(
                this::onUserIdChanged,
                this::openReviewForItem,
                this::loadMoreComments,
                playerId -> openLikersScreen(playerId),
                this::reloadCommentsList,
                false);
    }

    public final void initListeners() {
        retryButton.setOnClickListener(this::onRetryClicked);
        emptyStateLayout.setOnClickListener(this::onAddCommentEmptyClicked);

        commentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fetch the next page when fewer than three items are left below the visible ones
                int lastPositionLeft =
                        commentsAdapter.getItemCount() -
                                layoutManager.findLastVisibleItemPosition() - 1;

                // With 20 items and last visible position 17, 20 - 17 - 1 = 2 items remain, so the
                // next page is requested. With no visible item the position is -1, so 0 items give
                // 0 - (-1) - 1 = 0, which also loads. This check runs on every scroll callback
                // inside that zone.
                if (lastPositionLeft < 3) {
                    loadMoreComments();
                }

                // Back is intercepted only while the first item is not fully visible; a result of
                // -1, meaning no item is fully visible, also enables it.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    getBackPressedCallback().setEnabled(true);
                } else {
                    getBackPressedCallback().setEnabled(false);
                }
            }
        });

        // Registered against the view lifecycle owner, so the dispatcher drops the callback when
        // the view is destroyed.
        hostActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                getBackPressedCallback());
    }

    public final void initArguments() {
        // Without arguments, nothing is set on the view model.
        if (getArguments() == null)
            return;

        // -1 is the no-player sentinel. getLong returns it both when the key is missing and when
        // -1 was stored, and it becomes null, the own-comments mode checked by canShowEmptyHint
        // and the empty state.
        if (getArguments().getLong("playerId", -1) == -1) {
            viewModel.setPlayerId(null);
        } else {
            viewModel.setPlayerId(getArguments().getLong("playerId", -1));
        }

        String avatarUrl = getArguments().getString("avatarUrl", null);
        String badgeUrl = getArguments().getString("badgeUrl", null);
        viewModel.setAvatarAndBadge(avatarUrl, badgeUrl);
    }

    public final void observeViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same CommentsViewModel across
        // configuration changes; the factory and its CommentsDataSource are used only when none
        // exists yet.
        viewModel = new ViewModelProvider(
                this,
                new ViewModelFactory(new CommentsDataSource())
        ).get(CommentsViewModel.class);

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again for a new view.
        viewModel.commentsState.observe(getViewLifecycleOwner(), this::onCommentsLoaded);

        viewModel.filterEvent.observe(getViewLifecycleOwner(), this::observeFilterText);
    }

    private void onRetryClicked(View view) {
        retry();
    }

    public final void retry() {
        viewModel.reload();
    }

    private void onAddCommentEmptyClicked(View view) {
        openAddCommentScreen("profile/review_tab/empty_list_btn:add_comment");
    }

    /**
     * Any return from the add-comment screen reloads the list, whatever the result code.
     */
    private void onCommentResult(ActivityResult result) {
        viewModel.reload();
    }

    private void onReviewResult(ActivityResult result) {
        // Only result code 5 from the review screen reloads the list; any other code leaves it
        // unchanged.
        if (result.getResultCode() == 5) {
            viewModel.reload();
        }
    }

    public final void updatePhotoViewerItems(List<ProfileCommentItem> comments) {
        // A null list empties the viewer and skips the refresh.
        if (comments == null) {
            photoViewerDialog.clearPhotos();
            return;
        }

        // Photos are added in comment order, skipping comments that have no photo list, and
        // refreshPhotoList runs once after all of them are added.
        for (ProfileCommentItem comment : comments) {
            if (comment.getPhotos() == null)
                continue;

            for (CommentPhoto photo : comment.getPhotos()) {
                photoViewerDialog.addPhoto(photo.getPhoto());
            }
        }

        photoViewerDialog.refreshPhotoList();
    }

    /**
     * isLoading must be non-null because it is unboxed.
     */
    private void updateLoadingState(CommentsState state, Boolean isLoading) {
        if (isLoading) {
            // The shimmer replaces the list only when a load starts with no comments; loading a
            // further page keeps the list visible. When loading ends, the shimmer is hidden and
            // the list's visibility is left to onCommentsLoaded.
            if (state.getComments().isEmpty()) {
                commentsList.setVisibility(View.GONE);
                loadingShimmer.setVisibility(View.VISIBLE);
                loadingShimmer.startShimmer();
            }
        } else {
            loadingShimmer.setVisibility(View.GONE);
        }
    }

    /**
     * True only in own-comments mode (null player id) with at least one comment; the value becomes
     * the adapter's last submit flag.
     */
    public final boolean canShowEmptyHint(CommentsState state) {
        return viewModel.getPlayerId() == null &&
                state.getComments() != null &&
                !state.getComments().isEmpty();
    }

    public final OnBackPressedCallback getBackPressedCallback() {
        // Built once and returned as the same instance afterwards, so the scroll listener toggles
        // the very callback registered with the dispatcher.
        if (backPressedCallback == null) {
            backPressedCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    // Same steps as scrollToTop: expand the app bar if one was given, then scroll
                    // to the first item.
                    if (appbar != null) {
                        appbar.expand();
                    }
                    commentsList.smoothScrollToPosition(0);
                }
            };
        }

        return backPressedCallback;
    }

    public final void observeFilterText(SingleEvent<String> filterEvent) {
        if (filterEvent == null)
            return;

        // LiveData hands its latest value to each new observer, so the query is applied through
        // SingleEvent.ifNotHandled rather than directly.
        filterEvent.ifNotHandled(this::applyTextFilter);
    }

    private void applyTextFilter(String query) {
        commentsAdapter.filter(query);
    }

    /*CALLBACKS*/
    public final void onUserIdChanged(long playerId) {
    }

    /**
     * Called from the photo viewer. It opens the review with photo adding turned off and uses
     * reviewLauncher, so the list reloads only on result code 5.
     */
    public final void openReviewForItem(ReviewData review) {
        openReviewActivity(
                ReviewMapper.fromReview(review),
                false,
                reviewLauncher);
    }

    /**
     * AppHost's review handler takes the review as a spotlight whose identifier is the review's
     * uuid.
     */
    private void openReviewActivity(ReviewMapper info, boolean allowPhotoAdd, ActivityResultLauncher<Intent> launcher) {
        // Only the uuid is filled; the other seven SpotlightModel arguments are null.
        AppHost.shareHandler.share(new SpotlightModel(info.getUuid(), null, null, null, null, null, null, null),
                allowPhotoAdd, launcher);
    }

    public final void openLikersScreen(String reviewId) {
        AppHost.intHandler.handle(reviewId, 1);
    }

    /**
     * Each add-comment entry point passes its own source tag; the result arrives at
     * onCommentResult, which reloads the list.
     */
    public final void openAddCommentScreen(String source) {
        AppHost.simpleLauncher.launch(hostActivity, source, commentLauncher);
    }

    public final void loadMoreComments() {
        viewModel.loadMore();
    }

    public final void reloadCommentsList() {
        viewModel.reload();
    }

    /**
     * The app bar is expanded first, so the top of the list is not left under a collapsed bar.
     */
    public final void scrollToTop() {
        if (appbar != null) {
            appbar.expand();
        }
        commentsList.smoothScrollToPosition(0);
    }

    public final void openReviewAt(int position) {
        // Positions past the end return without opening anything: with 3 items, position 3 gives 3
        // < 4.
        if (commentsAdapter.getCurrentList().size() < position + 1)
            return;

        // A review opened directly from a list item does not allow adding photos.
        openReviewActivity(
                ReviewMapper.fromComment(commentsAdapter.getCurrentList().get(position)),
                false,
                reviewLauncher);
    }

    public final void onReviewItemClicked(int position, Integer clickType) {
        if (commentsAdapter.getCurrentList().size() < position + 1)
            return;

        // A null or 0 click type opens the review with photo adding allowed. Any other type sets
        // the comment's replies-id flag to false, or does nothing when that id is null.
        if (clickType == null || clickType == 0) {
            openReviewActivity(
                    ReviewMapper.fromComment(commentsAdapter.getCurrentList().get(position)),
                    true,
                    reviewLauncher);

        } else {
            if (commentsAdapter.getCurrentList().get(position).getRepliesId() != null) {
                AppHost.flagHandler.setFlag(
                        commentsAdapter.getCurrentList().get(position).getRepliesId(),
                        false);
            }
        }
    }

    public final void setLikeState(String reviewId, boolean liked) {
        viewModel.updateLikeState(reviewId, liked);
    }

    public final void openPhotoViewer(String photoUuid) {
        // Showing a DialogFragment that is already added throws an IllegalStateException, so a
        // second tap is ignored while the dialog is up.
        if (photoViewerDialog.isAdded()) {
            return;
        }

        // The target photo is chosen before show, so the dialog opens on it.
        photoViewerDialog.showPhotoById(photoUuid);

        photoViewerDialog.show(getChildFragmentManager(),
                PhotoViewerDialogFragment.class.getSimpleName());
    }

    public final void openLocationInfobox(String locName, String locAddress, Double locLat,
                                    Double locLng) {
        // All four values are required; any null argument returns without opening the picker.
        if (locName == null) {
            return;
        }

        if (locAddress == null) {
            return;
        }

        if (locLat == null) {
            return;
        }

        if (locLng == null) {
            return;
        }

        AppHost.locationPicker.show(
                hostActivity,
                locLat,
                locLng,
                locAddress,
                locName);
    }

    public final void onCommentsLoaded(CommentsState reviewsState) {
        // Null states are ignored; past this point getComments must be non-null, because isEmpty
        // is called on it below.
        if (reviewsState == null)
            return;

        // The adapter receives the whole list each time, with the hint flag from canShowEmptyHint;
        // the two true flags are passed as given.
        commentsAdapter.submitComments(
                reviewsState.getComments(), true, true, canShowEmptyHint(reviewsState));

        updatePhotoViewerItems(reviewsState.getComments());

        // change visibilities for the lists
        if (!reviewsState.getComments().isEmpty()) {
            // Any comment at all hides the empty layout, whatever isComplete says.
            commentsList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // An empty list that is not complete changes no visibility, for example while the
            // first page is still loading.
            if (reviewsState.isComplete()) {
                commentsList.setVisibility(View.GONE);
                // Own-comments mode shows the add-comment button with the own-comments image and
                // title. Another player's empty list hides that button and clears the message.
                if (viewModel.getPlayerId() == null) {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    emptyStateImage.setImageResource(Drawables.emptyOwnComments);
                    emptyTitle.setText(hostActivity.getString(Strings.emptyOwnCommentsTitle));
                    emptyMessage.setText(hostActivity.getString(Strings.noComments));
                } else {
                    emptyStateLayout.setVisibility(View.GONE);
                    emptyStateImage.setImageResource(Drawables.emptyComments);
                    emptyTitle.setText(hostActivity.getString(Strings.noComments));
                    emptyMessage.setText("");
                }
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // The loading state may be absent; when present, it reaches updateLoadingState through
        // ifNotHandled.
        if (reviewsState.getLoadingState() != null) {
            reviewsState.getLoadingState().ifNotHandled(isLoading -> updateLoadingState(reviewsState, isLoading));
        }

        // Only the exact string "no_error" hides the error layout; every other code shows the same
        // generic title and message. A null code makes the string switch throw a
        // NullPointerException.
        switch (reviewsState.getErrorCode()) {
            case "no_error":
                errorLayout.setVisibility(View.GONE);
                break;

            default:
                errorTitle.setText(hostActivity.getString(Strings.errorTitle));
                errorMessage.setText(hostActivity.getString(Strings.errorMessage));

                errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Passed in through newInstance; expand is called before the list scrolls back to its first
     * item.
     */
    public interface AppbarInterface {
        void expand();
    }

}
