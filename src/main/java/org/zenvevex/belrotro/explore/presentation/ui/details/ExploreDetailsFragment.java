package org.zenvevex.belrotro.explore.presentation.ui.details;

import android.app.Activity;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import ly.count.android.sdk.Countly;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.ExploreCountly;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.data.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.data.LogRepositoryImpl;
import org.zenvevex.belrotro.explore.domain.model.requests.CategoryRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.Coordinate;
import org.zenvevex.belrotro.explore.domain.model.responses.CategorySortResponseModel;
import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.states.ExploreDetailsState;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.DialogDismissCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.presentation.ui.details.photo.ExplorePhotoViewerDialog;
import org.zenvevex.belrotro.explore.presentation.ui.details.sort.ExploreDetailsSortBottomsheet;
import org.zenvevex.belrotro.explore.presentation.utils.NumItemsInGridRow;
import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;
import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;

/**
 * Full-screen dialog listing the items of one explore category. It supports paging, sorting, photo
 * viewing, and handing items off to an info box. It hides itself while the info box is shown.
 */
public class ExploreDetailsFragment extends DialogFragment implements ExploreCallback {

    private static final String SORT_TYPE = "Sort Type";
    private static final String ITEM_SRC = "Explore Screen 2";
    private static final String SOURCE_SEG = "Source";


    private ExploreDetailsController controller;

    private double userX;
    private double userY;
    private double mapX;
    private double mapY;

    private Coordinate userCoordinate;
    private Coordinate mapCoordinate;

    private EpoxyRecyclerView epoxyRecyclerView;

    private ExploreCategoryViewEntity category;

    private ExploreDetailsViewModel viewModel;

    private TextView titleView;
    private TextView errorTextView;
    private TextView errorSubtitleTextView;

    private MaterialButton retryView;

    private ImageView backView;

    private ShimmerFrameLayout shimmerLayout;

    private ViewGroup errorContainer;

    private TextView tvSort;

    private ExploreDetailsSortBottomsheet sortBottomSheet;

    private ShowInfoBoxCallback showInfoBoxCallback;

    private boolean isDark = false;

    private DialogDismissCallback dismissCallback;

    private boolean isInInfobox = false;

    private int categoryPosition;

    private String pageSource = "UNKNOWN";

    private ConstraintLayout toolbarContainer;

    /**
     * Instantiates a new explore details fragment.
     */
    public ExploreDetailsFragment() {
        // Passing the layout id lets the base class inflate it in onCreateView, which is the view
        // initViews reads from.
        super(R.layout.fragment_explore_details);
    }

    /**
     * Shows the given string resource in a toast.
     *
     * @param message the string resource to be shown.
     */

