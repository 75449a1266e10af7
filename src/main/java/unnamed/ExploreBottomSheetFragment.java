/*
 * Hosts a multi-state bottom sheet that holds an explore list child fragment, a place button with
 * title and photo, and a header title. It turns host map moves into debounced view-model reloads,
 * and it draws view-model state and events onto those views. onCreate builds the view model and a
 * 1600 ms debounced signal. onViewCreated reads the arguments, binds views, sets up the sheet and
 * the list child, and then observes state and events. A map move stores a pending MapState and
 * fires the signal; the debounced handler commits that state and loads. The host must supply the
 * camera controller and toggle callback before the list's location taps, the place button or
 * showPlace use them.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import view.customView.bottomsheet.MultiStateBottomSheet;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import com.rallevia.core.MapPos;

/**
 * Bottom sheet hosting the explore list, the selected place button and the search title.
 *
 * <p>Bottom sheet states used here: 0 hidden, 1 lowest visible, 2 half, 3 middle, 4 full.</p>
 */
public class ExploreBottomSheetFragment extends Fragment implements
        ExperienceListFragment2.OnAddRequestListener, InfoboxActionListener, PlaceDetailsListener, StringCallback3 {

    /**
     * Static, so every instance shares it; it converts between Coordinate4326 values and MapPos
     * map points in both directions.
     */
    public static final MapProjection mapProjection = new SphericalMercatorProjection();

    public ConstraintLayout rootLayout;
    public FrameLayout contentContainer;
    public FrameLayout placeDetailsContainer;
    public View divider;
    public View dragHandle;
    public LinearLayout infoRow;
    public LinearLayout detailsButton;
    public TextView titleText;
    public ImageView photoView;
    public ImageView iconView;

    public MultiStateBottomSheet bottomSheet;
    public CardView cardView;
    public ConstraintLayout headerLayout;
    public View overlayView;
    public ImageView expandButton;
    public TextView titleLabel;
    public ViewGroup bottomSheetContainer;
    public TextView subtitleLabel;

    public RouteSuggestionViewModel2 viewModel;

    public ExperienceListFragment2 exploreFragment;
    public LocationPhotoFragment pickerFragment;
    public ItemSelectionListener selectionCallback;
    public ToggleCallback toggleCallback;
    public CameraController cameraController;
    public DismissCallback dismissCallback;
    public ExperienceListFragment placeDetailsFragment;
    public TextCallback textCallback;

    public Activity activity;
    public LocationHelper mapStyleHelper;

    // Signal debounces map movement
    public PublishSubject<Boolean> searchSubject;
    public CompositeDisposable disposables;
    public BottomSheetController2 bottomSheetController;
    public HintOverlay placeDetailsController;

    /**
     * Latest request built by onMapPositionChanged; it waits here until the debounced signal
     * commits it in onSearchDebounced.
     */
    public MapState pendingMapState;
    /**
     * Set false for 500 ms by suppressCameraUpdates, so camera moves made by this fragment do not
     * count as user map moves in onMapPositionChanged.
     */
    public boolean cameraEnabled = true;
    public boolean isDark;
    public int bottomPadding;
    /**
     * Time of the last accepted place button click, used for the 500 ms double-tap guard.
     */
    public long lastClickTime = 0;

    /**
     * Stores padding and theme in the arguments so they survive recreation; readArguments reads
     * them back in onViewCreated.
     */
    public static ExploreBottomSheetFragment newInstance(int bottomPadding, boolean isDark) {
        ExploreBottomSheetFragment fragment = new ExploreBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("bottom_padding", bottomPadding);
        args.putBoolean("is_dark", isDark);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no or empty arguments the fields keep their current values (0 padding and light theme
     * on a fresh instance); the theme falls back to the current isDark when the key is absent.
     */
    private void readArguments() {
        if (getArguments() == null || getArguments().isEmpty())
            return;
        bottomPadding = getArguments().getInt("bottom_padding");
        isDark = getArguments().getBoolean("is_dark", isDark);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before initViews because nothing after this point runs without it.
        mapStyleHelper = new LocationHelper(ServiceLocator.location(requireContext()));
        readArguments();
        initViews(view);
        setupListeners();
        // Starts in tag 1, the lowest visible state, without animation; observers are attached
        // only after views and children exist, because renderState uses placeDetailsController.
        bottomSheet.selectStateByTag(1, false);
        setTitle(getString(R.string.hint_where_to));
        viewModel.state.observe(getViewLifecycleOwner(), this::renderState);
        viewModel.events.observe(getViewLifecycleOwner(), this::handleEvents);
        // theme
        applyTheme(isDark);
        setDarkMode(isDark);
    }

    /**
     * Each event type is tested on its own, and list events are dropped, not queued, while the
     * explore child is null.
     */
    private void handleEvents(LiveDataQuery<ExploreEvent> e) {
        if (e == null)
            return;
        e.observe((event) -> {
            if (event instanceof ExploreEvent.ExpandSheet) {
                if (bottomSheetController != null)
                    bottomSheetController.expand();
            }
            if (event instanceof ExploreEvent.Resume) {
                if (exploreFragment != null) {
                    exploreFragment.resumeUpdates();
                }
            }
            if (event instanceof ExploreEvent.Pause) {
                if (exploreFragment != null) {
                    exploreFragment.pauseUpdates();
                }
            }

            if (event instanceof ExploreEvent.Refresh) {
                if (exploreFragment != null) {
                    exploreFragment.refreshData();
                }
            }
            if (event instanceof ExploreEvent.Filter) {
                if (exploreFragment != null) {
                    var categories = ((ExploreEvent.Filter) event).categories;
                    exploreFragment.onFilterSelected(categories);
                }
            }
            if (event instanceof ExploreEvent.Query) {
                if (exploreFragment != null) {
                    var query = ((ExploreEvent.Query) event).query;
                    exploreFragment.onQueryChanged(query);
                }
            }

            if (event instanceof ExploreEvent.ClearFilters) {
                if (exploreFragment != null) {
                    exploreFragment.clearFilters();
                }
            }
        });
    }

    /**
     * The cast needs the container's layout params to be MarginLayoutParams; padding 0 removes the
     * margin.
     */
    public final void applyBottomMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
        params.bottomMargin = bottomPadding;
        contentContainer.setLayoutParams(params);
    }

    /**
     * Order matters: views must be bound before margins, sheet states and the child fragment are
     * set, and both controllers take views bound here.
     */
    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.rootLayout);
        contentContainer = view.findViewById(R.id.content_container);
        placeDetailsContainer = view.findViewById(R.id.placeDetailsContainer);
        divider = view.findViewById(R.id.divider);
        dragHandle = view.findViewById(R.id.dragHandle);
        infoRow = view.findViewById(R.id.infoRow);
        detailsButton = view.findViewById(R.id.detailsButton);
        titleText = view.findViewById(R.id.titleText);
        photoView = view.findViewById(R.id.photoView);
        iconView = view.findViewById(R.id.iconView);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        cardView = view.findViewById(R.id.cardView);
        headerLayout = view.findViewById(R.id.headerLayout);
        overlayView = view.findViewById(R.id.overlayView);
        expandButton = view.findViewById(R.id.expandButton);
        titleLabel = view.findViewById(R.id.titleLabel);
        bottomSheetContainer = view.findViewById(R.id.bottomSheetContainer);
        subtitleLabel = view.findViewById(R.id.subtitleLabel);
        applyBottomMargin();
        setBottomMargin(divider, bottomPadding);
        setupBottomSheet();
        setupMapFragment();
        addMapFragment();
        bottomSheetController = new BottomSheetController2(bottomSheet, this::hasPlace, this::hasLoadedPlace);
        placeDetailsController = new HintOverlay(activity, infoRow, divider, dragHandle, () -> viewModel.setSaved(false));
        // Makes header size changes animate when children change, for example when title text
        // length changes.
        headerLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        updateLayoutForOrientation();
    }

    /**
     * A null place hides the button. Otherwise the title is set at once; with no image URL the
     * button shows right away. With an image, the button keeps its current visibility until Glide
     * reports either failure or success, and both show it.
     */
    public final void bindPlace(LocationInfo2 locationInfo) {
        if (locationInfo == null) {
            detailsButton.setVisibility(View.GONE);
            return;
        }
        titleText.setText(locationInfo.getTitle());

        if (locationInfo.getImageUrl() == null || locationInfo.getImageUrl().isEmpty()) {
            detailsButton.setVisibility(View.VISIBLE);
            return;
        }
        Glide.with(activity)
                .load(locationInfo.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .Q0(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                            Target<Drawable> target, boolean isFirstResource) {
                        detailsButton.setVisibility(View.VISIBLE);
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                            Target<Drawable> target, DataSource dataSource,
                            boolean isFirstResource) {
                        detailsButton.setVisibility(View.VISIBLE);
                        // Returning false lets Glide put the drawable into photoView as usual.
                        return false;
                    }
                })
                .into(photoView);
    }

    /**
     * The side ints are the ConstraintSet constants: 3 TOP, 4 BOTTOM, 6 START, 7 END. In a wide
     * layout the button, list container and drag handle are tied to the center guideline, so they
     * take one half of the screen; otherwise they are tied to the root edges.
     */
    public final void applyLayoutConstraints(boolean isWide) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.f(rootLayout);

        int guideline = isWide ? R.id.guidelineCenter : R.id.rootLayout;

        constraintSet.connect(
                R.id.detailsButton, 7, guideline, 7, 0);

        constraintSet.connect(
                R.id.content_container, 7, guideline, 7, 0);

        constraintSet.connect(
                R.id.dragHandle, 6, guideline, 6, 0);

        // Wide: the info row sits at the root bottom. Narrow: its bottom is pinned to the top of
        // bottomAnchor.
        if (isWide) {
            constraintSet.connect(
                    R.id.infoRow, 4, R.id.rootLayout, 4, 0);
        } else {
            constraintSet.connect(
                    R.id.infoRow, 4, R.id.bottomAnchor, 3, 0);
        }

        // apply
        constraintSet.c(rootLayout);
    }

    public final void updateLayoutForOrientation() {
        boolean isWide = ViewUtils.isWideLayout(requireActivity());
        applyLayoutConstraints(isWide);
        updateDetailsVisibility(isWide);
    }

    /**
     * Wide layouts drop the drag handle margin and let the hint controller show its hint again if
     * it was shown. Narrow layouts hide the divider and push the handle above the bottom padding.
     */
    public final void updateDetailsVisibility(boolean isWide) {
        if (isWide) {
            setBottomMargin(dragHandle, 0);
            placeDetailsController.restoreIfShown();
        } else {
            divider.setVisibility(View.GONE);
            setBottomMargin(dragHandle, bottomPadding);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window height changes on rotation, so the sheet frame height is recomputed. The
        // active state is then reselected without animation so the sheet snaps to the matching
        // position for the new height.
        updateLayoutForOrientation();
        bottomSheet.setParentFrameHeight(computeSheetHeight());
        bottomSheet.selectStateByTag(bottomSheet.getActiveState(), false);
    }

    public final void setBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
    }

    private void setupListeners() {
        bottomSheet.setBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onSlide(float slideOffset) {
                // An offset of exactly 0 is skipped, so the button and overlay keep their last
                // values there.
                if (slideOffset == 0)
                    return;
                if (!isAdded())
                    return;

                // getValue() must not be null here; hasPlace() is the null-guarded form of this
                // check.
                if (!viewModel.state.getValue().isPlaceAvailable())
                    return;

                if (detailsButton != null) {
                    // Keeps the button just above the sheet's top edge. Example: a 2000 px sheet
                    // at offset 0.4 has its top at 1200, so the button top goes to 1200 minus its
                    // height minus 10 dp.
                    float translationY = computeSheetHeight() * (1 - slideOffset);
                    // use estimated height if not yet measured
                    int height = detailsButton.getMeasuredHeight();
                    if (height == 0) {
                        height = ViewUtils.dpToPx(activity, 56);
                    }
                    detailsButton.setY(translationY - height - ViewUtils.dpToPx(activity, 10));
                }

                // Maps offsets up to 0.75 to 0 and 0.75..1 linearly onto 0..1. Example: offset
                // 0.875 gives (0.875 - 0.75) * 4 = 0.5, so the overlay is half shown and the
                // corner radius is 8 dp of 16.
                float alpha = Math.max(slideOffset, 0.75f);
                alpha = (alpha - 0.75f) * 4f;

                float cornerRadius = (1 - alpha) * ViewUtils.dpToPx(activity, 16f);
                if (overlayView != null)
                    overlayView.setAlpha(alpha);
                if (bottomSheetContainer != null)
                    bottomSheetContainer.setAlpha(1 - alpha);
                if (cardView != null)
                    cardView.setRadius(cornerRadius);
            }

            @Override
            public void onStateChanged(int newState) {
                // State 0 is the hidden tag, so hiding the sheet tells the host it was dismissed.
                if (newState == 0 && dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });

        detailsButton.setOnClickListener(v -> {
            // Clicks within 500 ms of the last accepted one are ignored; the timestamp is set only
            // after a click passes this check.
            if ((System.currentTimeMillis() - lastClickTime) <= 500) {
                return;
            }

            viewModel.setPlaceOpened(true);

            lastClickTime = System.currentTimeMillis();
            animateButtonPress();
            // The 200 ms delay lets the three 50 ms press animation steps (150 ms) end first. The
            // place is read again when the delay ends, because it may have been cleared meanwhile.
            // toggleCallback must be set whenever cameraController is.
            new Handler().postDelayed(() -> {
                if (viewModel.state.getValue().getPlace() == null) {
                    return;
                }
                if (cameraController != null) {
                    LocationInfo2 location = viewModel.state.getValue().getPlace();
                    cameraController.moveCamera(new Coordinate4326(location.getX(), location.getY()), location.getZoom());
                    cameraController.setZoom(0f);
                    toggleCallback.onToggle(false);
                }
            }, 200);

            Analytics.from(activity).events().log(AnalyticsKey.BELROTRO_CLICKED_FROM_EXPLORE);
        });
        expandButton.setOnClickListener(v -> {
            // The expand button always goes to tag 2, the half state, with animation.
            bottomSheet.selectStateByTag(2, true);
        });
    }

    /**
     * Window height minus the bottom padding, e.g. 2400 - 168 = 2232 px; decorView is passed as
     * null when the activity or window is missing.
     */
    public final int computeSheetHeight() {
        View decorView = (activity != null && activity.getWindow() != null)
                ? activity.getWindow().getDecorView()
                : null;

        return ViewUtils.getWindowHeight(decorView) - bottomPadding;
    }

    /**
     * The second addState argument is the tag that selectStateByTag uses. Tags 3 and 1 are each
     * passed to removeEnabledState right after they are added. The behavior asks isExploreReady
     * each time it needs that check.
     */
    private void setupBottomSheet() {
        MultiStateBottomSheet bottomSheet = this.bottomSheet;
        bottomSheet.setBottomSheetBehavior(new SheetBehavior(this::isExploreReady));
        bottomSheet.setParentFrameHeight(computeSheetHeight());
        bottomSheet.addState(0, 0);
        bottomSheet.addState(40, 2);
        bottomSheet.addState(50, 3);
        bottomSheet.removeEnabledState(3);
        bottomSheet.addState(100, 4);
        bottomSheet.addState(5, 1);
        bottomSheet.removeEnabledState(1);
    }

    private boolean isExploreReady() {
        // True only when the list child exists and reports it can scroll up.
        return exploreFragment != null && exploreFragment.canScrollUp();
    }

    /**
     * Creates the list child and wires its callbacks back to this fragment. Only the selection
     * callback is null-guarded; the location callback needs cameraController and toggleCallback to
     * be set, and tab callbacks pass a sheet tag straight to the sheet.
     */
    public final void setupMapFragment() {
        exploreFragment = ExperienceListFragment2.newInstance(true);
        exploreFragment.setTheme(isDark);
        exploreFragment.setRefreshListener(this::refreshMap);
        exploreFragment.setPhotoListener((pictures, position) -> showPhotoPicker(pictures, position));

        exploreFragment.setSelectionListener((item) -> {
            if (selectionCallback != null) {
                selectionCallback.onSelected(item);
            }
        });
        exploreFragment.setAddListener(() -> {
            viewModel.loadSuggestions();
        });
        exploreFragment.setLocationListener((pos, zoom) -> {
            cameraController.moveCamera(pos, zoom);
            cameraController.setZoom(0f);
            toggleCallback.onToggle(false);
        });
        exploreFragment.setTabListener((state, animate) -> {
            bottomSheet.selectStateByTag(state, animate);
        });
    }

    public final void addMapFragment() {
        getChildFragmentManager().beginTransaction()
                .t(R.id.map_container, exploreFragment, ExperienceListFragment2.class.getName())
                .j();
    }

    /**
     * Out-of-range positions do nothing. Null entries are skipped, so the place list can be
     * shorter than pictures; the picker is given the chosen picture's id rather than its index, so
     * skipping nulls does not shift the selection.
     */
    private void showPhotoPicker(List<MapItem> pictures, int position) {
        if (position < 0 || position >= pictures.size()) {
            return;
        }
        var places = new ArrayList<Place>();
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i) != null) {
                places.add(MapItem.toPlace(pictures.get(i)));
            }
        }
        pickerFragment = LocationPhotoFragment.newInstance(false, places, pictures.get(position).getId());
        pickerFragment.show(getChildFragmentManager(), LocationPhotoFragment.class.getSimpleName());
    }

    @Override
    public void onResult(String text) {
        EventLog.textEvents.post(text);
    }

    @Override
    public void onPhotoViewed(long id) {
        logPhotoView(id);
    }

    public final void logPhotoView(long id) {
        EventLog.photoViews.log(id, "photo_viewer");
    }

    @Override
    public void onReport(ReportInfo reportInfo) {
        dispatchEvent(reportInfo);
    }

    /**
     * Maps the report to its DTO form before handing it to EventLog.
     */
    public final void dispatchEvent(ReportInfo reportInfo) {
        var reportDTO = ReportMapper.map(reportInfo);
        EventLog.placeReports.report(reportDTO);
    }

    /**
     * Null-safe check on the view model's current state; BottomSheetController2 gets this and
     * hasLoadedPlace as suppliers, and onMapPositionChanged uses both as gates.
     */
    public boolean hasPlace() {
        return viewModel != null
                && viewModel.state != null
                && viewModel.state.getValue() != null
                && viewModel.state.getValue().isPlaceAvailable();
    }

    public boolean hasLoadedPlace() {
        return viewModel != null
                && viewModel.state != null
                && viewModel.state.getValue() != null
                && viewModel.state.getValue().isPlaceLoaded();
    }

    /**
     * Does nothing without a place. Otherwise it disables the view model, drops the details child,
     * releases both controllers, hides the sheet, hides the button and resets the view model, in
     * that order.
     */
    public void clearPlace() {
        if (!hasPlace())
            return;

        viewModel.setEnabled(false);
        removeDetailsFragment();
        if (bottomSheetController != null) {
            bottomSheetController.release();
        }
        if (placeDetailsController != null) {
            placeDetailsController.hideHint(true);
        }

        bottomSheet.selectStateByTag(0, false);
        bindPlace(null);
        viewModel.reset();
    }

    public void removeDetailsFragment() {
        if (placeDetailsFragment == null || !placeDetailsFragment.isAdded())
            return;
        var transaction = getChildFragmentManager().beginTransaction();
        transaction.r(placeDetailsFragment);
        transaction.l();
        // Clearing the field makes handleBackPress fall through to the sheet state check next
        // time.
        placeDetailsFragment = null;
    }

    /**
     * A null text is sent on as an empty string, so the callback never gets null from here.
     */
    public final void notifyText(String str) {
        if (str == null) {
            str = "";
        }
        if (textCallback != null) {
            textCallback.onText(str);
        }
    }

    /**
     * Converts the request center back to latitude/longitude. Camera updates are suppressed first
     * so this move does not come back as a map move reload.
     */
    public void moveToCurrentPlace() {
        MapPos p = viewModel.getRequest().getCenter();
        if (p == null)
            return;
        suppressCameraUpdates();
        Coordinate4326 coordinate = mapProjection.toLatLng(p);
        cameraController.moveCamera(coordinate, viewModel.getRequest().getZoom());
    }

    public void suppressCameraUpdates() {
        cameraEnabled = false;
        new Handler().postDelayed(() -> {
            cameraEnabled = true;
        }, 500);// restore after some time
    }

    public final MapPos toMapPoint(MapOptions mapOptions) {
        return mapProjection.toPoint(new Coordinate4326(mapOptions.getX(), mapOptions.getY()));
    }

    /**
     * A null coordinate becomes the map point (0, 0) instead of failing.
     */
    public final MapPos toMapPointOrZero(Coordinate4326 coordinate) {
        if (coordinate == null) {
            return new MapPos(0, 0);
        }
        return mapProjection.toPoint(coordinate);
    }

    /**
     * Options at exactly (0, 0) count as no position, so the camera is not moved. A missing zoom
     * falls back to 16.5 for the camera, zoom and default zoom. The sheet is first reset to tag 1
     * and the button hidden; after the request is rebuilt and loading starts, the current state's
     * place is bound. The sheet then opens to tag 4 when display mode is 1, otherwise to tag 2.
     */
    public void showPlace(Coordinate4326 location, Boolean darkMode, MapOptions options, String origin) {
        suppressCameraUpdates();
        viewModel.setEnabled(true);
        if (exploreFragment != null) {
            exploreFragment.setInteractive(true);
        }

        if (Double.compare(options.getY(), 0d) != 0 || Double.compare(options.getX(), 0d) != 0) {
            cameraController.moveCamera(new Coordinate4326(options.getX(), options.getY()),
                    options.getZoom() == null ? 16.5f : options.getZoom());
        }
        cameraController.setZoom(0f);
        toggleCallback.onToggle(false);

        bindPlace(null);
        bottomSheet.selectStateByTag(1, false);
        // Center and target come from options, origin and focus from the location, which may be
        // null and then becomes (0, 0); other request fields are copied from the current request
        // by the builder.
        viewModel.setRequest(new MapState.MapStateBuilder(viewModel.getRequest())
                .setCenter(toMapPoint(options))
                .setTarget(toMapPoint(options))
                .setOrigin(toMapPointOrZero(location))
                .setFocus(toMapPointOrZero(location))
                .setZoom(options.getZoom() == null ? 16.5f : options.getZoom())
                .setDefaultZoom(options.getZoom() == null ? 16.5f : options.getZoom())
                .build());
        viewModel.clearError();
        viewModel.load();
        // A null dark mode flag is treated as light.
        darkMode = darkMode == null ? false : darkMode;
        this.isDark = darkMode;
        setDarkMode(darkMode);
        bindPlace(viewModel.state.getValue().getPlace());
        if (options.getDisplayMode() == 1) {
            bottomSheet.selectStateByTag(4, true);
        } else
            bottomSheet.selectStateByTag(2, true);

    }

    @Override
    public void openEditor(String id, String title, AnalyticsEvent analyticsEvent) {
        // The tag lookup stops a second details child from being added while one exists. The
        // request's target and center must be non-null because their coordinates are read
        // directly.
        if (findDetailsFragment() != null)
            return;
        placeDetailsFragment = ExperienceListFragment
                .newInstance(id, title, viewModel.getRequest().getTarget().getX(),
                        viewModel.getRequest().getTarget().getY(), viewModel.getRequest().getCenter().getX(),
                        viewModel.getRequest().getCenter().getY(),
                        viewModel.getRequest().getZoom(), 2);
        placeDetailsFragment.setListener(item -> {
            selectionCallback.onSelected(item);
        });
        placeDetailsFragment.applyTheme(isDark);
        // The sheet is set fully open before the details child is added.
        bottomSheet.selectStateByTag(4, true);
        var transaction = getChildFragmentManager().beginTransaction();
        transaction.c(placeDetailsContainer.getId(), placeDetailsFragment,
                ExperienceListFragment.class.getSimpleName());
        transaction.l();
    }

    /**
     * Looks up the child by class simple name, the same tag openEditor uses; a fragment of another
     * type under that tag counts as none.
     */
    public ExperienceListFragment findDetailsFragment() {
        var fragment = getChildFragmentManager().findFragmentByTag(ExperienceListFragment.class.getSimpleName());
        if (fragment == null) {
            return null;
        }
        if (!(fragment instanceof ExperienceListFragment)) {
            return null;
        }
        return (ExperienceListFragment) fragment;
    }

    /**
     * Returns true when the back press was consumed here, false to let the host handle it.
     */
    public boolean handleBackPress() {
        // an open details fragment handles back first, then gets removed,
        // then a fully expanded sheet goes back to half height
        if (placeDetailsFragment != null && placeDetailsFragment.handleBackPress())
            return true;
        if (placeDetailsFragment != null) {
            removeDetailsFragment();
            return true;
        }
        if (bottomSheet.getActiveState() == 4) {
            bottomSheet.selectStateByTag(2, true);
            return true;
        }
        return false;
    }

    /**
     * Three chained 50 ms steps: shrink to 95 %, return to full size, fade out. The button is then
     * set GONE with its alpha put back to 1, so it is opaque the next time it is made visible.
     * clearAnimation runs first to cancel a running view animation.
     */
    public final void animateButtonPress() {
        detailsButton.clearAnimation();
        detailsButton.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(50)
                .withEndAction(() -> {
                    detailsButton.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(50)
                            .withEndAction(() -> {
                                detailsButton.animate()
                                        .alpha(0f)
                                        .setDuration(50)
                                        .withEndAction(() -> {
                                            detailsButton.setVisibility(View.GONE);

                                            detailsButton.setAlpha(1f);
                                        })
                                        .start();
                            })
                            .start();
                })
                .start();
    }

    public void setToggleCallback(ToggleCallback callback) {
        this.toggleCallback = callback;
    }

    /**
     * Writing the flag into the arguments lets readArguments restore the latest theme when the
     * fragment is recreated.
     */
    public void setDarkMode(boolean darkMode) {
        this.isDark = darkMode;
        if (getArguments() != null)
            getArguments().putBoolean("is_dark", darkMode);
        if (exploreFragment != null) {
            exploreFragment.setTheme(darkMode);
        }

        applyTheme(darkMode);
    }

    /**
     * Uses the activity captured in onCreate and the views bound in initViews, so it only works
     * after the view exists.
     */
    private void applyTheme(boolean darkMode) {
        if (getContext() == null)
            return;
        if (darkMode) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceDark));
            headerLayout.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceDark));
            overlayView.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceDark));
            bottomSheetContainer.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceDark));
            titleLabel.setTextColor(ContextCompat.getColor(activity, ColorIds.surfaceLight));
            subtitleLabel.setTextColor(ContextCompat.getColor(activity, ColorIds.surfaceLight));
            ImageViewTintUtils.setImageTintList(expandButton, ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.surfaceLight)));
            titleText.setTextColor(ContextCompat.getColor(activity, ColorIds.accentTextDark));
            detailsButton.setBackgroundResource(DrawableIds.detailsButtonBackgroundDark);
            photoView.setBackgroundResource(DrawableIds.photoBackgroundDark);
            iconView.setColorFilter(ContextCompat.getColor(activity, ColorIds.accentTextDark));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceLight));
            headerLayout.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceLight));
            overlayView.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceLight));
            bottomSheetContainer.setBackgroundColor(ContextCompat.getColor(activity, ColorIds.surfaceLight));
            titleLabel.setTextColor(ContextCompat.getColor(activity, ColorIds.textPrimary));
            subtitleLabel.setTextColor(ContextCompat.getColor(activity, ColorIds.textPrimary));
            ImageViewTintUtils.setImageTintList(expandButton, ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.iconTint)));
            titleText.setTextColor(ContextCompat.getColor(activity, ColorIds.accentTextLight));
            detailsButton.setBackgroundResource(DrawableIds.detailsButtonBackgroundLight);
            photoView.setBackgroundResource(DrawableIds.photoBackgroundLight);
            iconView.setColorFilter(ContextCompat.getColor(activity, ColorIds.accentTextLight));
        }
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setSelectionCallback(ItemSelectionListener callback) {
        this.selectionCallback = callback;
    }

    public void setCameraController(CameraController controller) {
        this.cameraController = controller;
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    /**
     * A null title puts the hint string in both labels; otherwise both show the same text.
     */
    public final void setTitle(String title) {
        if (title == null) {
            titleLabel.setText(getString(R.string.hint_where_to));
            subtitleLabel.setText(getString(R.string.hint_where_to));
            return;
        }
        titleLabel.setText(title);
        subtitleLabel.setText(title);
    }

    public void setLoadingState(boolean loading) {
        if (viewModel != null)
            viewModel.setLoading(loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        activity = getActivity();
        searchSubject = PublishSubject.create();
        // disposer
        disposables = new CompositeDisposable();
        disposables.add(
                searchSubject.debounce(1600, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSearchDebounced, Throwable::printStackTrace));
        // dependencies
        var settings = ServiceLocator.settings(requireActivity());
        var factory = new RouteSuggestionViewModelFactory(
                new SettingsSource(settings),
                new RemoteDataSource(requireContext().getApplicationContext()));
        // view model
        viewModel = new ViewModelProvider(this, factory).get(RouteSuggestionViewModel2.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (bottomSheetController != null) {
            bottomSheetController.release();
            bottomSheetController = null;
        }
        if (placeDetailsController != null) {
            placeDetailsController.hideHint(false);
            placeDetailsController = null;
        }
        selectionCallback = null;
    }

    /**
     * Called when the map camera position changes; schedules a debounced reload
     * of the explore results when the map moved far enough.
     **/
    public void onMapPositionChanged(Coordinate4326 coordinate, Float zoom) {
        // check if suppressed
        if (!hasPlace() || !hasLoadedPlace() || getContext() == null || !cameraEnabled || searchSubject == null)
            return;

        // zoom must be non-null since it is unboxed for comparison. The result acts as a distance
        // threshold and is stored in the request as its duration.
        Integer speed = animationDurationForZoom(zoom);

        MapPos mapPoint = mapProjection.toPoint(coordinate);
        // first load
        if (viewModel.getRequest() == null || viewModel.getRequest().getLocation() == null
                || viewModel.getRequest().getDuration() == null) {
            // The first position only seeds the request and does not start a search.
            viewModel.setRequest(
                    new MapState.MapStateBuilder(viewModel.getRequest())
                            .setCenter(mapPoint)
                            .setZoom(zoom)
                            .setDuration(speed)
                            .build());
            return;
        }

        // skip while the move is shorter than the zoom dependent threshold
        // and the threshold itself did not change
        Coordinate4326 latLng = mapProjection.toLatLng(viewModel.getRequest().getLocation());
        double moveDst = latLng.equirectangularDistance(coordinate);
        // Example: at zoom 15 the threshold is 1000. A move of 600 with a stored threshold of 1000
        // is skipped; zooming to 16.2 changes the threshold to 500, so the move goes ahead even
        // when it is short.
        if ((Math.abs(moveDst) == 0 || Math.abs(moveDst) < speed)
                &&
                speed.equals(viewModel.getRequest().getDuration()))
            return;

        pendingMapState = new MapState.MapStateBuilder(viewModel.getRequest())
                .setCenter(mapPoint)
                .setZoom(zoom)
                .setDuration(speed).build();

        setTitle(getString(R.string.hint_where_to));
        // Current results are reset, any running load cancelled and errors cleared at once, while
        // the real reload waits for the debounce.
        viewModel.reset();
        viewModel.cancel();
        viewModel.clearError();
        searchSubject.onNext(true);
    }

    /**
     * Refresh requested by the explore list.
     **/
    public void refreshMap() {
        // Retries in the list child and reloads the view model; the request is left as it is.
        if (exploreFragment != null) {
            exploreFragment.retry();
        }
        viewModel.load();
    }

    /**
     * Receives the debounced signal subscribed in
     * {@link ExploreBottomSheetFragment#onCreate(Bundle)}.
     **/
    public void onSearchDebounced(Boolean b) {
        // pendingMapState must be non-null; onMapPositionChanged sets it before every signal it
        // sends. The target and default zoom are copied from the pending location and requested
        // zoom, so the committed request reflects the latest move of the burst.
        pendingMapState = new MapState.MapStateBuilder(pendingMapState)
                .setTarget(pendingMapState.getLocation())
                .setDefaultZoom(pendingMapState.getRequestedZoom())
                .build();
        viewModel.setRequest(pendingMapState);
        viewModel.reset();
        viewModel.load();
    }

    /**
     * A null title keeps the current one. An error then overrides the title with the hint since it
     * runs after, and the hint is shown or reset on each state.
     */
    public final void renderState(ExploreState s) {
        if (s.getTitle() != null)
            setTitle(s.getTitle());
        notifyText(s.getNotice());
        if (s.isError())
            setTitle(getString(R.string.hint_where_to));
        bindPlace(s.getPlace());
        if (s.isHintVisible())
            placeDetailsController.showHint(s.getHintText(), s.getHintDuration());
        else
            placeDetailsController.resetHint();
    }

    // zoom dependent threshold for reloading after the map moved
    public final Integer animationDurationForZoom(Float zoomLevel) {
        // Example: zoom 15 gives 1000, zoom 12.5 gives 4000, zoom 10 gives 8000, and anything
        // below 10 gives a flat 120000.
        int baseDuration = 500;
        if (zoomLevel >= 16) {
            return baseDuration;
        } else if (zoomLevel >= 14) {
            return baseDuration * 2;
        } else if (zoomLevel >= 13) {
            return baseDuration * 4;
        } else if (zoomLevel >= 12) {
            return baseDuration * 8;
        } else if (zoomLevel >= 11) {
            return baseDuration * 12;
        } else if (zoomLevel >= 10) {
            return baseDuration * 16;
        } else {
            return 120000;
        }
    }

    // Callbacks //
    public interface ToggleCallback {
        /**
         * Every call in this fragment passes false.
         */
        void onToggle(boolean mapCenter);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public interface CameraController {
        void setZoom(float zoom);

        /**
         * Takes latitude/longitude; moveToCurrentPlace converts the map point with mapProjection
         * before calling it.
         */
        void moveCamera(Coordinate4326 pos, float zoom);
    }

    public interface TextCallback {
        void onText(String text);
    }
}
