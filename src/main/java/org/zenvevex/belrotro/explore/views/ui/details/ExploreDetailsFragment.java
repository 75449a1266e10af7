/*
 * Shows one explore category as a full-screen dialog: an Epoxy list of its items that pages in
 * more items as the user scrolls, with an optional sort picker. onCreate reads the arguments from
 * newInstance, builds the two coordinates, creates the view model and asks for the first items
 * with no sort. onViewCreated builds the controller, hooks the scroll-to-end listener to loadMore
 * and observes the view model, whose state renderState applies to the views. Item clicks open the
 * photo viewer, call the host's comment listener, send like requests, hand the item to the info
 * box callback or launch an ACTION_VIEW intent. While an info box is open the dialog stays hidden
 * until showView is called.
 */
package org.zenvevex.belrotro.explore.views.ui.details;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.entity.requests.CategoryRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.Coordinate;
import org.zenvevex.belrotro.explore.models.entity.responses.CategorySortResponseModel;
import org.zenvevex.belrotro.explore.models.repository.CommentRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.LogRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.utils.events.SingleEventCallback;
import org.zenvevex.belrotro.explore.viewmodels.ExploreDetailsViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExploreDetailsViewModelFactory;
import org.zenvevex.belrotro.explore.views.entities.CommentLikeViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.views.states.ExploreDetailsState;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.DialogDismissCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.views.ui.details.photo.ExplorePhotoViewerDialog;
import org.zenvevex.belrotro.explore.views.ui.details.sort.ExploreDetailsSortBottomsheet;
import org.zenvevex.belrotro.explore.views.ui.main.ExploreFragment;
import org.zenvevex.belrotro.explore.views.utils.NumItemsInGridRow;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

/**
 * Implements ExploreCallback so that the rows built by ExploreDetailsController report clicks back
 * here; the fragment passes itself to the controller in onViewCreated.
 */
public class ExploreDetailsFragment extends DialogFragment implements ExploreCallback {

    /**
     * Read from the "id" argument; it goes into every CategoryRequestModel, is handed to the
     * controller and is logged with info-box clicks.
     */
    private String categoryId;
    private String categoryTitle;
    /**
     * Raw argument values; they are only used in onCreate to build userCoordinate and
     * mapCoordinate.
     */
    private double userX;
    private double userY;
    private double mapX;
    private double mapY;
    private int categoryPosition;
    private ExploreDetailsViewModel viewModel;
    private ExploreDetailsController controller;
    /**
     * Built once in onCreate and reused unchanged by the first load, by paging and by retries.
     */
    private Coordinate userCoordinate;
    private Coordinate mapCoordinate;

    private EpoxyRecyclerView epoxyRecyclerView;
    private TextView titleView;
    private TextView errorTextView;
    private TextView errorSubtitleTextView;
    private MaterialButton retryView;
    private ImageView backView;
    private DialogDismissCallback dismissCallback;
    private ShimmerFrameLayout shimmerLayout;
    private ViewGroup errorContainer;
    private TextView tvSort;
    private ShowInfoBoxCallback showInfoBoxCallback;
    /**
     * Kept so that a call to setDarkMode made before the view exists is applied again in
     * onViewCreated; it is also passed to the sort bottom sheet.
     */
    private boolean isDark = false;
    /**
     * Set when an info-box action fires. While it is true, onResume hides the dialog; showView
     * clears it.
     */
    private boolean isInInfobox = false;
    /**
     * Kept so that handleSortClick can refuse to open a second sheet while one is still added.
     */
    private ExploreDetailsSortBottomsheet sortBottomSheet;
    private ConstraintLayout toolbarContainer;


    /**
     * Passing the layout here lets super.onCreateView inflate it.
     */
    public ExploreDetailsFragment() {
        super(R.layout.fragment_explore_details);
    }