    private void showToast(Integer message) {
        if (message != null)
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    private void setRetryVisible(Boolean visible) {
        retryView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Shows the sort bottomsheet fragment
     * the view parameter is just the clicked view and
     * not used but needed for lambda conversion.
     *
     * @param view the clicked view.
     */
    private void handleSortClick(View view) {
        // Only one sort sheet may be attached at a time. It also needs a current sort to mark as
        // selected, so nothing opens until the state has one.
        if (sortBottomSheet == null || !sortBottomSheet.isAdded()) {
            if(viewModel.stateLiveData.getValue() != null && viewModel.stateLiveData.getValue().getCurrentSort() != null){
            sortBottomSheet = new ExploreDetailsSortBottomsheet
                    (viewModel.stateLiveData.getValue().getSortModels(),
                            viewModel.stateLiveData.getValue().getCurrentSort(), isDark,
                            this::sortChanged);
            sortBottomSheet.show(getChildFragmentManager(), null);
            }

        }
    }

    /**
     * Finds and casts views using their ids from the layout.
     *
     * @param view the root view of the fragment.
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
        toolbarContainer =view.findViewById(R.id.toolbarContainer);
    }

    /**
     * Forwards the back button click to the activity's back press.
     *
     * @param view the back button view.
     */
    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }

    private void makeSortCountlyEvent(CategorySortResponseModel model) {
        new ExploreCountly.CountlyEventDispatcher("Explore Sort Changed")
                .withSegment("Sort Type", model.getSlug())
                .withSegment("List ID", category.getId())
                .withSegment("List Name", category.getTitle())
                .dispatch();
    }

    /**
     * Loads the next set of items on scrolling to end.
     */
    private void loadNextPage() {
        // The end-of-list listener can fire repeatedly while scrolling. Skipping while a request
        // is in flight avoids duplicate page requests.
        if (viewModel.isLoading()) return;

        controller.setShowLoading(true);
        // With no current sort, the page request carries a null slug.
        String sort = viewModel.stateLiveData.getValue().getCurrentSort() == null ? null :
                viewModel.stateLiveData.getValue().getCurrentSort().getSlug();

        viewModel.getCategory(new CategoryRequestModel(category.getId(), userCoordinate, mapCoordinate, sort));
    }


    /**
     * Factory function to create a new instance of the fragment.
     *
     * @param category The selected category.
     * @param categoryPosition the position of the category.
     * @param userX the user X coordinate.
     * @param userY the user Y coordinate.
     * @param mapX the map X coordinate.
     * @param mapY the map Y coordinate.
     * @return new instance of {@link ExploreDetailsFragment}.
     */
    public static ExploreDetailsFragment newInstance(ExploreCategoryViewEntity category,
                                                     int categoryPosition,
                                                     double userX, double userY, double mapX, double mapY) {
        // All inputs travel as arguments so they survive fragment recreation. The source is always
        // "Explore Screen 1".
        ExploreDetailsFragment fragment = new ExploreDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        args.putInt("category_position", categoryPosition);
        args.putDouble("user_x", userX);
        args.putDouble("user_y", userY);
        args.putDouble("map_x", mapX);
        args.putDouble("map_y", mapY);
        args.putString("source","Explore Screen 1");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reruns the request when retry button is clicked.
     *
     * @param view the view that is clicked.
     */
    private void onRetryClick(View view) {
        // Retry sends no sort slug, the same request as the first load in onCreate.
        viewModel.getCategory(new CategoryRequestModel(category.getId(), userCoordinate,
                mapCoordinate, null));
    }

    /**
     * Sets the loading visibility on bottom of the list while paging
     *
     * @param show flag to show or hide loading view.
     */
    private void setShowLoading(Boolean show) {
        controller.setShowLoading(show);
    }

    /**
     * Updates the UI using the state of the view model.
     *
     * @param state the new state of the view.
     */
    private void renderState(ExploreDetailsState state) {
        // A null state is ignored and the current UI stays as it is.
        if (state == null) return;

        // Sets the loading visibility on bottom of the list while paging
        if (state.getShowPagingLoadingAnimation() != null) {
            // Each one-shot value is applied only through ifNotHandled, and only when the state
            // carries it.
            state.getShowPagingLoadingAnimation().ifNotHandled(this::setShowLoading);
        }

        // Sets the error string
        if (state.getShowLoadingText() != null) {
            state.getShowLoadingText().ifNotHandled(this::setErrorText);
        }

        // Sets the error string suffix.
        if (state.getShowLoadingSubtext() != null) {
            state.getShowLoadingSubtext().ifNotHandled(this::setErrorSubtitle);
        }

        // Sets the loading animation visibility.
        if (state.getShowLoadingAnimation() != null) {
            state.getShowLoadingAnimation().ifNotHandled(this::setShimmerVisible);
        }

        // Sets the error view visibility.
        if (state.getShowErrorView() != null) {
            state.getShowErrorView().ifNotHandled(this::setErrorContainerVisible);
        }

        if (state.getShowToast() != null) {
            state.getShowToast().ifNotHandled(this::showToast);
        }

        if (state.getShowRetryButton() != null) {
            state.getShowRetryButton().ifNotHandled(this::setRetryVisible);
        }
        // The list and sort models are not wrapped, so they are applied again on every state
        // emission.
        if (state.getCategoryList() != null) {
            updateController(state.getCategoryList());
        }

        if (state.getSortModels() != null) {
            sortTypesFetched(state.getSortModels());
        }
    }

    /**
     * Called when an item is clicked in bottomSheet, reloads recyclerView items.
     *
     * @param item the sort type that has changed.
     */
    private void sortChanged(CategorySortResponseModel item) {
        tvSort.setText(item.getTitle());
        // The label is updated first so it always shows the chosen sort. Picking the sort that is
        // already current is an identity match and stops here without clearing or refetching.
        if (item == viewModel.stateLiveData.getValue().getCurrentSort()) {
            return;
        }
        // The old items are cleared before the new sort is set, so results from two sort orders
        // never share the list.
        controller.clearList();
        viewModel.setSortType(item);
        ExploreCountly.addSegmentToEvent(ITEM_SRC, SORT_TYPE, item.getSlug());
        makeSortCountlyEvent(item);
    }

    /**
     * Called when the sort types are fetched sets the initial sort.
     *
     * @param list the supported sort types.
     */
    private void sortTypesFetched(List<CategorySortResponseModel> list) {
        if (list != null && !list.isEmpty()) {
            // A non-empty sort list implies the state already holds a current sort. Its title
            // becomes the initial label.
            tvSort.setText(viewModel.stateLiveData.getValue().getCurrentSort().getTitle());
            tvSort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the error view string.
     *
     * @param error the error string resource.
     */
    private void setErrorText(Integer error) {
        // Null hides the text view. A non-null value sets the text and shows it again.
        if (error == null) {
            errorTextView.setVisibility(View.INVISIBLE);
            return;
        }

        errorTextView.setText(error);
        errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Method use to update list.
     *
     * @param list new list of items.
     */
    private void updateController(List<ExploreItemViewEntity> list) {
        // The controller rebuilds its models only after the new list has been submitted.
        controller.submitList(list);
        controller.requestModelBuild();
    }

    /**
     * Sets the error view string suffix.
     *
     * @param suffix the error string suffix resource.
     */
    private void setErrorSubtitle(Integer suffix) {
        // Null hides the subtitle. A non-null value sets the text and shows it again.
        if (suffix == null) {
            errorSubtitleTextView.setVisibility(View.INVISIBLE);
            return;
        }

        errorSubtitleTextView.setText(suffix);
        errorSubtitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the visibility of the shimmer loading view.
     *
     * @param visible flag to show or hide the shimmer.
     */
    private void setShimmerVisible(Boolean visible) {
        shimmerLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the visibility of the error view container.
     *
     * @param visible flag to show or hide the error view container.
     */
    private void setErrorContainerVisible(Boolean visible) {
        if (visible)
            errorContainer.setVisibility(View.VISIBLE);
        else
            errorContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * A method which is triggered when the user chooses to take an action upon an explore item.
     *
     * @param item the explore item which user take action upon it.
     * @see ExploreItemViewEntity
     */
    @Override
    public void onAction(ExploreItemViewEntity item, String source) {
        if (!TextUtils.isValid(item.getActionType())) {
            return;
        }

        // This action string opens the info box through the callback. Any other action string is
        // parsed as a URI and opened with an ACTION_VIEW intent.
        if ("explore://infobox.belrotro.org".equals(item.getActionType())) {
            // Without a listener the click is ignored, and no click log is sent.
            if (showInfoBoxCallback == null) return;
            isInInfobox = true;
            viewModel.sendItemClickLog(item.getId(), category.getId());
            showInfoBoxCallback.onShowInfoBox(item);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.getActionType()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAction(ExploreItemViewEntity item) {
        // No action for this overload.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These arguments must come from newInstance. A fragment created without them has no
        // category to load.
        category = getArguments().getParcelable("category");
        userX = getArguments().getDouble("user_x");
        userY = getArguments().getDouble("user_y");
        mapX = getArguments().getDouble("map_x");
        mapY = getArguments().getDouble("map_y");
        categoryPosition = getArguments().getInt("category_position");
        userCoordinate = new Coordinate(userX, userY);
        mapCoordinate = new Coordinate(mapX, mapY);
        // Falls back to "UNKNOWN" when no source argument was given.
        ExploreCountly.addSegmentToEvent(ITEM_SRC,
                SOURCE_SEG,
                getArguments().getString("source", "UNKNOWN"));
        // The factory supplies the repositories. The view model is scoped to this fragment.
        viewModel = new ViewModelProvider(this,
                new ExploreDetailsViewModelFactory(new ExploreRepositoryImpl(), new LogRepositoryImpl())).
                get(ExploreDetailsViewModel.class);
        // The first page is requested on every onCreate, including after recreation.
        viewModel.getCategory(new CategoryRequestModel(category.getId(), userCoordinate, mapCoordinate, null));
        // The style must be set before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MatchParentDialog);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Fade animations apply to fragment transactions. onCreateDialog sets window animations
        // separately.
        return enter
                ? AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in)
                : AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().setWindowAnimations(R.style.DialogFadeAnimations);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops the listener reference so the destroyed fragment does not hold it.
        showInfoBoxCallback = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is only notified when setDismissCallback has been called.
        if (dismissCallback != null) dismissCallback.onDismiss();
    }

    @Override
    public void onImageClicked(ExploreItemViewEntity item, int selectedPhotoPosition) {
        // Returns without a context, without photos, or when the position is past the end of the
        // photo list.
        if (getContext() == null || item.getPhotos() == null || item.getPhotos().size() <= selectedPhotoPosition) {
            return;
        }

        // A uuid holding the literal text "null" counts as missing, the same as a null uuid.
        if (item.getPhotos().get(selectedPhotoPosition).getUuid() != null
                && !item.getPhotos().get(selectedPhotoPosition).getUuid().equals("null")) {
            ExplorePhotoViewerDialog dialog = new ExplorePhotoViewerDialog(item, selectedPhotoPosition);
            dialog.show(getChildFragmentManager(), null);
        }

    }

    @Override
    public void onPause() {
        ExploreCountly.endEvent(ITEM_SRC);
        // Countly stop is signalled here and again in onStop. Any exception is printed and
        // swallowed so the lifecycle call still reaches super.
        try {
            Countly.sharedInstance().onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        ExploreCountly.startEvent(ITEM_SRC);
        super.onResume();
        // After an info box is opened, the dialog is hidden instead of dismissed, so the list and
        // its scroll position stay in place until showView brings it back.
        if (isInInfobox) {
            if (getDialog() != null) {
                getDialog().hide();
                ExploreCountly.addSegmentToEvent(ITEM_SRC, SOURCE_SEG, "Infobox");
            }
        }
    }

    @Override
    public void onStart() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Countly is started with the hosting activity, and only while one is attached.
            Countly.sharedInstance().onStart(activity);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            Countly.sharedInstance().onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backView.setOnClickListener(this::onBackClick);
        tvSort.setOnClickListener(this::handleSortClick);

        // The controller needs a context, so it is built here rather than in onCreate.
        controller = new ExploreDetailsController(category, categoryPosition,
                this, NumItemsInGridRow.forPhoneWithDefaultScaling(requireContext())
        );
        epoxyRecyclerView.setController(controller);
        // The end-of-list listener requires the recycler's layout manager to be a
        // LinearLayoutManager.
        epoxyRecyclerView.addOnScrollListener(
                new OnReachTheEndListener(
                        (LinearLayoutManager) epoxyRecyclerView.getLayoutManager(),
                        this::loadNextPage)
        );

        controller.setDebugLoggingEnabled(Explore.isDebug);
        titleView.setText(category.getTitle());
        retryView.setOnClickListener(this::onRetryClick);
        // The view lifecycle is the owner here, so renderState receives updates for as long as
        // this fragment's view is active.
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        // Applies a theme that setDarkMode may have stored before the views existed.
        setDarkMode(isDark);
        ExploreCountly.addSegmentToEvent(ITEM_SRC,
                "List Name",
                category.getTitle());
        ExploreCountly.addSegmentToEvent(ITEM_SRC,
                SORT_TYPE,
                "DEFAULT");
        ExploreCountly.addSegmentToEvent(ITEM_SRC,
                SOURCE_SEG,
                getArguments().getString("source", pageSource));
        // Assumes the state and its category list are already non-null when the view is created.
        ExploreCountly.addSegmentToEvent(ITEM_SRC,
                "List Size",
                String.valueOf(viewModel.stateLiveData.getValue().getCategoryList().size()));
    }


    /**
     * Sets the colors to match the user light/dark theme.
     *
     * @param isDark the map theme.
     */
    public void setDarkMode(boolean isDark) {
        this.isDark = isDark;
        // Before onViewCreated the controller and views are null. The flag is stored and applied
        // later from onViewCreated.
        if (controller != null) {
            controller.setDarkMode(isDark);
        }
        if (epoxyRecyclerView == null) return;
        if (isDark) {
            epoxyRecyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            toolbarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark));
            titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            backView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
            errorTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            errorSubtitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white1));
            tvSort.setTextColor(ContextCompat.getColor(requireContext(), R.color.white1));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(),
                    R.drawable.ic_sort_light), null, null, null);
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
     * Sets the dismiss callback.
     *
     * @param callback the callback.
     */
    public void setDismissCallback(DialogDismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * Sets the info box click listener.
     *
     * @param listener the info box click listener.
     */
    public void setInfoBoxListener(ShowInfoBoxCallback listener) {
        this.showInfoBoxCallback = listener;
    }

    /**
     * @return true if this dialog is shown.
     */
    public boolean showView() {
        // Returns false and leaves the flag untouched when no dialog exists yet.
        if (getDialog() == null) return false;
        // Clearing the flag stops the next onResume from hiding the dialog again.
        isInInfobox = false;
        getDialog().show();
        return true;
    }


}
