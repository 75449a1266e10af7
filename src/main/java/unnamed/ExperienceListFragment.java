/*
 * Shows a paged, sortable list of experiences driven by a view model. onCreate builds the view
 * model and feeds it the bundle arguments. onViewCreated binds views and listeners, observes the
 * state and query streams, then requests a first refresh. bindState pushes each state into the
 * header texts, loading placeholder, refresh button and adapter, while the adapter calls back into
 * this fragment for clicks, filters and navigation. Opening a detail nests another instance of
 * this same class in fragmentContainer, and back presses are passed down that chain before a child
 * is removed.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class ExperienceListFragment extends Fragment implements InfoboxActionListener, PlaceDetailsListener, StringCallback3 {

    public ExperienceViewModel viewModel;
    public RecyclerView recyclerView;
    public ConstraintLayout headerLayout;
    public FrameLayout fragmentContainer;
    public TextView titleView;
    public ImageView backButton;
    public TextView countPrimary, countSecondary;
    public TextView actionText;
    public MaterialButton refreshButton;

    public ShimmerFrameLayout shimmerLayout;
    public ViewGroup contentContainer;
    /**
     * Stored even before any view exists, so a parent can theme a child right after creating it;
     * initViews applies the stored value once the views are bound.
     */
    public boolean darkMode = false;

    public CtfOptionBottomSheet sortSheet;
    /**
     * The nested list opened by showExperienceFragment; handleBackPress forwards to it, and
     * closeChildFragment removes it and sets this field back to null.
     */
    public ExperienceListFragment childFragment;
    public int selectedIndex = -1;

    /**
     * Receives item selections; a nested child forwards its selections up through the lambda set
     * in showExperienceFragment, and the reference is dropped in onDestroy.
     */
    public ItemSelectionListener listener;
    public LocationHelper locationHelper;

    /**
     * Holds the photo viewer most recently opened by showPhotoDialog.
     */
    public LocationPhotoFragment photoDialog;

    /**
     * Passing the layout id lets the base Fragment inflate the view itself, so there is no
     * onCreateView override.
     */
    public ExperienceListFragment() {
        super(R.layout.fragment_experience_list);
    }

    // ---------- Lifecycle ----------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both data sources get the application context rather than this fragment's context.
        ExperienceViewModelFactory factory = new ExperienceViewModelFactory(
                new RemoteDataSource(requireContext().getApplicationContext()),
                new CommentLikeRepository(requireContext().getApplicationContext())
        );
        // The provider is scoped to this fragment, so each nested instance gets its own view model
        // and its own state.
        viewModel = new ViewModelProvider(this, factory).get(ExperienceViewModel.class);
        // Must run after the view model exists, because loadArguments hands the arguments straight
        // to it.
        loadArguments();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When detached there is no context to load from, so null is returned and no custom
        // animation runs.
        if (getActivity() == null){
            return null;
        }
       if(enter){
           return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_enter);
       }
       else {
           return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_exit);
       }
   }

    @Override
    public void onDestroy() {
        listener =null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the current sort slug and chip count into the arguments bundle. "UNKNOWN" stands
        // for no state or no selected sort, and -1 for no state.
        Bundle args = getArguments();
        args.putString("sortSlug", viewModel.state.getValue() != null && viewModel.state.getValue().getSelectedItem() != null ?
                viewModel.state.getValue().getSelectedItem().getSlug() : "UNKNOWN");
        args.putString("size", String.valueOf(viewModel.state.getValue() != null ? viewModel.state.getValue().getChips().size() : -1));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new location helper is built each time the view is created.
        locationHelper = new LocationHelper(LocationClientFactory.create(requireContext()));
        initViews(view);
        setupListeners();
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment instance lives on.
        viewModel.state.observe(
                getViewLifecycleOwner(),
                this::bindState
        );
        viewModel.query.observe(
                getViewLifecycleOwner(),
                this::observeQuery
        );
        // First load. Later loads come from the refresh button and from the scroll listener.
        viewModel.refresh();
    }

    @Override
    public void onPhotoViewed(long photoId) {
        // The viewed photo id is logged with "photo_viewer" as its source.
        Analytics.photoSink.logPhotoViewed(photoId,"photo_viewer");
    }

    // ---------- Init ----------
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        titleView = view.findViewById(R.id.title);
        countPrimary = view.findViewById(R.id.count_primary);
        countSecondary = view.findViewById(R.id.count_secondary);
        refreshButton = view.findViewById(R.id.refresh_button);
        backButton = view.findViewById(R.id.back_button);
        shimmerLayout = view.findViewById(R.id.shimmer_layout);
        contentContainer = view.findViewById(R.id.content_container);
        actionText = view.findViewById(R.id.action_text);
        headerLayout = view.findViewById(R.id.header_layout);
        fragmentContainer = view.findViewById(R.id.fragment_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.M2(3);
        layoutManager.O2(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createAdapter());
        RecyclerViewHelper.applyDefaults(recyclerView);
        // Applies the darkMode flag, which may have been stored before these views existed.
        applyTheme(darkMode);
    }

    /**
     * Returns true at the first item whose URL is non-null and accepted by URLUtil. A null list,
     * an empty list or a list with no such URL returns false. For example, with URLs null,
     * malformed and well-formed, the first two are skipped and the third returns true.
     */
    private boolean hasValidUrl(List<MapItem> items) {
        if(items ==null){
            return false;
        }
        for (MapItem item : items) {
            String url = item.getUrl();
            if (url != null && URLUtil.isValidUrl(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no arguments nothing is loaded. Missing keys fall back to "" for id and title, 0.0 for
     * coordinates, 10 for zoom and -1 for level. The map point is passed before the user point.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            viewModel.loadExperience(
                    getArguments().getString("id", ""),
                    getArguments().getString("title", ""),
                    new LatLng3(getArguments().getDouble("map_x"), getArguments().getDouble("map_y")),
                    new LatLng3(getArguments().getDouble("user_x"), getArguments().getDouble("user_y")),
                    getArguments().getFloat("zoom", 10.0F),
                    getArguments().getInt("level", -1)
            );
        }
    }

    private void setupListeners() {
        // Goes through the activity's dispatcher so that any registered back handling, including
        // handleBackPress chains, runs as for a system back press.
        backButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });
        actionText.setOnClickListener(this::showSortSheet);
        // Reset runs first, so the following refresh starts from the view model's reset state.
        refreshButton.setOnClickListener(v -> {
            viewModel.reset();
            viewModel.refresh();
        });
        // Each time the scroll listener calls back, another refresh is requested. The adapter
        // check skips the call while no adapter is set.
        recyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), () -> {
                    if (recyclerView.getAdapter() == null){
                        return;
                    }
                    viewModel.refresh();
                }
        ));
    }

    // ---------- Factory ----------
    public static ExperienceListFragment newInstance(
            String id,
            String title,
            double userX,
            double userY,
            double mapX,
            double mapY,
            float mapZoom,
            int experienceLevel

    ) {
        // Keys match the ones loadArguments reads. The user point comes before the map point here,
        // which is the reverse of the order loadExperience receives them in.
        ExperienceListFragment fragment = new ExperienceListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putDouble("user_x", userX);
        args.putDouble("user_y", userY);
        args.putDouble("map_x", mapX);
        args.putDouble("map_y", mapY);
        args.putFloat("zoom", mapZoom);
        args.putInt("level", experienceLevel);
        fragment.setArguments(args);
        return fragment;
    }

    // ---------- Analytics ----------
    private void onAddPhotoClicked(AnalyticsEvent event) {
        final SearchFilterState state = viewModel.state.getValue();
        if (getActivity() != null && Analytics.screenSink != null) {
            Analytics.screenSink.logScreen(getActivity(), "explore/main_page/experience_list/add_experience_btn:add_photo");
        }
    }

    // ---------- Filters ----------
    private void applyFilter(String slug, boolean downloadable) {
        viewModel.filterBy(slug, downloadable);
    }

    // ---------- Item interaction ----------
    private void openExperienceDetail(String id, AnalyticsEvent event) {
        // Opens the nested list with an empty title and no analytics event.
        showExperienceFragment(id, "", null);
        final SearchFilterState state = viewModel.state.getValue();
    }

    /**
     * If no item has a valid URL, the click is a plain selection and goes to the listener.
     * Otherwise the photo viewer opens at position, provided a context exists and the item there
     * has an id. For example, with three items and position 3, size <= position, so it returns
     * without showing anything.
     */
    public void onItemClicked(Item2 item, List<MapItem> items, int position, AnalyticsEvent event) {
        final SearchFilterState state = viewModel.state.getValue();
        if (!hasValidUrl(items)) {
            notifyItemSelected(item, event);
            return;
        }

        if (getContext() == null || items.size() <= position || items.get(position).getId() == null) {
            return;
        }
        showPhotoDialog(items,position);
    }

    /**
     * Every non-null item is converted to a Place and null entries are dropped, so indexes in the
     * dialog list can shift. The starting photo is therefore picked by id, not by index.
     */
    private void showPhotoDialog(List<MapItem> items,int position) {
        if (position < 0 || position >= items.size()) return;
        ArrayList<Place> itemObjects = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MapItem currentItem = items.get(i);

            if (currentItem != null) itemObjects.add(MapItem.fromPlace(currentItem));
        }
        photoDialog = LocationPhotoFragment.newInstance(false, itemObjects, items.get(position).getId());
        photoDialog.q0(getChildFragmentManager(), LocationPhotoFragment.class.getSimpleName());
    }

    public void notifyItemSelected(Item2 item, AnalyticsEvent event) {
        final SearchFilterState state = viewModel.state.getValue();
        if (listener != null){
            listener.onItemSelected(item);
        }
    }

    /**
     * Only one nested list is allowed at a time: if the child manager already holds a fragment
     * under this class's tag, the call does nothing. The child inherits the user location, the
     * start icon position and the icon size from the current state. Its level is the state's count
     * plus one, so with a count of 2 the child gets level 3.
     */
    public final void showExperienceFragment(String id, String title, AnalyticsEvent event) {
        ExperienceListFragment isAdded = findChildFragment();
        if (isAdded != null) return;
        final SearchFilterState state = viewModel.state.getValue();
        childFragment = ExperienceListFragment.newInstance(
                id,
                title,
                state.getUserLocation().getLatitude(),
                state.getUserLocation().getLongitude(),
                state.getStartIcon().getLatitude(),
                state.getStartIcon().getLongitude(),
                state.getIconSize(),
                state.getCount() + 1
        );
        // The child's selections are passed to this fragment's listener, so a selection deep in
        // the chain reaches the outermost listener.
        childFragment.setListener(item -> listener.onItemSelected(item));
        // The child has no context yet, so this only stores the flag, and the child applies it in
        // initViews.
        childFragment.applyTheme(darkMode);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The class simple name is used as the tag, which is the same tag findChildFragment looks
        // up.
        ft.c(fragmentContainer.getId(), childFragment, ExperienceListFragment.class.getSimpleName());
        ft.l();
    }

    // ---------- UI binding ----------
    public final void bindState(SearchFilterState state) {
        // A null state changes nothing. A missing subtitle clears the title instead of leaving old
        // text.
        if (state == null) return;
        if (state.getSubtitle() != null) {
            titleView.setText(state.getSubtitle());
        } else {
            titleView.setText("");
        }
        if (state.getMinWidthState() != null){
            // A null value hides the primary count as INVISIBLE, so its space in the header stays
            // reserved.
            state.getMinWidthState().observe(minWidth -> {
                        if (minWidth == null){
                            countPrimary.setVisibility(View.INVISIBLE);
                            return;
                        }
                        countPrimary.setText(minWidth);
                    }
            );
        }
        if (state.getMaxWidthState() != null){
            state.getMaxWidthState().observe(maxWidth -> {
                        if (maxWidth == null){
                            countSecondary.setVisibility(View.INVISIBLE);
                            return;
                        }
                        countSecondary.setText(maxWidth);
                    }
            );
        }
        if (state.getEnabledState() != null){
            // The shimmer placeholder is shown while the flag is true and hidden, keeping its
            // space, otherwise.
            state.getEnabledState().observe(isLoading -> shimmerLayout.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE)
            );
        }
        // Content visibility follows the selected flag, and the refresh button follows the
        // expanded flag.
        contentContainer.setVisibility(state.isSelected() ? View.VISIBLE : View.INVISIBLE);
        refreshButton.setVisibility(state.isExpanded() ? View.VISIBLE : View.INVISIBLE);
        if (state.getChips() != null && recyclerView.getAdapter() != null) {
            final ExperienceAdapter adapter = (ExperienceAdapter) recyclerView.getAdapter();
            // The adapter receives the full chip list on each state emission.
            adapter.updateItems(state.getChips(), true, false);
        }
        if (state.getItems() != null) {
            // Only a non-null list of sort options refreshes the sort label.
            showSortLabel(state.getItems());
        }
    }

    /**
     * Each query emission filters the adapter's items. Null queries and a missing adapter are
     * ignored.
     */
    public final void observeQuery(LiveDataQuery<String> data) {
        if (data == null) return;
        data.observe(query -> {
            if (query != null && recyclerView.getAdapter() != null) {
                ((ExperienceAdapter) recyclerView.getAdapter()).filterBy(query);
            }
        });
    }

    // ---------- Adapter ----------
    private RecyclerView.Adapter<?> createAdapter() {
        // Most callbacks route back to this fragment's own methods; the last three are no-ops.
        // darkMode is read once here, and later changes reach the adapter through applyTheme's
        // setDarkMode call.
        return new ExperienceAdapter(
                new ClickListener(),
                darkMode,
                this::notifyItemSelected,
                this::onItemClicked,
                this::showExperienceFragment,
                this::onAddPhotoClicked,
                this::openExperienceDetail,
                this::applyFilter,
                (entry, index) -> {},
                () -> {},
                (x, y, zoom) -> {}
        );
    }

    // ---------- Theme ----------
    public void applyTheme(boolean darkMode) {
        // The flag is stored before the context check, so it is kept even when the early return
        // fires.
        this.darkMode = darkMode;
        if (getContext() == null){
            return;
        }
        if (recyclerView.getAdapter() != null) ((ExperienceAdapter) recyclerView.getAdapter()).setDarkMode(darkMode);
        // The dark branch uses light text on a dark background. The light branch swaps to primary
        // and secondary text colors and the light sort icon.
        if (darkMode) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.darkBackground));
            headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.darkBackground));
            titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.light));
            backButton.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.light));
            countPrimary.setTextColor(ContextCompat.getColor(getContext(), ColorIds.light));
            countSecondary.setTextColor(ContextCompat.getColor(getContext(), ColorIds.darkSecondaryText));
            actionText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.darkSecondaryText));
            Drawable sortDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.sortIconDark);
            actionText.setCompoundDrawablesWithIntrinsicBounds(sortDrawable, null, null, null);
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.light));
            headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.light));
            actionText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.sortLabelText));
            Drawable sortDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.sortIconLight);
            actionText.setCompoundDrawablesWithIntrinsicBounds(sortDrawable, null, null, null);
            titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primaryText));
            backButton.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.primaryText));
            countPrimary.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primaryText));
            countSecondary.setTextColor(ContextCompat.getColor(getContext(), ColorIds.secondaryText));
        }
    }

    // ---------- Utils ----------
    public void setListener(ItemSelectionListener listener){
        this.listener = listener;
    }

    /**
     * Does nothing when there is no child or it is not added. After removal the field is cleared,
     * so handleBackPress stops forwarding to it.
     */
    public void closeChildFragment() {
        if (childFragment == null || !childFragment.isAdded()) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.r(childFragment);
        ft.l();
        childFragment = null;
    }

    /**
     * Returns the fragment stored under the class-name tag only if it is of this type. No
     * fragment, or one of another type, gives null.
     */
    public ExperienceListFragment findChildFragment() {
        Fragment isAdded = getChildFragmentManager().findFragmentByTag(ExperienceListFragment.class.getSimpleName());
        if (isAdded == null) {
            return null;
        }
        if (isAdded instanceof ExperienceListFragment) {
            return (ExperienceListFragment) isAdded;
        }
        return null;
    }

    /**
     * Back presses go to the deepest nested list first. A child that does not consume the press is
     * closed, and true is returned. With no child, false lets the caller handle it. For example,
     * in A→B→C, C has no child and returns false, so B closes C and returns true.
     */
    public boolean handleBackPress() {
        if (childFragment != null) {
            if (!childFragment.handleBackPress()) {
                closeChildFragment();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInfoboxAction(ReportInfo report) {
        // The report is mapped to a payload before logging.
        Analytics.reportSink.logReport(ReportMapper.toPayload(report));
    }

    @Override
    public void onResult(String string) {
        // The string result is logged as a message as it is.
        Analytics.messageSink.log(string);
    }

    /**
     * Opens no second sheet while one is added, and none at all unless the state has a selected
     * sort. The chosen option comes back through selectSort.
     */
    public final void showSortSheet(View anchor) {
        if (sortSheet != null && sortSheet.isAdded()) return;

        if (viewModel.state.getValue() != null && viewModel.state.getValue().getSelectedItem() != null) {
            sortSheet = new CtfOptionBottomSheet(
                    viewModel.state.getValue().getItems(),
                    viewModel.state.getValue().getSelectedItem(),
                    darkMode,
                    this::selectSort
            );
        } else return;
        sortSheet.q0(getChildFragmentManager(), null);
    }
    public final void selectSort(SortOption option) {
        // The label updates even when the choice is unchanged. The view model is told only when
        // the option is a different object from the selected one.
        actionText.setText(option.getLabel());
        if (viewModel.state.getValue() == null || option == viewModel.state.getValue().getSelectedItem()) return;
        viewModel.selectSort(option);
    }
    /**
     * A null or empty option list leaves the label untouched. Otherwise the selected option's
     * label is shown and the sort action is made visible.
     */
    public final void showSortLabel(List<SortOption> items) {
        if (items == null || items.isEmpty()) return;
        if (viewModel.state.getValue().getSelectedItem() != null) {
            actionText.setText(viewModel.state.getValue().getSelectedItem().getLabel());
        }
        actionText.setVisibility(View.VISIBLE);
    }
}
