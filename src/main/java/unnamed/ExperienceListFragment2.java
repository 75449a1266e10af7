/*
 * Fragment that shows a paginated list of experiences in a RecyclerView, driven by a
 * PaginatedViewModel whose state and events LiveData it observes. onCreate builds the view model
 * and location helper, onViewCreated binds views, installs listeners and then subscribes, and
 * renderState pushes items, header text, loading shimmers and photos into the adapter and views.
 * The screen orientation decides which of two duplicated header containers and which of two
 * shimmers is shown. Adapter callbacks are forwarded to listeners the host installs through
 * setters, or to the parent fragment captured in onAttach. Scrolling to within three items of the
 * end asks the view model for the next page.
 */
package unnamed;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.views.utils.SpeedyLinearLayoutManager;
import androidx.core.content.ContextCompat;

public class ExperienceListFragment2       extends Fragment {
    /**
     * Assigned in onCreate. The public reload, reset and update methods check it for null, so they
     * do nothing if called before then.
     */
    public PaginatedViewModel viewModel;
    public ExperienceAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Shared by the scroll listener, which reads the last visible position, and by canScrollUp,
     * which reads the first.
     */
    public SpeedyLinearLayoutManager layoutManager;

    /**
     * Only one shimmer of this pair is made visible at a time; setBottomVisibility picks it by
     * orientation.
     */
    public ShimmerFrameLayout topShimmer;
    public ShimmerFrameLayout bottomShimmer;

    /**
     * Holds the same title and subtitle as topContainer; setTopVisibility shows this one in
     * portrait and topContainer in landscape.
     */
    public ViewGroup bottomContainer;
    public TextView titleView;
    public ImageView headerImage;
    public TextView subtitleView;
    public MaterialButton addButton;

    public ViewGroup topContainer;
    public TextView titleSecondaryView;
    public TextView subtitleSecondaryView;
    public MaterialButton addButtonSecondary;

    /**
     * onLocationSelected needs both this and locationListener set, or it does nothing.
     */
    public ExperienceListFragment2.OnTabChangeListener tabListener;
    public LocationHelper locationHelper;
    public ExtendedFloatingActionButton addFab;

    public ExperienceListFragment2.OnDismissListener dismissListener;
    public ExperienceListFragment2.OnAddClickListener addListener;

    public ExperienceListFragment2.OnPhotoClickListener photoListener;
    /**
     * Set in onAttach only when the parent fragment implements OnAddRequestListener; otherwise it
     * stays null.
     */
    public ExperienceListFragment2.OnAddRequestListener parentListener;

    public ExperienceListFragment2.OnLocationSelectedListener locationListener;
    public ItemSelectionListener itemSelectionListener;

    public Activity activity;
    /**
     * Changed only by setTheme, and handed to the adapter when initViews builds it.
     */
    public boolean onlyExperiences;

    /**
     * The flag travels in the arguments Bundle and is read back in onCreate.
     */
    public static ExperienceListFragment2 newInstance(boolean onlyExperiences) {
        Bundle args = new Bundle();
        args.putBoolean("only-experiences", onlyExperiences);
        ExperienceListFragment2 fragment = new ExperienceListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parent is captured here, before any view exists, so that initViews can pass its
     * onAddRequest to the adapter.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ExperienceListFragment2.OnAddRequestListener) {
            parentListener = (OnAddRequestListener) parentFragment;
        }
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The state may have no value yet. When it has one, the header is placed again because
        // orientation decides which container shows it; a state without a header gives INVISIBLE
        // here, while renderState uses GONE.
        if (viewModel.state.getValue() != null)
            setTopVisibility(viewModel.state.getValue().hasHeader() ? View.VISIBLE : View.INVISIBLE);
        // Re-evaluated because the large-screen check can change with the new configuration.
        updateFabStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached for colour lookups, dp conversion and the layout manager; it is null if the
        // fragment is not attached to an activity.
        activity = getActivity();
        // Use ViewModelFactory to provide repositories
        ExperienceViewModelFactory factory = new ExperienceViewModelFactory(
            new ExperienceRepository(requireActivity().getApplicationContext()),
            new CommentLikeRepository(requireContext().getApplicationContext())
        );
        
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes; the factory is used only when none exists yet.
        viewModel = new ViewModelProvider(this, factory).get(PaginatedViewModel.class);
        locationHelper = new LocationHelper(LocationSources.from(requireContext()));

