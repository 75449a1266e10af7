package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.shape.CornerFamily;

import java.util.Objects;

import java.util.List;

import org.belrotro.infobox.utils.ui.CircleImageView;
import org.zenvevex.core.common.ui.component.LoadingFloatingActionButton;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.belrotro.inbox.view.activity.InboxActivity;
import org.zenvevex.belrotro.searchModule.ui.chips.ChipsRowView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.ui.custom.CopyrightView;
import androidx.fragment.app.Fragment;
import org.belrotro.utils.UiUtils;
import com.rallevia.core.MapPos;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Passed twice as this to ListController; the callbacks at the end of the class turn list actions
 * into analytics events and view-model calls.
 */
public class MapBottomSheetFragment extends BaseFragment implements HomeActionListener, SearchListener {

    /**
     * The class reads viewModelFactory, analytics, locationViewModelFactory, coordinateMapper,
     * userLocationRepository, eventTracker and mapStateProvider but does not assign them.
     * viewModelFactory and mapStateProvider must be set before onCreateView, and the rest before
     * their first use.
     */
    public MapViewModelFactory viewModelFactory;
    public AnalyticsManager analytics;
    /**
     * Built in setupViewModels; most methods dereference it without a null check, so they must run
     * after createView.
     */
    public MapViewModel mapViewModel;
    public ScreenViewModelFactory locationViewModelFactory;
    /**
     * Stays null until a profile sheet is committed and observeLocationFragment runs, which is why
     * applyTheme checks it.
     */
    public ScreenViewModel locationViewModel;
    public CoordinateMapper coordinateMapper;
    public BelrotroSearchbarView searchBar;
    public TextView countText;
    public CircleImageView avatarImage;
    public AppCompatImageView expandButton;
    public MaterialCardView bottomSheetCard;
    public ConstraintLayout sheetContainer;
    public LoadingFloatingActionButton loadingFab;
    public ExtendedFloatingActionButton addPhotoFab;
    public ExtendedFloatingActionButton locationFab;
    public CopyrightView copyrightView;
    public ImageView bannerImage;
    public UserLocationRepository userLocationRepository;
    /**
     * Null until setupChips runs; updateChips, applyTheme and the map-state observer check it
     * before use.
     */
    public ChipsPresenter chipsController;
    public ChipsRowView chipsRow;
    /**
     * Both launchers are registered while createView runs; chooseLocationLauncher's result handler
     * reads pendingLocationType.
     */
    public ActivityResultLauncher<Intent> chooseLocationLauncher;
    public ActivityResultLauncher<Intent> inboxLauncher;
    public AppCompatActivity mapActivity;
    /**
     * Set by openChooseLocation just before the picker launches and read when its result arrives;
     * it keeps its last value afterwards.
     */
    public BookmarkType pendingLocationType;
    /**
     * Assigned in setupBottomSheet, which createView runs after setupViewModels and
     * setupListeners; the lambdas registered there read it only when events or clicks arrive.
     */
    public BottomSheetBehavior<MaterialCardView> sheetBehavior;
    public BottomSheetHelper sheetDragController;
    /**
     * Created in initBottomSheetController before setupListeners routes items and paging data into
     * it; detached in onDestroyView.
     */
    public ListController bottomSheetController;
    public EventTracker eventTracker;
    public SearchHistoryStore mapStateProvider;

    /**
     * Last map state the setupListeners observer accepted, compared by reference so repeats are
     * skipped.
     */
    public SkinInfo mapState;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null later.
     */
    public static MapBottomSheetFragment newInstance() {
        Bundle args = new Bundle();
        MapBottomSheetFragment fragment = new MapBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a AppCompatActivity or this cast throws. It also serves as the
        // Context for dp conversion and resources.
        mapActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,ViewGroup container,
            Bundle savedInstanceState) {
        // View-model, listener and sheet setup all happen while the view is built; only the
        // observers in onViewCreated wait until the view is returned.
        return createView(inflater, container);
    }