    /**
     * A null resource id hides the text as INVISIBLE, which keeps its space in the layout. Any
     * other id sets the text and shows it.
     */
    private void setErrorText(Integer errorResId) {
        if (errorResId == null) {
            errorTextView.setVisibility(View.INVISIBLE);
        } else {
            errorTextView.setText(errorResId);
            errorTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setErrorSubtitle(Integer errorResId) {
        if (errorResId == null) {
            errorSubtitleTextView.setVisibility(View.INVISIBLE);
        } else {
            errorSubtitleTextView.setText(errorResId);
            errorSubtitleTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setShimmerVisible(Boolean isVisible) {
        shimmerLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setErrorContainerVisible(Boolean isVisible) {
        if (isVisible) {
            errorContainer.setVisibility(View.VISIBLE);
        } else {
            errorContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns without doing anything if a sheet is already added, if there is no state yet, or if
     * no current sort exists. The sheet therefore opens only after the sorts have loaded, and the
     * user's pick comes back through sortChanged.
     */
    private void handleSortClick(View view) {
        if (sortBottomSheet != null && sortBottomSheet.isAdded()) return;
        if (viewModel.stateLiveData.getValue() == null) return;
        if (viewModel.stateLiveData.getValue().getCurrentSort() == null) return;
        sortBottomSheet = new ExploreDetailsSortBottomsheet(viewModel.stateLiveData.getValue().getSortModels(), viewModel.stateLiveData.getValue().getCurrentSort(), isDark, this::sortChanged);
        sortBottomSheet.show(getChildFragmentManager(), null);
    }

    /**
     * Called from onCreateView so that these fields are set before onViewCreated and setDarkMode
     * use them.
     */
    private void initViews(View view) {
        epoxyRecyclerView = view.findViewById(R.id.epoxyRecyclerView);
        titleView = view.findViewById(R.id.titleView);
        errorTextView = view.findViewById(R.id.errorTextView);
        errorSubtitleTextView = view.findViewById(R.id.errorSubtitleTextView);
        retryView = view.findViewById(R.id.retryView);
        backView = view.findViewById(R.id.backView);
        shimmerLayout = view.findViewById(R.id.shimmerFrameLayout);
        errorContainer = view.findViewById(R.id.errorViewContainer);
        tvSort = view.findViewById(R.id.tv_sort);
        toolbarContainer = view.findViewById(R.id.toolbarContainer);
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Called by the OnReachTheEndListener. Returning while the view model is loading stops
     * repeated scroll events from stacking requests. It shows the controller's loading state
     * first, then asks for more items with the same coordinates and the current sort's slug.
     */
    private void loadMore() {
        if (viewModel.isLoading()) return;
        controller.setShowLoading(true);
        String sort;
        if (viewModel.stateLiveData.getValue().getCurrentSort() == null) sort = null;
        else sort = viewModel.stateLiveData.getValue().getCurrentSort().getSlug();
        viewModel.getCategory(new CategoryRequestModel(this.categoryId, userCoordinate, mapCoordinate, sort));
    }

    /**
     * Puts every value into the fragment's arguments Bundle, which survives recreation. onCreate
     * reads them back under these same keys.
     */
    public static ExploreDetailsFragment newInstance(String id,
                                                     String categoryName,
                                                     int categoryPosition,
                                                     double userX,
                                                     double userY,
                                                     double mapX,
                                                     double mapY) {
        ExploreDetailsFragment detailsFragment = new ExploreDetailsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", categoryName);
        args.putInt("category_position", categoryPosition);
        args.putDouble("user_x", userX);
        args.putDouble("user_y", userY);
        args.putDouble("map_x", mapX);
        args.putDouble("map_y", mapY);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    private void onRetryClicked(View v) {
        // Retry requests with the currently chosen sort, or with a null sort when none is chosen.
        ExploreDetailsState state = viewModel.stateLiveData.getValue();
        // Unlike loadMore, this also copes with a state that is still null.
        String sort = state == null || state.getCurrentSort() == null ? null : state.getCurrentSort().getSlug();
        viewModel.getCategory(new CategoryRequestModel(this.categoryId, userCoordinate, mapCoordinate, sort));
    }

    private void onCommentLikeReverted(String uuid) {
        controller.revertCommentLike(uuid);
    }

    /**
     * Each display flag is a SingleEvent consumed through ifNotHandled, so a state that is
     * delivered again does not repeat toasts or visibility changes. The list, the sort label and
     * the title are plain values and are applied again on every delivery. A null title clears the
     * category name that onViewCreated set from the arguments.
     */
    private void renderState(ExploreDetailsState state) {
        if (state == null) return;
        if (state.getShowPagingLoadingAnimation() != null)
            state.getShowPagingLoadingAnimation().ifNotHandled(this::setShowLoading);
        if (state.getShowLoadingText() != null)
            state.getShowLoadingText().ifNotHandled(this::setErrorText);
        if (state.getShowLoadingSubtext() != null)
            state.getShowLoadingSubtext().ifNotHandled(this::setErrorSubtitle);
        if (state.getShowLoadingAnimation() != null)
            state.getShowLoadingAnimation().ifNotHandled(this::setShimmerVisible);
        if (state.getShowErrorView() != null)
            state.getShowErrorView().ifNotHandled(this::setErrorContainerVisible);
        if (state.getShowToast() != null)
            state.getShowToast().ifNotHandled(this::showToast);
        if (state.getShowRetryButton() != null)
            state.getShowRetryButton().ifNotHandled(this::setRetryVisible);
        if (state.getCategoryList() != null)
            updateController(state.getCategoryList());
        if (state.getSortModels() != null)
            sortTypesFetched(state.getSortModels());
        if (state.getTitle() == null) titleView.setText("");
        else titleView.setText(state.getTitle());
    }

    /**
     * Each event carries a comment uuid. It is handed once to onCommentLikeReverted, so the
     * controller undoes that like in the list.
     */
    private void onExperienceLikeEvent(SingleEvent singleEvent) {
        singleEvent.ifNotHandled((SingleEventCallback<String>) commentUuid -> {
            onCommentLikeReverted(commentUuid);
        });
    }


    /**
     * The label is always updated. The list is cleared and the sort sent to the view model only
     * when the picked object is not the same reference as the current sort, so an equal but
     * distinct instance still triggers a reload.
     */
    private void sortChanged(CategorySortResponseModel sortModel) {
        tvSort.setText(sortModel.getTitle());
        if (sortModel == viewModel.stateLiveData.getValue().getCurrentSort()) return;
        controller.clearList();
        viewModel.setSortType(sortModel);
    }

    /**
     * Shows the sort label only when sort models exist. The text comes from the state's current
     * sort, so this expects the current sort to be set whenever models are present.
     */
    private void sortTypesFetched(List<CategorySortResponseModel> sortModels) {
        if (sortModels == null || sortModels.isEmpty()) return;
        tvSort.setText(viewModel.stateLiveData.getValue().getCurrentSort().getTitle());
        tvSort.setVisibility(View.VISIBLE);
    }

    /**
     * A null id shows no toast.
     */
    private void showToast(Integer messageResId) {
        if (messageResId != null)
            Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Submitting the list alone does not redraw; requestModelBuild makes Epoxy rebuild its models
     * from the new sections.
     */
    private void updateController(List<ExploreItemViewEntity> sections) {
        controller.submitList(sections);
        controller.requestModelBuild();
    }

    private void setRetryVisible(Boolean isVisible) {
        retryView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setShowLoading(Boolean isVisible) {
        controller.setShowLoading(isVisible);
    }

    /**
     * The first request starts here, with a null sort because none has been chosen yet. The view
     * model comes from a ViewModelProvider scoped to this fragment with a factory that supplies
     * the three repositories.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getString("id");
        categoryTitle = getArguments().getString("name");
        userX = getArguments().getDouble("user_x");
        userY = getArguments().getDouble("user_y");
        mapX = getArguments().getDouble("map_x");
        mapY = getArguments().getDouble("map_y");
        categoryPosition = getArguments().getInt("category_position");
        // x and y are passed in that order for both the user and map positions.
        userCoordinate = new Coordinate(userX, userY);
        mapCoordinate = new Coordinate(mapX, mapY);

        ExploreDetailsViewModelFactory exploreDetailsViewModelFactory =
                new ExploreDetailsViewModelFactory(new ExploreRepositoryImpl(),
                        new LogRepositoryImpl(),
                        new CommentRepositoryImpl());
        viewModel = new ViewModelProvider(this, exploreDetailsViewModelFactory)
                .get(ExploreDetailsViewModel.class);

        viewModel.getCategory(new CategoryRequestModel(this.categoryId, userCoordinate, mapCoordinate, null));
        // setStyle has to be called before the dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MatchParentDialog);
    }

    /**
     * Fades in or out when the fragment is added or removed through a fragment transaction; the
     * dialog window uses its own animation style, set in onCreateDialog.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow can return null, so the animation style is only set when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogFadeAnimations);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super inflates the layout given to the constructor; initViews then looks up the views
        // that the later steps need.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops the host's info box listener so the fragment no longer holds it once destroyed.
        showInfoBoxCallback = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is only notified when setDismissCallback has been called.
        if (dismissCallback != null) dismissCallback.onDismiss();
    }

    @Override
    public void onImageClicked(ExploreItemViewEntity experience, int index) {
        // Clicks are ignored when there is no context, no photo list, an index out of range (with
        // 3 photos, index 3 fails the check 3 <= 3), or a photo whose uuid is null or the text
        // "null".
        if (getContext() == null || experience.getPhotos() == null) return;
        if (experience.getPhotos().size() <= index) return;
        if (experience.getPhotos().get(index).getUuid() == null ||
                experience.getPhotos().get(index).getUuid().equals("null"))
            return;
        new ExplorePhotoViewerDialog(experience, index).show(getChildFragmentManager(), null);
    }

    @Override
    public void onCommentClicked(ExploreItemViewEntity item) {
        if (getContext() == null) return;
        // The listener is a static field on Explore set by the host; without it the click does
        // nothing.
        Explore.OnExploreCommentClickListener commentClickListener = Explore.onExploreCommentClickListener;
        if (commentClickListener == null) return;
        commentClickListener.onClick(item);
    }

    @Override
    public void onCommentLikeClicked(ExploreItemViewEntity item, boolean isLiked) {
        // Remember the like state before it changes so it can be reverted if the request fails
        CommentLikeViewEntity knownLike = Explore.knownCommentLikes.get(item.getId());
        // The first click stores the item's own like state. Later clicks find the stored entry and
        // keep it, so the map holds the state from before the first change. Entries are keyed by
        // item id, while the request itself uses the comment uuid.
        CommentLikeViewEntity commentLike = knownLike == null ? item.getComment().getCommentLike() : knownLike;
        Explore.knownCommentLikes.put(item.getId(), commentLike);
        viewModel.sendCommentLike(item.getComment().getUuid(), isLiked);
    }

    @Override
    public void onAction(ExploreItemViewEntity item, String type) {
        // Which path is taken depends on the item's action type. An invalid value ends the method.
        if (!TextUtils.isValid(item.getActionType())) return;
        // The info-box address is handled in the app. If no callback is set, it returns before the
        // flag or the log are touched; otherwise it marks the dialog as covered, logs the click
        // for this category and hands the item over.
        if ("explore://infobox.belrotro.org".equals(item.getActionType())) {
            if (showInfoBoxCallback == null) return;
            isInInfobox = true;
            viewModel.sendItemClickLog(item.getId(), categoryId);
            showInfoBoxCallback.onShowInfoBox(item);
            return;
        }
        // Any other action string is opened as a URI by whatever app handles ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(item.getActionType()));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this action, so the click is ignored.
        }
    }

    @Override
    public void onAction(
            ExploreCategoryViewEntity category,
            ExploreItemViewEntity exploreItemViewEntity
    ) {
        // Only a null category is handled. The point's id is copied onto the item before the info
        // box callback receives it; a non-null category does nothing.
        if (category == null) {
            if (exploreItemViewEntity.getPoint() != null) {
                exploreItemViewEntity
                        .setId(exploreItemViewEntity.getPoint().getId());
            }
            if (showInfoBoxCallback == null) return;
            showInfoBoxCallback.onShowInfoBox(exploreItemViewEntity);
        }
    }

    @Override
    public void onActionWithString(String type, ExploreItemViewEntity exploreItemViewEntity) {
        // Copies the point's id onto the item, whatever the type, before handing the item to the
        // info box callback.
        if (exploreItemViewEntity.getPoint() != null) {
            exploreItemViewEntity.setId(exploreItemViewEntity.getPoint().getId());
        }
        if (showInfoBoxCallback == null) return;
        showInfoBoxCallback.onShowInfoBox(exploreItemViewEntity);
    }


    @Override
    public void onResume() {
        super.onResume();
        // DialogFragment shows its dialog again in onStart, and onResume follows it, so hiding
        // here keeps the dialog out of view while an info box is still open.
        if (isInInfobox && getDialog() != null) {
            getDialog().hide();
        }
    }

    /**
     * The controller is built before the scroll listener and the observers because loadMore and
     * renderState both use it. The layout manager is cast to LinearLayoutManager for the
     * end-of-list listener.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backView.setOnClickListener(this::onBackClicked);
        tvSort.setOnClickListener(this::handleSortClick);
        controller = new ExploreDetailsController(
                categoryId,
                categoryPosition,
                this,
                NumItemsInGridRow.forPhoneWithDefaultScaling(requireContext())
        );
        epoxyRecyclerView.setController(controller);
        epoxyRecyclerView.addOnScrollListener(
                new OnReachTheEndListener(
                        (LinearLayoutManager) epoxyRecyclerView.getLayoutManager(),
                        this::loadMore)
        );

        controller.setDebugLoggingEnabled(Explore.isDebug);
        titleView.setText(categoryTitle);
        retryView.setOnClickListener(this::onRetryClicked);
        // The state and the like events below are both observed with the view's lifecycle.
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        // Runs after the controller exists, so a dark mode chosen before the view was created also
        // reaches the controller.
        setDarkMode(isDark);

        viewModel.getExperienceLikeSwitcher().observe(getViewLifecycleOwner(), this::onExperienceLikeEvent);
    }


    /**
     * Can be called at any time. It stores the flag, passes it to the controller if one exists,
     * and restyles the views only once initViews has found them. Dark mode uses
     * colorBackgroundDark with white text and icons; light mode uses a white background with black
     * text.
     */
    public void setDarkMode(boolean dark) {
        isDark = dark;
        if (controller != null) controller.setDarkMode(dark);
        if (epoxyRecyclerView == null) return;
        if (dark) {
            epoxyRecyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            toolbarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            backView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
            errorTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white1));
            tvSort.setTextColor(ContextCompat.getColor(requireContext(), R.color.white1));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_light), null, null, null);
        } else {
            epoxyRecyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            toolbarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            tvSort.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey6));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort), null, null, null);
            titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            backView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            errorTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black1));

        }
    }

    /**
     * The callback is stored as given and notified in onDismiss.
     */
    public void setDismissCallback(DialogDismissCallback callback) {
        dismissCallback = callback;
    }

    /**
     * The callback is stored as given; onDestroy clears it again.
     */
    public void setInfoBoxListener(ShowInfoBoxCallback infoBoxCallback) {
        showInfoBoxCallback = infoBoxCallback;
    }

    /**
     * Returns false when there is no dialog. Otherwise it clears isInInfobox so that onResume
     * stops hiding the dialog, then shows the dialog and returns true.
     */
    public boolean showView() {
        if (getDialog() == null) return false;
        isInInfobox = false;
        getDialog().show();
        return true;
    }

}