        // The "only-experiences" argument, defaulting to false, goes to setForceRefresh; the
        // onlyExperiences field is not set from it.
        if (getArguments() != null)
            viewModel.setForceRefresh(getArguments().getBoolean("only-experiences", false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.experienceList, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupListeners and before the observers run renderState,
        // since both dereference these fields.
        initViews(view);
        setupListeners();

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // render never reaches views that are gone.
        viewModel.state.observe(getViewLifecycleOwner(), ExperienceListFragment2.this::renderState);
        viewModel.events.observe(getViewLifecycleOwner(), ExperienceListFragment2.this::handleEvents);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(ViewIds.recyclerView);
        topShimmer = view.findViewById(ViewIds.topShimmer);
        bottomShimmer = view.findViewById(ViewIds.bottomShimmer);
        bottomContainer = view.findViewById(ViewIds.bottomContainer);
        titleView = view.findViewById(ViewIds.title);
        headerImage = view.findViewById(ViewIds.headerImage);
        subtitleView = view.findViewById(ViewIds.subtitle);
        addButton = view.findViewById(ViewIds.addButton);
        topContainer = view.findViewById(ViewIds.topContainer);
        titleSecondaryView = view.findViewById(ViewIds.titleSecondary);
        subtitleSecondaryView = view.findViewById(ViewIds.subtitleSecondary);
        addButtonSecondary = view.findViewById(ViewIds.addButtonSecondary);
        addFab = view.findViewById(ViewIds.addFab);

        // Needs addFab already looked up and viewModel already created in onCreate.
        updateAddButtonVisibility();

        layoutManager = new SpeedyLinearLayoutManager(activity, 150L);
        layoutManager.M2(3);
        layoutManager.O2(false);

        recyclerView.setLayoutManager(layoutManager);

        ClickListener clickListener = new ClickListener();

        // The adapter reports every user action through these callbacks.
        // parentListener::onAddRequest binds the listener held at this moment, so a later change
        // to parentListener is not seen by the adapter.
        adapter = new ExperienceAdapter(
                clickListener,
                onlyExperiences,
                this::deliverResult,
                this::onItemClicked,
                parentListener::onAddRequest,
                this::onAddPhotoClicked,
                this::onTextSelected,
                this::onFilterChanged,
                this::onMapItemSelected,
                () -> viewModel.loadNearbyPage(),
                this::onLocationSelected
        );

        recyclerView.setAdapter(adapter);
        RecyclerViewHelper.configure(recyclerView);

        // The FAB is extended on large screens and shrunk otherwise.
        updateFabStyle();
    }

    /**
     * A null item counts as a photo click only when hasValidImage finds a valid URL, which also
     * requires photoListener to be set. Even then the click is forwarded only if the entry at
     * clickedPosition has media. For example, a null item with one valid URL but null media at
     * that position does nothing. Every other case hands the item, possibly null, to
     * deliverResult.
     */
    private void onItemClicked(Item2 item, List<MapItem> photoUrls, int clickedPosition, AnalyticsEvent event) {
        if (item == null && hasValidImage(photoUrls)) {
            MapItem clicked = photoUrls.get(clickedPosition);
            if (clicked.getMedia() != null) photoListener.onPhotoClick(photoUrls, clickedPosition);
        } else deliverResult(item, null);
    }

    /**
     * A null wrapper is ignored. SearchText puts its text into the adapter's query, and Dismiss
     * notifies dismissListener when one is set.
     */
    private void handleEvents(LiveDataQuery<ExperienceEvent> event) {
        if (event == null) return;

        event.observe(
            e -> {
                if (e instanceof ExperienceEvent.SearchText) {
                    onSearchText(((ExperienceEvent.SearchText) e).text);
                }
                if (e instanceof ExperienceEvent.Dismiss) {
                    if (dismissListener != null) dismissListener.onDismiss();
                    return;
                }
            }
        );
    }

    /**
     * filtersCleared is passed through unchanged, so the view model can tell a cleared filter from
     * an edited query.
     */
    public final void onFilterChanged(String queryString, boolean filtersCleared) {
        viewModel.fetchSuggestions(queryString, filtersCleared);

    }

    /**
     * Only the selection's id and name are forwarded; clickedPosition is not used.
     */
    public final void onMapItemSelected(MapSelection selection, int clickedPosition) {
        if (parentListener != null)
            parentListener.onAddRequest(selection.getId(), selection.getName(), null);
    }

    /**
     * All three values must be non-null. The listener switches to tab 2 with animation before it
     * receives the point. Note the argument order: the callback gets lng first, but Coordinate4326
     * is built as (lat, lng).
     */
    public final void onLocationSelected(Double lng, Double lat, Float accuracy) {
        if (lng != null && lat != null && accuracy != null) {
            if (tabListener != null && locationListener != null) {
                tabListener.onTabChanged(2, true);
                locationListener.onLocationSelected(new Coordinate4326(lat, lng), accuracy);
            }
        }
    }

    /**
     * The selected text is sent as the id, with an empty name.
     */
    public final void onTextSelected(String text, AnalyticsEvent event) {
        if (parentListener != null)
            parentListener.onAddRequest(text, "", null);
    }

    /**
     * Does nothing when no add-photo handler is registered; otherwise it passes a fixed source
     * tag.
     */
    public final void onAddPhotoClicked(AnalyticsEvent event) {
        ExploreCallbacks.ActionHandler handler = ExploreCallbacks.addPhotoHandler;
        if (handler == null) return;
        handler.handle(getActivity(), "explore/main_page/experience_list/add_experience_btn:add_photo");
    }

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // remainingItems counts the items after the last visible one. For example, with 20
                // items and the last visible at 17, 20 - 17 - 1 = 2, which is below 3, so a page
                // is requested. This check runs on every scroll event, so fetchPage(true) can be
                // called repeatedly while the list stays near its end.
                int remainingItems = adapterOf(ExperienceListFragment2.this).getItemCount() - layoutManagerOf(ExperienceListFragment2.this).findLastVisibleItemPosition() - 1;

                if (remainingItems < 3) {
                    loadNextPageIfNeeded(ExperienceListFragment2.this);
                }
            }
        });

        addButton.setOnClickListener(ExperienceListFragment2   .this::onAddButtonClicked);
        // The secondary button simulates a click on the primary one, so both end in
        // onAddButtonClicked.
        addButtonSecondary.setOnClickListener(view -> addButton.performClick());
        addFab.setOnClickListener(view -> openAddExperience());
    }

    public final void loadNextPage() {
        // Does not page while the adapter holds no items.
        if (adapter.getItems().isEmpty()) return;
        viewModel.fetchPage(true);
    }

    /**
     * The event argument is ignored; only the item goes to the selection listener.
     */
    public void deliverResult(Item2 item, AnalyticsEvent event) {
        if (itemSelectionListener != null) itemSelectionListener.onItemSelected(item);
    }

    public final void onAddButtonClicked(View view) {
        if (addListener != null) addListener.onAddClick();
    }

    /**
     * Applies one state in a fixed order: items, header, loading shimmers, then photos. The items
     * are copied into a new list before reaching the adapter, and the method returns before
     * touching any view if the adapter is not built yet.
     */
    public final void renderState(ExperienceUiState state) {
        if (state.getItems() != null) {
            if (adapter == null) return;
            adapter.setItems(new ArrayList<>(state.getItems()), true, true);
        }

        if (state.hasHeader()) {
            bindHeader(state.getHeader());
            // The header's flag controls the primary and secondary add buttons together.
            if (!state.getHeader().isAddButtonVisible()) {
                addButton.setVisibility(View.GONE);
                addButtonSecondary.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                addButtonSecondary.setVisibility(View.VISIBLE);
            }
            setTopVisibility(View.VISIBLE);
        } else setTopVisibility(View.GONE);

        // setBottomVisibility shows only the shimmer that suits the orientation, but both are
        // started or stopped so either is ready after a rotation.
        if (state.isLoading()) {
            setBottomVisibility(View.VISIBLE);
            topShimmer.startShimmer();
            bottomShimmer.startShimmer();
        } else {
            setBottomVisibility(View.GONE);
            topShimmer.stopShimmer();
            bottomShimmer.stopShimmer();
        }

        // Non-empty photos are appended and both shimmers get a 16dp top margin; otherwise the
        // adapter is cleared and the margins drop to 0.
        if (state.getPhotos() != null && !state.getPhotos().isEmpty()) {
            adapter.appendItems(state.getPhotos());
            if (topShimmer != null) {
                setTopMargin(topShimmer, 16);
                setTopMargin(bottomShimmer, 16);
            }
        } else {
            adapter.clearItems();
            if (topShimmer != null) {
                setTopMargin(topShimmer, 0);
                setTopMargin(bottomShimmer, 0);
            }
        }

        // With no results and no photos, the adapter is cleared and the shimmer margins are set to
        // 0.
        if (state.hasNoResults() && (state.getPhotos() == null || state.getPhotos().isEmpty())) {
            adapter.clearItems();
            if (topShimmer != null) {
                setTopMargin(topShimmer, 0);
                setTopMargin(bottomShimmer, 0);
            }
        }
    }

    /**
     * In landscape the given visibility goes to the bottom shimmer; in portrait and any other
     * orientation it goes to the top one. The other shimmer is always GONE.
     */
    public final void setBottomVisibility(int visibility) {
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                bottomShimmer.setVisibility(visibility);
                topShimmer.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                bottomShimmer.setVisibility(View.GONE);
                topShimmer.setVisibility(visibility);
                break;
        }
    }

    /**
     * In landscape the header goes in topContainer; in any other orientation it goes in
     * bottomContainer. The unused one is always GONE.
     */
    public final void setTopVisibility(int visibility) {
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                topContainer.setVisibility(visibility);
                bottomContainer.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                topContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(visibility);
                break;
        }
    }

    /**
     * Both title and subtitle pairs get the same text, so switching containers on rotation needs
     * no rebinding.
     */
    public final void bindHeader(HeaderState header) {
        titleView.setText(header.getTitle());
        titleSecondaryView.setText(header.getTitle());
        subtitleView.setText(header.getSubtitle());
        subtitleSecondaryView.setText(header.getSubtitle());
        // An icon resource of 0 means no icon, so the image is hidden.
        if (header.getIconRes() != 0) {
            headerImage.setImageResource(header.getIconRes());
            headerImage.setVisibility(View.VISIBLE);
        } else headerImage.setVisibility(View.GONE);
    }

    /**
     * Resets the view model, then clears its state, then hides the adapter's error row.
     */
    public void retry() {
        viewModel.reset();
        viewModel.clearState();
        adapter.setErrorVisibility(View.GONE);
    }

    public void clearDisposables() {
        if (viewModel != null) viewModel.clearDisposables();
    }

    /**
     * Static accessors used by the anonymous scroll listener in setupListeners.
     */
    public static ExperienceAdapter adapterOf(ExperienceListFragment2 a) {
        return a.adapter;
    }

    public static SpeedyLinearLayoutManager layoutManagerOf(ExperienceListFragment2 a) {
        return a.layoutManager;
    }

    public static void loadNextPageIfNeeded(ExperienceListFragment2 a) {
        a.loadNextPage();
    }

    /**
     * Loads with false passed to the view model's load.
     */
    public void reloadData() {
        if (viewModel != null) viewModel.load(false);
    }

    public void updateHasMore(boolean hasMore) {
        if (viewModel != null) viewModel.setHasMore(hasMore);
    }

    public void setTabChangeListener(ExperienceListFragment2.OnTabChangeListener tabChangeListener) {
        tabListener = tabChangeListener;
    }

    public void resetState() {
        if (viewModel != null) viewModel.reset();
    }

    public void refreshData() {
        if (viewModel != null) viewModel.clearState();
    }

    /**
     * Stores the flag so a later initViews hands it to a new adapter, and updates the existing
     * adapter and colours when they exist.
     */
    public void setTheme(boolean onlyExperiences) {
        this.onlyExperiences = onlyExperiences;
        if (adapter != null) adapter.setTheme(onlyExperiences);
        applyColors(onlyExperiences);
    }

    public void updateSearchParams(MapState mapVM) {
        if (viewModel != null) viewModel.setSearchParams(mapVM);
    }

    /**
     * The view's layout params must be ConstraintLayout.LayoutParams, or the cast throws. For
     * example, 16 is converted from dp to px for the activity's display. Setting the params back
     * is what makes the new margin take effect.
     */
    public final void setTopMargin(View view, int dp) {
        ConstraintLayout.LayoutParams shimmerLayoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        shimmerLayoutParams.topMargin = ViewUtils.dpToPx(activity, dp);
        view.setLayoutParams(shimmerLayoutParams);
    }

    /**
     * A null text leaves the adapter's query unchanged.
     */
    public final void onSearchText(String text) {
        if (text != null) adapter.setQuery(text);
    }

    /**
     * The query is passed to the view model as its error message.
     */
    public void onQueryChanged(String query) {
        if (viewModel != null) viewModel.setErrorMessage(query);
    }

    /**
     * Returns when detached. Otherwise onlyExperiences selects one of two fixed sets of colour
     * resources for the list background, both title and subtitle pairs, and the FAB tint.
     */
    public final void applyColors(boolean onlyExperiences) {
        if (getContext() == null) return;
        if (onlyExperiences) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.backgroundDark));
            titleView.setTextColor(ContextCompat.getColor(activity, ColorIds.backgroundLight));
            subtitleView.setTextColor(ContextCompat.getColor(activity, ColorIds.subtitleDark));
            titleSecondaryView.setTextColor(ContextCompat.getColor(activity, ColorIds.backgroundLight));
            subtitleSecondaryView.setTextColor(ContextCompat.getColor(activity, ColorIds.subtitleDark));
            addFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.fabDark)));
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.backgroundLight));
            titleView.setTextColor(ContextCompat.getColor(activity, ColorIds.titleLight));
            subtitleView.setTextColor(ContextCompat.getColor(activity, ColorIds.subtitleLight));
            titleSecondaryView.setTextColor(ContextCompat.getColor(activity, ColorIds.titleLight));
            subtitleSecondaryView.setTextColor(ContextCompat.getColor(activity, ColorIds.subtitleSecondaryLight));
            addFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.fabLight)));
        }
    }

    /**
     * Passes the activity and a fixed source tag to the registered add-comment handler.
     */
    public final void openAddExperience() {
        ExploreCallbacks.addCommentHandler.handle(activity, "experience_tab/add_experience_fab:add_comment");
    }

    /**
     * Shows the FAB only when the view model allows adding; this is checked when the views are
     * built.
     */
    public final void updateAddButtonVisibility() {
        if (viewModel.isAddAllowed()) addFab.setVisibility(View.VISIBLE);
        else addFab.setVisibility(View.GONE);
    }

    public boolean canScrollUp() {
        if (layoutManager == null) return false;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // True for any first visible position other than 0, including the -1 that
        // LinearLayoutManager returns when nothing is visible.
        return firstVisiblePosition != 0;
    }

    public final void updateFabStyle() {
        if (ViewUtils.isLargeScreen(requireActivity())) {
            addFab.extend();
        } else {
            addFab.shrink();
        }
    }

    /**
     * Returns false when no photo listener is set or the list is null, and true at the first item
     * whose URL is non-null and accepted by URLUtil.isValidUrl. For example, a list whose only URL
     * is empty returns false.
     */
    public final boolean hasValidImage(List<MapItem> items) {
        if (photoListener == null) return false;
        if (items == null) return false;

        for (MapItem item : items) {
            if (item.getImageUrl() != null && URLUtil.isValidUrl(item.getImageUrl())) return true;
        }

        return false;
    }

    /**
     * Implemented by the parent fragment and detected in onAttach.
     */
    public interface OnAddRequestListener {
        void onAddRequest(String id, String name, AnalyticsEvent eventBuilder);
    }

    public void setAddListener(ExperienceListFragment2.OnAddClickListener listener) {
        this.addListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(List<MapItem> items, int pos);
    }

    public void setPhotoListener(ExperienceListFragment2.OnPhotoClickListener listener) {
        this.photoListener = listener;
    }

    public interface OnTabChangeListener {
        void onTabChanged(int tab, boolean animate);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setDismissListener(OnDismissListener l) {
        this.dismissListener = l;
    }

    /**
     * Receives the coordinate built in onLocationSelected and the accuracy, after the tab switch.
     */
    public interface OnLocationSelectedListener {
        void onLocationSelected(Coordinate4326 point, Float accuracy);
    }

    public void setLocationListener(ExperienceListFragment2.OnLocationSelectedListener listener) {
        this.locationListener = listener;
    }

    public void setItemSelectionListener(ItemSelectionListener listener) {
        this.itemSelectionListener = listener;
    }
}