    /**
     * Order matters: views first, then the view model, because the list controller, search bar,
     * chips and sheet behavior all read mapViewModel. The two register calls create the launchers
     * that openInbox and openChooseLocation depend on.
     */
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.mapBottomSheet, container, false);
        initViews(view);
        setupViewModels();
        initBottomSheetController(view);
        setupInitialState();
        setupSearchBar();
        setupChips();
        registerInboxLauncher();
        setupListeners();
        setupBottomSheet();
        registerLocationPicker();
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only refreshes the landscape flag; constraints and sheet peek are recomputed in
        // refreshLayout when the view state reports a layout change.
        mapViewModel.setLandscape(UiUtils.isLandscape(mapActivity));
    }

    @Override
    public void onDestroyView() {
        // The list controller is detached before the view hierarchy is torn down.
        bottomSheetController.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three observers use getViewLifecycleOwner and the child fragment manager, so they
        // are registered once the view exists.
        observeLocationSelection();
        listenForLocationStatusDismiss();
        observeUiEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rechecks the promo banner each time the fragment starts, hiding it once the stored
        // deep-link state is gone or inactive.
        updateAvatarVisibility();
    }

    /**
     * Caches child views; findViewById returns null for an ID missing from mapBottomSheet, and
     * later calls on that field would fail.
     */
    private void initViews(@NonNull View view) {
            bottomSheetCard = view.findViewById(ViewIds.bottomSheetCard);
            sheetContainer = view.findViewById(ViewIds.sheetContainer);
            searchBar = view.findViewById(ViewIds.searchBar);
            avatarImage = view.findViewById(ViewIds.avatarImage);
            countText = view.findViewById(ViewIds.countText);
            chipsRow = view.findViewById(ViewIds.chipsRow);
            addPhotoFab = view.findViewById(ViewIds.addPhotoFab);
            locationFab = view.findViewById(ViewIds.locationFab);
            copyrightView = view.findViewById(ViewIds.copyrightView);
            bannerImage = view.findViewById(ViewIds.bannerImage);
            expandButton = view.findViewById(ViewIds.expandButton);
            loadingFab = view.findViewById(ViewIds.loadingFab);
    }

    private void setupViewModels() {
            // Scoped to this fragment through viewModelFactory. The landscape flag is seeded
            // immediately because later setup steps branch on it.
            mapViewModel = new ViewModelProvider(this, viewModelFactory).get(MapViewModel.class);
            mapViewModel.setLandscape(UiUtils.isLandscape(mapActivity));

            // A collapse event steps the sheet down one level through toggleBottomSheet, which
            // does nothing when the sheet is neither expanded nor half expanded.
            mapViewModel
                    .getCollapseEvent()
                    .e(
                            getViewLifecycleOwner(),
                            event -> {
                                toggleBottomSheet();
                            });

            mapViewModel
                    .getHalfExpandEvent()
                    .e(
                            getViewLifecycleOwner(),
                            event -> {
                                // Acts only when C0 does not already report STATE_HALF_EXPANDED,
                                // so repeated events don't reset the list scroll again.
                                if (sheetBehavior.C0() != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                    sheetBehavior.k1(BottomSheetBehavior.STATE_HALF_EXPANDED);
                                    bottomSheetController.resetScroll();
                                }
                            });
    }

    private void setupInitialState() {
            // Initial setup for avatar, promo banner, and animations
            avatarImage.setImageResource(
                    mapViewModel.isDarkMode() ? DrawableIds.avatarPlaceholderDark : DrawableIds.avatarPlaceholderLight);
            setupPromoBanner();
            // Shows addPhotoFab collapsed if it is hidden; c0 runs 300 ms after the show callback
            // and o0 runs 5000 ms after this call.
            animateFabAppearance(addPhotoFab, 300, 5000);
    }

    /**
     * true shows the satellite text and hides the default text, and false does the reverse, so
     * exactly one of the two is shown.
     */
    public final void updateCopyrightVisibility(boolean show) {
            CopyrightView copyrightView = this.copyrightView;
            if (show) {
                copyrightView.showSatelliteText();
                copyrightView.hideDefaultText();
            } else {
                copyrightView.hideSatelliteText();
                copyrightView.showDefaultText();
            }
    }

    /**
     * Reapplies everything that depends on the landscape flag: anchors, the fixed FAB margins and
     * the chip padding.
     */
    public final void recalculateBottomSheet() {
            applyConstraintLayout();
            applyFabBottomMarginLayout();
            applySearchFabStartMargin();
            updateChipsMargin();
    }

    // Re-anchors the banner, FABs and side views depending on the layout mode.
    public final void applyConstraintLayout() {
            // The set is passed sheetContainer through f before the edits and through c after
            // them. Both branches rewrite the same six connections, so switching modes replaces
            // every anchor the other mode set.
            ConstraintSet constraints = new ConstraintSet();
            constraints.f(sheetContainer);

            if (mapViewModel.isLandscape()) {
                constraints.connect(
                        ViewIds.bannerImage,
                        ConstraintSet.BOTTOM,
                        ViewIds.copyrightView,
                        3);
                constraints.connect(
                        ViewIds.bannerImage,
                        ConstraintSet.START,
                        ViewIds.copyrightView,
                        ConstraintSet.START);
                constraints.connect(
                        ViewIds.endAlignedView,
                        ConstraintSet.END,
                        ViewIds.landscapeAnchor,
                        ConstraintSet.END,
                        0);
                constraints.connect(
                        ViewIds.addPhotoFab,
                        ConstraintSet.BOTTOM,
                        ViewIds.sheetContainer,
                        ConstraintSet.BOTTOM,
                        0);
                constraints.connect(
                        ViewIds.locationFab,
                        ConstraintSet.START,
                        ViewIds.landscapeAnchor,
                        ConstraintSet.START,
                        0);
                constraints.connect(
                        ViewIds.locationFab,
                        ConstraintSet.BOTTOM,
                        ViewIds.sheetContainer,
                        ConstraintSet.BOTTOM,
                        0);
            } else {
                constraints.connect(
                        ViewIds.bannerImage,
                        ConstraintSet.BOTTOM,
                        ViewIds.locationFab,
                        3);
                constraints.connect(
                        ViewIds.bannerImage,
                        ConstraintSet.START,
                        ViewIds.locationFab,
                        ConstraintSet.START);
                constraints.connect(
                        ViewIds.endAlignedView,
                        ConstraintSet.END,
                        ViewIds.sheetContainer,
                        ConstraintSet.END,
                        0);
                constraints.connect(
                        ViewIds.addPhotoFab,
                        ConstraintSet.BOTTOM,
                        ViewIds.copyrightView,
                        3,
                        0);
                constraints.connect(
                        ViewIds.locationFab,
                        ConstraintSet.START,
                        ViewIds.sheetContainer,
                        ConstraintSet.START,
                        0);
                constraints.connect(
                        ViewIds.locationFab,
                        ConstraintSet.BOTTOM,
                        ViewIds.copyrightView,
                        3,
                        0);
            }

            constraints.c(sheetContainer);
    }

    /**
     * Sets a fixed 12 dp bottom margin. setFabBottomMargin, driven by the drag helper, writes its
     * own value to the same field, so whichever runs last wins.
     */
    public final void applyFabBottomMarginLayout() {
            ExtendedFloatingActionButton fab = addPhotoFab;
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            params.bottomMargin = UiUtils.dpToPx(mapActivity, 12);
            fab.setLayoutParams(params);
    }

    /**
     * Gives locationFab a 16 dp start margin; setMarginStart follows layout direction, unlike the
     * left and right margins copied in setViewBottomMargin.
     */
    public final void applySearchFabStartMargin() {
            MaterialButton button = locationFab;
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) button.getLayoutParams();
            params.setMarginStart(UiUtils.dpToPx(mapActivity, 16));
            button.setLayoutParams(params);
    }

    /**
     * Changes only the bottom margin, copying left, top and right back unchanged. The view's
     * layout params must be MarginLayoutParams or the cast throws.
     */
    public final void setViewBottomMargin(View view, int marginPx) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    marginPx);
            view.setLayoutParams(params);
    }

    /**
     * This is padding, not margin: 16 dp at the start and 8 dp at the bottom in both modes, 4 dp
     * at the end in landscape and 16 dp in portrait, and 0 at the top.
     */
    public final void updateChipsMargin() {
            int start = UiUtils.dpToPx(mapActivity, 16);
            int end;
            if (mapViewModel.isLandscape()) {
                end = UiUtils.dpToPx(mapActivity, 4);
            } else {
                end = UiUtils.dpToPx(mapActivity, 16);
            }
            int bottom = UiUtils.dpToPx(mapActivity, 8);
            chipsRow.setContentPadding(start, 0, end, bottom);
    }

    /**
     * Shows the login-required dialog hosted by this fragment; ensureLoggedIn and the
     * LoginRequired UI event both route here.
     */
    public final void launchLogin() {
            LoginRequiredDialog.show(this);
    }

    /**
     * Handles the result of the ChooseFromMapActivity that openChooseLocation launches, and opens
     * an add/edit bookmark sheet for the picked point.
     */
    public final void registerLocationPicker() {
            chooseLocationLauncher =
                    registerForActivityResult(
                            new StartActivityForResult(),
                            result -> {
                                // Each guard drops the result silently: a cancelled picker,
                                // missing data or no pending type.
                                if (result.getResultCode() != Activity.RESULT_OK) return;

                                Intent data = result.getData();
                                if (data == null) return;
                                if (pendingLocationType == null) return;

                                // Reads the same mapPosX and mapPosY keys that openChooseLocation
                                // writes; a missing extra becomes 0.0.
                                MapPos mapPoint =
                                        new MapPos(
                                                data.getDoubleExtra("mapPosX", 0.0),
                                                data.getDoubleExtra("mapPosY", 0.0));

                                // HOME maps to BOOKMARK_HOME_NOT_EXIST and any other type, such as
                                // WORK, maps to BOOKMARK_WORK_NOT_EXIST. The build callback always
                                // returns null.
                                AddEditBookmarkBottomSheet sheet =
                                        new AddEditBookmarkBottomSheet.Builder()
                                                .withType(pendingLocationType)
                                                .withLocation(mapPoint)
                                                .withSource(
                                                        pendingLocationType == BookmarkType.HOME
                                                                ? BookmarkSource.BOOKMARK_HOME_NOT_EXIST
                                                                : BookmarkSource.BOOKMARK_WORK_NOT_EXIST)
                                                .build(
                                                        (t, s) -> null);
                                // Passes the sheet to q0 with the child fragment manager and a
                                // null tag.
                                sheet.q0(getChildFragmentManager(), null);
                            });
    }

    /**
     * Ignores the result code and data, so any return from InboxActivity triggers onInboxResult.
     */
    public final void registerInboxLauncher() {
            inboxLauncher =
                    registerForActivityResult(
                            new StartActivityForResult(),
                            result -> mapViewModel.onInboxResult());
    }

    public final void setupSearchBar() {
            // The default placeholder string is fetched once here; the resolver lambda lets the
            // view model derive the shown text from it each time the bar asks.
            searchBar.setupSearchBar(0);
            searchBar.setupTheme(mapViewModel.isDarkMode());
            searchBar.setElevation(0);
            String defaultPlaceholder = getString(ResourceStrings.searchPlaceholder);
            searchBar.setMainPlaceholderResolver(() -> mapViewModel.resolvePlaceholder(defaultPlaceholder));
            searchBar.setSearchBarListener(() -> mapViewModel.onSearchBarClick());
            // Only the search icon is wired; the start, end and extra icon callbacks are empty
            // overrides.
            searchBar.setIconClickListener(
                    new SearchBarIconClickListener() {
                        @Override
                        public void onStartIconClick() {
                        }

                        @Override
                        public void onSearchIconClick() {
                            mapViewModel.onSearchIconClick();
                        }

                        @Override
                        public void onEndIconClick() {
                        }

                        @Override
                        public void onExtraIconClick() {
                        }
                    });
    }

    public final void setupChips() {
            // Seeds the row with the view model's cached chips; later lists arrive through
            // updateChips from the getChips observer.
            chipsController = new ChipsPresenter(chipsRow, ChipsPlacement.OnMap, this, mapStateProvider.observeState());
            chipsController.setChips(mapViewModel.getCachedChips());
            updateChipsMargin();
    }

    public final void setupBottomSheet() {
            // BottomSheetBehavior.from throws unless bottomSheetCard sits in a CoordinatorLayout
            // with a BottomSheetBehavior attached.
            sheetBehavior = BottomSheetBehavior.from(bottomSheetCard);
            // The helper reports drag-driven changes: a bottom margin moves both FABs, and a
            // corner ratio reshapes the card.
            sheetDragController =
                    new BottomSheetHelper(mapActivity, bottomSheetCard, sheetBehavior) {
                        @Override
                        public void onBottomMarginChanged(int marginPx) {
                            setFabBottomMargin(marginPx);
                        }

                        @Override
                        public void onCornerRadiusChanged(float ratio) {
                            // Rebuilds the shape model: the ratio goes with CornerFamily.ROUNDED
                            // to A and F, zero goes to y and u, and m produces the model set back
                            // on the card.
                            bottomSheetCard.setShapeAppearanceModel(
                                    bottomSheetCard.getShapeAppearanceModel()
                                            .F()
                                            .A(
                                                    CornerFamily.ROUNDED,
                                                    ratio)
                                            .F(
                                                    CornerFamily.ROUNDED,
                                                    ratio)
                                            .y(0)
                                            .u(0)
                                            .m());
                        }

                        @Override
                        public void c(View view, int newState) {
                            super.c(view, newState);
                            // In landscape, a half-expanded state is immediately followed by a k1
                            // call with STATE_COLLAPSED; mapViewModel still receives this newState
                            // below.
                            if (mapViewModel.isLandscape() && newState
                                    == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                sheetBehavior.k1(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            // Every collapse resets the list scroll through the controller.
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                bottomSheetController.resetScroll();
                            }
                            mapViewModel.onSheetStateChanged(newState);
                        }
                    };

            // f0 takes the helper; f1 takes the bottomSheetSize dimension in pixels.
            sheetBehavior.f0(sheetDragController);
            sheetBehavior.f1(
                    mapActivity
                            .getResources()
                            .getDimensionPixelSize(DimenIds.bottomSheetSize));
            // a1(true) is applied only in edge-to-edge mode, while Z0, c1 and j1 get false in both
            // modes.
            if (EdgeToEdgeUtils.isEdgeToEdgeEnabled(mapActivity)) {
                sheetBehavior.a1(true);
            }
            sheetBehavior.Z0(false);
            sheetBehavior.c1(false);
            sheetBehavior.j1(false);
            // Landscape passes 0.0001f to b1 and 6 dp to Y0 and starts expanded; portrait passes
            // the computed ratio and 0 and starts half expanded. Either starting state is reported
            // to the view model directly.
            if (mapViewModel.isLandscape()) {
                sheetBehavior.b1(0.0001f);
                sheetBehavior.Y0(UiUtils.dpToPx(mapActivity, 6));
                sheetBehavior.k1(BottomSheetBehavior.STATE_EXPANDED);
                mapViewModel.onSheetStateChanged(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                float ratio = calculatePeekRatio();
                sheetBehavior.b1(ratio);
                sheetBehavior.Y0(0);
                sheetBehavior.k1(BottomSheetBehavior.STATE_HALF_EXPANDED);
                mapViewModel.onSheetStateChanged(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
    }

    /**
     * Divides 240 dp in pixels by the decor view height and clamps the result to 0.1..0.9. For
     * example, 720 px over 2400 px gives 0.3. Over 600 px it gives 1.2, clamped to 0.9, and over
     * 9000 px it gives 0.08, raised to 0.1. A zero height makes the float division infinite, which
     * also ends at 0.9.
     */
    public final float calculatePeekRatio() {
            int screenHeight =
                    ViewUtils.getHeight(mapActivity.getWindow().getDecorView());
            float ratio = UiUtils.dpToPx(mapActivity, 240.0f);
            return Math.max(0.1f, Math.min(0.9f, ratio / screenHeight));
    }

    public final void updateBottomSheetPeek() {
            // Refreshes the drag helper first, then returns early if setupBottomSheet has not run
            // yet.
            if (sheetDragController != null) {
                sheetDragController.refreshState();
            }
            if (sheetBehavior == null) return;
            // Landscape repeats the setupBottomSheet values and moves a sheet that C0 reports as
            // half expanded to expanded. Portrait recomputes only the b1 ratio and Y0, with no k1
            // call.
            if (mapViewModel.isLandscape()) {
                sheetBehavior.b1(0.0001f);
                if (sheetBehavior.C0() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    sheetBehavior.k1(BottomSheetBehavior.STATE_EXPANDED);
                }
                sheetBehavior.Y0(UiUtils.dpToPx(mapActivity, 6));
            } else {
                float ratio = calculatePeekRatio();
                sheetBehavior.b1(ratio);
                sheetBehavior.Y0(0);
            }
    }

    /**
     * Called by the drag helper with a pixel margin that both FABs receive.
     */
    private void setFabBottomMargin(int bottomMargin) {
            setViewBottomMargin(addPhotoFab, bottomMargin);
            setViewBottomMargin(locationFab, bottomMargin);
    }



    /**
     * The banner is shown only when a deep-link state is restored and the network is connected,
     * and hidden otherwise. Any exception is logged and leaves the banner as it was at that point.
     */
    public final void setupPromoBanner() {
        try {
            DeepLinkState deepLink = DeepLinkState.restore(mapActivity);
            if (deepLink != null && DeviceUtils.isNetworkConnected(mapActivity)) {
                bannerImage.setVisibility(View.VISIBLE);
                // Each image load writes the stored limit back one lower; for example, a stored
                // limit of 3 becomes 2.
                if (RouteFormatter.isNotEmpty(deepLink.deepLinkUrl)) {
                    ImageLoader.createHolder()
                            .load(deepLink.deepLinkUrl)
                            .into(bannerImage);
                    DeepLinkState.recordLimit(DeepLinkState.getStoredLimit() - 1);
                }
                bannerImage.setOnClickListener(
                        v -> {
                            // Each click writes the stored use count back one lower, then hides
                            // the banner once isActive reports false.
                            DeepLinkState.recordUse(DeepLinkState.getStoredUses() - 1);
                            if (!DeepLinkState.isActive()) {
                                bannerImage.setVisibility(View.GONE);
                            }
                            if (deepLink.deepLinkIntent != null) {
                                // A deep-link intent with no matching activity clears the stored
                                // state and is logged rather than crashing.
                                try {
                                    startActivity(deepLink.deepLinkIntent);
                                } catch (ActivityNotFoundException e) {
                                    DeepLinkState.clear();
                                    ErrorLogger.log(e);
                                }
                            }
                        });
            } else {
                bannerImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Only a visible banner is checked; it is hidden when restore returns null or isActive reports
     * false.
     */
    public final void updateAvatarVisibility() {
            if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
                DeepLinkState state = DeepLinkState.restore(mapActivity);
                if (state == null || !DeepLinkState.isActive()) {
                    bannerImage.setVisibility(View.GONE);
                }
            }
    }

    private void setupListeners() {
            expandButton.setOnClickListener(v -> sheetBehavior.k1(BottomSheetBehavior.STATE_EXPANDED));
            copyrightView.setDefaultCopyRightTextViewClickListener(
                    v -> UriLauncher.openUri(
                            getActivity(),
                            Uri.parse(getString(StringIds.copyrightUrl))));
            locationFab.setOnClickListener(v -> mapViewModel.onLocationFabClick());
            loadingFab.setOnClickListener(v -> mapViewModel.onLoadingFabClick());
            addPhotoFab.setOnClickListener(
                    v -> {
                        mapViewModel.onAddPhotoFabClick();
                        analytics.getMapTracker().logAddPhotoClick();
                    });
            // start runs after the click listeners exist but before the data handlers below are
            // registered.
            mapViewModel.start();
            avatarImage.setOnClickListener(v -> onCurrentLocationClick());
            // Each k call gets the view lifecycle owner and a handler: view state goes to
            // bindViewState, items to the list controller, chips to updateChips and paging data to
            // bind.
            mapViewModel.viewState.k(getViewLifecycleOwner(), this::bindViewState);
            mapViewModel
                    .getItems()
                    .k(getViewLifecycleOwner(), bottomSheetController::submitItems);
            mapViewModel
                    .getChips()
                    .k(getViewLifecycleOwner(), this::updateChips);
            mapViewModel
                    .getPagingData()
                    .k(
                            getViewLifecycleOwner(),
                            pagingData -> bottomSheetController.bind(
                                    getViewLifecycleOwner().getLifecycle(), pagingData));
            // The current value is captured first, so the observer skips any state that is the
            // same object, including the current value. Only a different state refreshes the chips
            // and hides the list header.
            mapState = mapStateProvider.observeState().getValue();
            FlowConversionsKt.asLiveData(mapStateProvider.observeState())
                    .k(
                            getViewLifecycleOwner(),
                            state -> {
                                if (state == mapState) return;
                                mapState = state;
                                if (chipsController != null) {
                                    chipsController.refresh();
                                }
                                bottomSheetController.hideHeader();
                            });
    }

    /**
     * Passes this fragment twice along with the view model and map state, then seeds the list with
     * cached items before any live items arrive.
     */
    public final void initBottomSheetController(@NonNull View root) {
            bottomSheetController =
                    new ListController(
                            root,
                            mapViewModel,
                            this,
                            this,
                            mapStateProvider
                                    .observeState());
            bottomSheetController.submitItems(mapViewModel.getCachedItems());
    }

    /**
     * Each field goes to consume with its handler. fabVisibility alone is read through peek and
     * Boolean.TRUE.equals, so a null value counts as false and reaches updateFabVisibility(false).
     */
    public final void bindViewState(MapViewState state) {
            // The restricted flag comes from the same state, which makes loadAvatar pick the
            // restricted placeholder.
            state.getAvatarUrl()
                    .consume(
                            url -> loadAvatar(url, state.isRestricted()));
            state.getBadgeCount()
                    .consume(count -> updateBadgeCount(count));
            state.getDarkMode()
                    .consume(this::applyTheme);
            state.getFabIconState()
                    .consume(h -> updateFabIcon(h));
            updateFabVisibility(
                    Boolean.TRUE.equals(
                            state.getFabVisibility()
                                    .peek()));
            state.getControlsVisibility()
                    .consume(
                            show ->
                                    animateViewsVisibility(show));
            state.getSatelliteCopyrightText()
                    .consume(
                            text -> copyrightView.setSatelliteCopyWriteText(text));
            state.getSatelliteCopyrightVisibility()
                    .consume(
                            show ->
                                    updateCopyrightVisibility(show));
            // A layout change runs refreshLayout, which reapplies constraints, margins, chip
            // padding and sheet peek.
            state.getLayoutChanged()
                    .consume(
                            changed -> refreshLayout(changed));
            state.getLoading()
                    .consume(
                            loading ->
                                    setLoading(loading));
    }

    /**
     * Resolves a display label, tells the view model the category, hands the source to a fresh
     * SuggestionHandler, and logs the label under HomePage; the label is used only for logging.
     */
    public final void handleAddressSelection(SummarySource source) {
            String selectedName =
                    SpecialChipsKt.resolveLabel(source.getLabel(), mapActivity);
            mapViewModel.onCategorySelected(source.getCategory());
            createMapActionHandler().handle(source);
            eventTracker.logEvent(EventData.HomePage, selectedName);
    }

    /**
     * Builds a new handler on every call. requireNonNull fails fast with a NullPointerException
     * when mapViewModel is not yet set, before the method reference is taken.
     */
    public final SuggestionHandler createMapActionHandler() {
            AppCompatActivity host = mapActivity;
            MapViewModel viewModel = mapViewModel;
            Objects.requireNonNull(viewModel);
            ShortcutCallback
                    deeplinkHandler = viewModel::onShortcutResolved;
            return new SuggestionHandler(host, deeplinkHandler);
    }

    /**
     * Picks from the shortcuts sheet follow the same path as handleAddressSelection, without the
     * analytics event.
     */
    public final void observeLocationSelection() {
            ShortcutsSheet.observeSelection(
                    getViewLifecycleOwner(),
                    getChildFragmentManager(),
                    selection -> {
                        mapViewModel.onCategorySelected(selection.getCategory());
                        createMapActionHandler()
                                .handle(selection);
                    });
    }

    /**
     * The key must match the one the location status sheet sends on dismissal; the listener is
     * tied to the view lifecycle.
     */
    public final void listenForLocationStatusDismiss() {
            getChildFragmentManager()
                    .setFragmentResultListener(
                            "location_status_bottom_sheet_dismissed",
                            getViewLifecycleOwner(),
                            (requestKey, result) -> mapViewModel.onLocationStatusDismissed());
    }

    /**
     * Five views animate with the same resource duration; locationFab, the avatar and the search
     * bar are not included.
     */
    public final void animateViewsVisibility(boolean show) {
            ViewUtils.animateVisibility(show, mapActivity.getResources().getInteger(IntegerIds.visibilityAnimationDuration),
                    loadingFab);
            ViewUtils.animateVisibility(show, mapActivity.getResources().getInteger(IntegerIds.visibilityAnimationDuration),
                    copyrightView);
            ViewUtils.animateVisibility(show, mapActivity.getResources().getInteger(IntegerIds.visibilityAnimationDuration),
                    chipsRow);
            ViewUtils.animateVisibility(show, mapActivity.getResources().getInteger(IntegerIds.visibilityAnimationDuration),
                    addPhotoFab);
            ViewUtils.animateVisibility(show, mapActivity.getResources().getInteger(IntegerIds.visibilityAnimationDuration),
                    bannerImage);
    }

    public final void observeUiEvents() {
            // The event type picks the action: login dialog, bookmark sheet for a spotlight,
            // restriction notice, delete dialog, or showing or dismissing the location status
            // sheet.
            mapViewModel.getUiEvents().k(getViewLifecycleOwner(), wrapper -> wrapper.handle(event -> {
                    if (event instanceof MapUiEvent.LoginRequired) {
                        launchLogin();
                    }

                    if(event instanceof MapUiEvent.ShowSpotlight) {
                        showSpotlight(((MapUiEvent.ShowSpotlight) event).getSpotlight());
                    }

                    if (event instanceof MapUiEvent.ShowRestrictionNotice) {
                        mapViewModel.showRestrictionNotice(mapActivity);
                    }
                    if (event instanceof MapUiEvent.ShowDeleteDialog) {
                        // ShowDeleteDialog carries a name that showSpotlightInfo uses as the hash
                        // ID.
                        showSpotlightInfo(((MapUiEvent.ShowDeleteDialog) event).getName());
                    }

                    if (event instanceof MapUiEvent.ShowLocationStatus) {
                        showLocationStatusSheet();
                    }
                    if (event instanceof MapUiEvent.DismissLocationStatus) {
                        dismissLocationStatusSheet();
                    }
                }));
    }

    public final void showLocationStatusSheet() {
            // The tag lookup stops a second status sheet from being added while one is present.
            if (getChildFragmentManager().findFragmentByTag("LocationStatusBottomSheet") == null) {
                LocationStatusBottomSheetFragment sheet =
                        LocationStatusBottomSheetFragment.newInstance();
                sheet.q0(getChildFragmentManager(), "LocationStatusBottomSheet");
            }
    }

    public final void dismissLocationStatusSheet() {
            Fragment fragment =
                    getChildFragmentManager().findFragmentByTag("LocationStatusBottomSheet");
            // instanceof is false for a null lookup, so dismissing when no sheet is shown does
            // nothing.
            if (fragment instanceof LocationStatusBottomSheetFragment) {
                ((LocationStatusBottomSheetFragment) fragment).a0();
            }
    }

    /**
     * Opens the delete-bookmark dialog keyed by the given name as its hash ID, with SPOTLIGHT as
     * the source.
     */
    public final void showSpotlightInfo(String name) {
            DeleteBookmarkBottomSheetDialog dialog =
                    DeleteBookmarkBottomSheetDialog.Factory
                            .createForHashId(
                                    name,
                                    BookmarkSource.SPOTLIGHT);
            dialog.show(getChildFragmentManager(), null);
    }

    private void onCurrentLocationClick() {
        // Restricted users get a short toast instead of the location settings sheet.
        if (!mapViewModel.isRestricted()) {
                showLocationSettingsSheet();
        } else {
            Toaster.show(mapActivity, mapActivity.getString(StringIds.restrictedMessage), Toast.LENGTH_SHORT);
        }
    }

    public final void updateBadgeCount(int count) {
            String display;
            // Counts of 99 and above show the badgeOverflow string, and 0 hides the badge. For
            // example, 5 shows "5" and 150 shows the overflow text; a negative count is shown as
            // its digits.
            if (count >= 99) {
                display = mapActivity.getString(StringIds.badgeOverflow);
            } else {
                display = String.valueOf(count);
            }
            countText.setText(display);
            countText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public final void updateFabIcon(boolean expand) {
            // Chooses the active or inactive icon, then reapplies the maximum image size from
            // fabMaxImageSize.
            int icon = expand ?
                    DrawableIds.fabIconActive :
                    DrawableIds.fabIconInactive;
            loadingFab.setImageResource(icon);
            loadingFab.setMaxImageSize(
                    getResources()
                            .getDimensionPixelSize(DimenIds.fabMaxImageSize));
    }

    /**
     * When enabled, addPhotoFab.f0() chooses between the brief locationFab show and the longer
     * animated one; when disabled, locationFab goes through hideExtendedFab.
     */
    public final void updateFabVisibility(boolean enabled) {
            if (enabled) {
                if (addPhotoFab.f0()) {
                    showFabTemporarily();
                } else {
                    // Shows locationFab collapsed; c0 runs 300 ms after the show callback and o0
                    // runs 10000 ms after this call.
                    animateFabAppearance(locationFab, 300, 10000);
                }
            } else {
                hideExtendedFab();
            }
    }

    public final void showFabTemporarily() {
            // Does nothing if locationFab is already visible. Otherwise it is collapsed and passed
            // to m0, and o0 runs 5000 ms later.
            if (locationFab.getVisibility() == View.VISIBLE) return;
            locationFab.setExtended(false);
            locationFab.m0();

            locationFab.postDelayed(
                    () -> {
                        if (locationFab == null) return;
                        locationFab.o0();
                    },
                    5000);
    }

    // Shows a hidden FAB collapsed, runs c0() once it is shown and o0() after the given delay.
    public final void animateFabAppearance(ExtendedFloatingActionButton fab, long callbackDelay, long delay) {
            // A FAB that is already visible gets no show callback and no delayed o0.
            if (fab.getVisibility() != View.VISIBLE) {
                fab.setExtended(false);
                fab.n0(
                        new ExtendedFloatingActionButton.OnChangedCallback() {
                            @Override
                            public void c(ExtendedFloatingActionButton button) {
                                super.c(button);
                                // This delay counts from when the show callback fires; the o0
                                // delay below counts from the call itself.
                                fab.postDelayed(() -> fab.c0(), callbackDelay);
                            }
                        });
                fab.postDelayed(
                        () -> {
                            if (fab == null) return;
                            fab.o0();
                        },
                        delay);
            }
    }

    public final void hideExtendedFab() {
            // Only a visible locationFab is passed to e0.
            if (locationFab.getVisibility() != View.VISIBLE) return;
            locationFab.e0();
    }

    public final void updateChips(@NonNull List<ChipItem> chips) {
            if (chipsController != null) {
                chipsController.setChips(chips);
            }
    }

    public final void setLoading(boolean loading) {
            loadingFab.setLoading(loading);
    }

    public final void refreshLayout(boolean hasMovedToCurrentLocation) {
            recalculateBottomSheet();
            updateBottomSheetPeek();
    }

    public final void openChooseLocation(BookmarkType type) {
        // Login is checked before pendingLocationType changes, so a blocked attempt leaves the
        // previous type in place.
        if (!mapViewModel.isLoggedIn()) {
                LoginRequiredDialog.show(this);
                return;
            }
            pendingLocationType = type;
            BookmarkSource source =
                    type == BookmarkType.HOME
                            ? BookmarkSource.MAP_BOTTOM_SHEET_HOME_NOT_EXIST
                            : BookmarkSource.MAP_BOTTOM_SHEET_WORK_NOT_EXIST;
            Intent intent = new Intent(mapActivity, ChooseFromMapActivity.class);
            // Without a last known location no start point is passed, and the picker receives only
            // SOURCE.
            Coordinate4326 current = userLocationRepository.getLastLocation();
            if (current != null) {
                MapPos point =
                        coordinateMapper.toMapPoint(
                                current);
                intent.putExtra("mapPosX", point.getX());
                intent.putExtra("mapPosY", point.getY());
            }
            // The source travels as its enum name, for example MAP_BOTTOM_SHEET_HOME_NOT_EXIST for
            // HOME.
            intent.putExtra("SOURCE", source.name());
            chooseLocationLauncher.launch(intent);
            // The view model is told an external screen opened right after the launch is
            // requested.
            mapViewModel.onExternalScreenOpened();
    }

    public final void openInbox() {
            Intent intent = new Intent(mapActivity, InboxActivity.class);
            // The current dark-mode flag travels as the isDark extra.
            intent.putExtra("isDark", mapViewModel.isDarkMode());
            inboxLauncher.launch(intent);
    }

    /**
     * Returns false and shows the restriction notice for restricted users; otherwise it returns
     * true with no side effect.
     */
    public final boolean ensureLocationEnabled() {
            if (mapViewModel.isRestricted()) {
                mapViewModel.showRestrictionNotice(mapActivity);
                return false;
            }
            return true;
    }

    /**
     * Returns false after showing the login dialog when the user is logged out.
     */
    public final boolean ensureLoggedIn() {
            if (!mapViewModel.isLoggedIn()) {
                launchLogin();
                return false;
            }
            return true;
    }

    public final void openShortcut(ShortcutsSource source) {
            ShortcutsSheet.show(mapActivity, getChildFragmentManager(), source);
    }

    /**
     * Controllers and the search bar are null-checked, then each mode sets explicit colors on the
     * FABs and the card.
     */
    public void applyTheme(boolean isDark) {
            if (chipsController != null) {
                chipsController.setNightMode(isDark);
            }
            if (searchBar != null) searchBar.setupTheme(isDark);
            if (bottomSheetController != null) {
                bottomSheetController.applyTheme(isDark);
            }

            if (isDark) {
                locationFab.setBackgroundColor(getResources().getColor(ColorIds.locationFabBackgroundDark));
                locationFab.setIconTint(
                        ColorStateList.valueOf(getResources().getColor(ColorIds.locationFabContentDark)));
                locationFab.setTextColor(getResources().getColor(ColorIds.locationFabContentDark));

                loadingFab.setSupportBackgroundTintList(
                        ContextCompat.getColorStateList(
                                mapActivity,
                                ColorIds.loadingFabBackgroundDark));
                loadingFab.setSupportImageTintList(
                        ContextCompat.getColorStateList(
                                mapActivity,
                                ColorIds.loadingFabIconDark));
                loadingFab.setProgressColors(
                        ContextCompat.getColor(
                                mapActivity,
                                ColorIds.progressDark));

                addPhotoFab.setBackgroundTintList(
                        ColorStateList.valueOf(getResources().getColor(ColorIds.addPhotoBackgroundDark)));
                addPhotoFab.setIconTint(
                        ColorStateList.valueOf(getResources().getColor(ColorIds.addPhotoContentDark)));
                addPhotoFab.setTextColor(getResources().getColor(ColorIds.addPhotoContentDark));

                bottomSheetCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                                mapActivity,
                                ColorIds.cardBackgroundDark));
            } else {
                locationFab.setBackgroundColor(getResources().getColor(ColorIds.locationFabBackgroundLight));
                locationFab.setIconTint(
                        ColorStateList.valueOf(getResources().getColor(ColorIds.locationFabContentLight)));
                locationFab.setTextColor(getResources().getColor(ColorIds.locationFabContentLight));
                loadingFab.setSupportBackgroundTintList(
                        ContextCompat.getColorStateList(
                                mapActivity,
                                ColorIds.loadingFabBackgroundLight));
                loadingFab.setSupportImageTintList(
                        ContextCompat.getColorStateList(
                                mapActivity,
                                ColorIds.loadingFabIconLight));
                loadingFab.setProgressColors(
                        ContextCompat.getColor(
                                mapActivity,
                                ColorIds.progressLight));

                // Light mode sets addPhotoFab text to surfaceLight and its icon to
                // addPhotoIconLight, while dark mode uses one content color for both.
                addPhotoFab.setTextColor(getResources().getColor(ColorIds.surfaceLight));
                addPhotoFab.setBackgroundTintList(
                        ColorStateList.valueOf(getResources().getColor(ColorIds.addPhotoBackgroundLight)));
                addPhotoFab.setIconTint(
                        ColorStateList.valueOf(getResources().getColor(ColorIds.addPhotoIconLight)));

                bottomSheetCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                                mapActivity,
                                ColorIds.surfaceLight));
            }
            // The avatar is reloaded so a restricted placeholder is chosen again from isDarkMode.
            loadAvatar(mapViewModel.getAvatarUrl(), mapViewModel.isRestricted());

            // The profile sheet's view model exists only after that sheet has been shown once.
            if (locationViewModel != null) {
                locationViewModel.setDarkMode(isDark);
            }
    }

    // Steps the sheet down one level; returns false when it is already collapsed.
    public final boolean toggleBottomSheet() {
            // Landscape goes from expanded straight to collapsed, matching the sheet callback that
            // skips half in landscape; portrait steps from expanded to half expanded to collapsed.
            int state = sheetBehavior.C0();
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                if (mapViewModel.isLandscape()) {
                    sheetBehavior.k1(
                            BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    sheetBehavior.k1(
                            BottomSheetBehavior.STATE_HALF_EXPANDED);
                }
                return true;
            }
            if (state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                sheetBehavior.k1(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
            return false;
    }

    /**
     * Returns true when the sheet moved down a level, so the caller can treat back as consumed;
     * returns false in any other state.
     */
    public boolean handleBackPressed() {
            return toggleBottomSheet();
    }

    public final void loadAvatar(String url, boolean loginFlag) {
            // A restricted flag shows the restricted placeholder for the current mode and skips
            // the network load.
            if (loginFlag) {
                int avatarRes =
                        mapViewModel.isDarkMode()
                                ? DrawableIds.restrictedAvatarDark
                                : DrawableIds.restrictedAvatarLight;
                avatarImage.setImageResource(avatarRes);
                return;
            }
            // An invalid URL becomes an empty model. Only onResourceReady replaces the image, so a
            // load that yields no drawable keeps the current one.
            String safe = URLUtil.isValidUrl(url) ? url : "";
            com.bumptech.glide.Glide.with(mapActivity)
                    .load(safe)
                    .into(
                            new SizedTarget<>() {
                                // Clearing the load leaves the last drawable on the avatar.
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Drawable drawable,
                                        ResourceListener<? super Drawable> transition) {
                                    avatarImage.setImageDrawable(drawable);
                                }
                            });
    }

    @Override
    public void onAddressSelected(@NonNull SummarySource source) {
        handleAddressSelection(source);
    }

    @Override
    public void onBelrotroItemSelected(@NonNull NoteItem item) {
        // Both item callbacks log their own event, then share onItemSelected.
        trackEvent(MapEvents.BottomSheetEvent.BelrotroItemSelected.INSTANCE);
            mapViewModel.onItemSelected(item);
    }

    @Override
    public void onSearchResultSelected(@NonNull NoteItem item) {
        trackEvent(MapEvents.BottomSheetEvent.SearchResultSelected.INSTANCE);
        mapViewModel.onItemSelected(item);
    }

    @Override
    public void onHomeClicked() {
        // The click is logged before openChooseLocation checks login, so it is recorded even when
        // login blocks the picker.
        trackEvent(MapEvents.BottomSheetEvent.HomeClicked.INSTANCE);
        openChooseLocation(BookmarkType.HOME);
    }

    @Override
    public void onWorkClicked() {
        trackEvent(MapEvents.BottomSheetEvent.WorkClicked.INSTANCE);
        openChooseLocation(BookmarkType.WORK);
    }

    @Override
    public void onAddPhotoClick() {
        // onAddPhotoRequested runs before the checks. The && short-circuits, so a restricted user
        // sees only the restriction notice and no login dialog.
        mapViewModel.onAddPhotoRequested();
        if (ensureLocationEnabled() && ensureLoggedIn()) {
            // The source string and PhotoOpenSource tag the request as coming from this sheet's
            // add-photo entry.
            Intent intent =
                    new AddPhotoActivity.LaunchIntentBuilder(mapActivity)
                            .setSource(
                                    "map_tab_main_page_bottom_sheet/recently_visited_a_place:add_photo")
                            .setOpenSource(
                                    PhotoOpenSource.FROM_MAIN_PAGE_MAP_ADD_PHOTO)
                            .build();
            startActivity(intent);
            mapViewModel.onExternalScreenOpened();
        }
    }

    @Override
    public void onWhatCanYouSearchClick() {
        openShortcut(ShortcutsSource.BELROTRO_OPENED_FROM_WHAT_THINGS_YOU_CAN_SEARCH_BUTTON_IN_MAP_BOTTOM_SHEET);
    }

    @Override
    public void onSearchMoreShortcuts() {
        openShortcut(ShortcutsSource.BELROTRO_OPENED_FROM_SEARCH_MORE_SHORTCUTS);
    }


    /**
     * null does nothing. FULL passes STATE_EXPANDED and HALF passes STATE_HALF_EXPANDED to k1; any
     * other size passes the value read from C0 back to k1.
     */
    public void setSheetState(@Nullable SheetSize availableState) {
            if (availableState == null) {
                return;
            }
            int targetState = sheetBehavior.C0();
            switch (availableState) {
                case FULL:
                    targetState = BottomSheetBehavior.STATE_EXPANDED;
                    break;
                case HALF:
                    targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    break;
                default:
                    break;
            }
            sheetBehavior.k1(targetState);
    }

    public final void trackEvent(MapEvents.BottomSheetEvent event) {
            // Every bottom-sheet event goes through the map tracker from analytics.
            analytics.getMapTracker().log(event);
    }

    public final void showSpotlight(Spotlight spotlight) {
            // Converts the spotlight's latitude and longitude with coordinateMapper, then prefills
            // the sheet with the hash ID, title and point under source SPOTLIGHT.
            MapPos mapPoint =
                    coordinateMapper.toMapPoint(
                            new Coordinate4326(
                                    spotlight.getLatitude(),
                                    spotlight.getLongitude()));
            AddEditBookmarkBottomSheet sheet =
                    new AddEditBookmarkBottomSheet.Builder()
                            .withHashId(spotlight.getHashId())
                            .withTitle(spotlight.getTitle())
                            .withLocation(mapPoint)
                            .withSource(
                                    BookmarkSource.SPOTLIGHT)
                            .build(
                                    (t, s) -> null);
            sheet.q0(getChildFragmentManager(), null);
    }

    public final void showLocationSettingsSheet() {
            ProfileBottomSheetFragment fragment =
                    ProfileBottomSheetFragment.newInstance(mapViewModel.isDarkMode());
            // m0(true) is applied before adding; the fragment is added without a container, using
            // its class name as the tag.
            fragment.m0(true);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(fragment, ProfileBottomSheetFragment.class.getName());
            // runOnCommit defers observeLocationFragment until the add is committed, so the view
            // model is taken from a fragment already in the manager.
            transaction.runOnCommit(() -> observeLocationFragment(fragment));
            transaction.l();
    }

    public final void observeLocationFragment(ProfileBottomSheetFragment fragment) {
            // Replaces locationViewModel for each sheet shown. e receives the sheet's view
            // lifecycle owner, which requires that sheet's view to exist, and a handler that calls
            // openInbox.
            locationViewModel = new ViewModelProvider(fragment, locationViewModelFactory).get(ScreenViewModel.class);
            locationViewModel
                    .getOpenInboxEvent()
                    .e(fragment.getViewLifecycleOwner(), o -> openInbox());
    }

}
