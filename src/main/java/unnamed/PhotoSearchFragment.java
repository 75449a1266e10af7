/*
 * Runs a photo-picking screen built on a multi-state bottom sheet: a search bar with place
 * suggestions at the top, a three-column photo grid inside the sheet, and a panel that slides up
 * with the selection count and a submit button. Arguments written by the nested Builder seed the
 * activity-scoped view models in onViewCreated. After that, user actions such as typing, taps,
 * camera, gallery and place picks go into the picker view model, and renderState redraws the
 * screen from its observed state. Sheet state changes and slide offsets drive the header, FAB,
 * title, padding, corner and margin animations through the callback set in setupListeners. Touches
 * on the sheet are routed by hand between the sheet and the grid, and several actions are ignored
 * until isSheetReady turns true, about 500 ms plus one snap animation after setupSheetHeights
 * runs.
 */
package unnamed;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.shape.CornerFamily;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addPhoto.models.repository.SearchRepositoryImpl;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.gamification.addPhoto.views.fragments.SelectablePhotoViewerFragment;
import org.zenvevex.gamification.utils.RtlGridLayoutManager;

import view.customView.bottomsheet.MultiStateBottomSheet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import org.belrotro.utils.UiUtils;
import androidx.appcompat.app.AppCompatActivity;

public class PhotoSearchFragment extends Fragment {

    /**
     * Read once when the class loads. setupSheetHeights divides pixel heights by it to get the
     * sheet ratios, and it is also given to the sheet as its parent frame height.
     */
    public static final int screenHeight = ScreenUtils.getScreenHeight();

    public com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    /**
     * sheetHeight and sheetBaseY stay 0 until the post in setupListeners measures the panel after
     * layout, and updateContainerOffset does nothing while either is 0. sheetBaseY is the panel's
     * laid-out Y minus its height, so sheetBaseY + sheetHeight is the hidden position and
     * sheetBaseY is the shown one.
     */
    public float sheetHeight;
    public float sheetBaseY;
    /**
     * Read from the arguments before initViews, because setupSheetHeights, called from initViews,
     * chooses which states to enable from it. onSearchResult also sets it to true. While it is
     * true, renderState leaves the enabled states 0 and 1 alone.
     */
    public boolean isFullScreen;

    public GestureDetector gestureDetector;

    public ConstraintLayout suggestionBanner;

    /**
     * Collects launch arguments into one Bundle under string keys that readFullScreenArgument and
     * readArguments read back, so a key must be spelled the same in both places. Each setter
     * returns the builder so calls can be chained.
     */
    public static class Builder {
        public final Bundle arguments = new Bundle();

        public Builder setUserLocation(double latitude, double longitude) {
            // Latitude goes in the X key and longitude in the Y key. readArguments builds a MapPos
            // from them in that same X, Y order.
            arguments.putDouble("userLocationX", latitude);
            arguments.putDouble("userLocationY", longitude);
            return this;
        }

        public Builder setPhotoLocation(double latitude, double longitude) {
            arguments.putDouble("photoLocationX", latitude);
            arguments.putDouble("photoLocationY", longitude);
            return this;
        }

        public Builder setDisableSearchBar(boolean disableSearchBar) {
            arguments.putBoolean("disableSearchBar", disableSearchBar);
            return this;
        }

        public Builder setLayersList(List<String> layers) {
            // Bundle needs an ArrayList, so the list is copied. A null list makes the ArrayList
            // copy constructor throw NullPointerException.
            arguments.putStringArrayList("layersList", new ArrayList<>(layers));
            return this;
        }

        public Builder setPoiHashId(String poiHashId) {
            arguments.putString("poiHashId", poiHashId);
            return this;
        }

        public Builder setSearchTerm(String searchTerm) {
            arguments.putString("searchTerm", searchTerm);
            return this;
        }

        public Builder setImages(List<String> images) {
            // A null or empty list is not stored. readArguments then gets null for "images" and
            // skips importPaths.
            if (images != null && !images.isEmpty()) {
                arguments.putStringArrayList("images", new ArrayList<>(images));
            }
            return this;
        }


        public Builder setFullScreen(boolean isFullScreen) {
            arguments.putBoolean("isBottomSheetFullScreen", isFullScreen);
            return this;
        }


        /**
         * Each call makes a new fragment that carries this builder's bundle as its arguments.
         */
        public PhotoSearchFragment build() {
            PhotoSearchFragment fragment = new PhotoSearchFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public AppCompatActivity hostActivity;                 // host activity reference
    /**
     * All three view models are obtained with the host activity as owner, so they outlive this
     * fragment's view and are shared with anything else in the same activity that asks for the
     * same class.
     */
    public AddPhotoNavigationHistory stepViewModel;
    public BaseViewModel poiViewModel;
    /**
     * renderState observes this model's state, and almost every user action ends in one of its
     * setters.
     */
    public MediaPickerViewModel pickerViewModel;      // photo search state holder

    public ViewGroup locationPickerView;      // opens POI picker

    public TextView titleText;                // header title
    public View headerView;                   // top header bar
    public ImageView collapseButton;          // collapse sheet
    public TextView photoCountText;           // selected count text
    public TextView resultsTitle;             // POI name in result mode
    public View searchInfoView;               // shown in POI mode

    public ExtendedFloatingActionButton fab;  // gallery FAB

    /**
     * Its touch listener takes every touch on the sheet and decides whether the sheet or the grid
     * receives it.
     */
    public View touchArea;                    // intercepts sheet touch/scroll
    public TextView focusSearchButton;        // expands search

    public ConstraintLayout searchContainer;  // search input bar
    public ImageView backButton;              // close / back navigation
    public LinearLayout noLayersView;         // empty-state view
    public EditText searchInput;              // query text input
    public ImageView clearButton;             // clear text button

    public MultiStateBottomSheet bottomSheet;            // custom bottom sheet
    public MaterialCardView cardView;         // sheet card container
    public ViewGroup sheetContainer;          // panel that slides with the sheet
    public LinearLayout noResultsLayout;
    public ImageView searchIcon;
    public RecyclerView photoGrid;
    public RecyclerView layersRecycler;
    public ImageView layersEmptyIcon;
    public TextView layersEmptyText;
    /**
     * Created in initLayersDialog. renderState pushes the merged photo list and the selection into
     * it, and onPhotoItemClicked shows it for one photo.
     */
    public SelectablePhotoViewerFragment layersDialog;
    public TextView submitButton;

    /**
     * Fractions of screenHeight, set in setupSheetHeights. They are multiplied by 100 and
     * truncated to register sheet states, and compared directly against slideOffset in
     * updateGridAlpha and updateContainerOffset.
     */
    public float collapsedRatio;
    public float halfRatio;
    public float halfExpandedRatio;
    public float fullExpandedRatio;
    public float maxRatio;

    // track background touch for scroll direction detection
    public float lastTouchY = 0f;

    // state to apply after sheet layout completes
    public int pendingSheetState = 2;
    /**
     * Written at the end of every onStateChanged callback with the state the sheet settled on.
     */
    public int lastSheetState = 2;

    /**
     * Set just before the camera is launched, and read in onCameraResult to find the file the
     * camera wrote.
     */
    public File pendingPhotoFile = null;

    /**
     * One-shot flag. Set it just before a setText done in code, and the next afterTextChanged
     * skips the query update and clears the flag. The search tint is still refreshed before the
     * check.
     */
    public boolean suppressTextChange = false;
    /**
     * Stays false until the first delayed state selection has had one snap duration to animate.
     * The back, collapse and clear buttons, suggestion taps and expandSearch all return early
     * while it is false.
     */
    public boolean isSheetReady = false;
    /**
     * Set through setNeedsFocus before the view exists. initViews reads it once, clears it, and
     * then focuses the search field.
     */
    public boolean needsFocusOnStart = false;



    /**
     * All four launchers are registered in onCreate. registerForActivityResult must be called
     * before the fragment is started.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;
    public ActivityResultLauncher<Intent> searchLauncher;
    public ActivityResultLauncher<Intent> poiPickerLauncher;

    /**
     * Casts the host to AppCompatActivity, which throws ClassCastException for any other host.
     * Registers the launchers and then fetches the view models that the later callbacks use.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = (AppCompatActivity) getActivity();

        registerLaunchers();

        this.stepViewModel = new ViewModelProvider(hostActivity).get(AddPhotoNavigationHistory.class);
        this.poiViewModel = new ViewModelProvider(hostActivity).get(BaseViewModel.class);
        // The factory is used only if the activity's store has no MediaPickerViewModel yet.
        // Otherwise the existing instance is returned and this repository is not used.
        ViewModelProvider.Factory viewModelFactory = new AppViewModelFactory(hostActivity.getApplication(), new SearchRepositoryImpl());
        this.pickerViewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(MediaPickerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragmentPhotoSearch, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The order matters. readFullScreenArgument must run before initViews, which builds the sheet
     * states. initViews must run before readArguments, which writes into the views. The observers
     * come last, bound to the view lifecycle, so they stop when the view is destroyed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readFullScreenArgument();

        initViews(view);
        readArguments();
        setupListeners();

        pickerViewModel.state.observe(getViewLifecycleOwner(), this::renderState);

        poiViewModel.getTags().observe(getViewLifecycleOwner(), this::updateResults);
    }

    public final void readFullScreenArgument() {
        if (getArguments() == null) return;
        // A missing key gives false, which means the normal multi-height sheet.
        isFullScreen = getArguments().getBoolean("isBottomSheetFullScreen", false);
    }

    /**
     * The gallery contract returns a List of Uri to onPhotosPicked. The other three launchers
     * return an ActivityResult with a result code and an optional Intent.
     */
    private void registerLaunchers() {
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCameraResult);

        poiPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPoiPicked);

        searchLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSearchResult);

        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(),
                this::onPhotosPicked);
    }

    private void initViews(View view) {

        // touchArea must be found before setupListeners attaches the routing listener that sends
        // its touches to the sheet and the grid.
        this.touchArea = view.findViewById(ViewIds.touchArea);

        // search bar
        this.searchContainer = view.findViewById(ViewIds.searchContainer);
        this.searchInput = view.findViewById(ViewIds.searchInput);
        this.clearButton = view.findViewById(ViewIds.clearButton);
        this.searchIcon = view.findViewById(ViewIds.searchIcon);
        this.layersRecycler = view.findViewById(ViewIds.layersRecycler);
        this.noLayersView = view.findViewById(ViewIds.noLayersView);
        this.layersEmptyIcon = view.findViewById(ViewIds.layersEmptyIcon);
        this.layersEmptyText = view.findViewById(ViewIds.layersEmptyText);
        this.shimmerLayout = view.findViewById(ViewIds.shimmerLayout);
        // Suggestion rows report a selected position to onSuggestionSelected, and a URL, which may
        // be blank, to openPhotoUrl.
        layersRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        layersRecycler.setAdapter(new SuggestionAdapter(
                this::onSuggestionSelected,
                this::openPhotoUrl
        ));
        this.backButton = view.findViewById(ViewIds.backButton);

        // bottom sheet
        this.bottomSheet = view.findViewById(ViewIds.bottomSheet);
        this.cardView = view.findViewById(ViewIds.cardView);
        // header
        this.headerView = view.findViewById(ViewIds.headerView);
        this.titleText = view.findViewById(ViewIds.titleText);
        this.locationPickerView = view.findViewById(ViewIds.locationPickerView);
        this.resultsTitle = view.findViewById(ViewIds.resultsTitle);
        this.searchInfoView = view.findViewById(ViewIds.searchInfoView);
        this.collapseButton = view.findViewById(ViewIds.collapseButton);

        // fab
        this.fab = view.findViewById(ViewIds.fab);
        this.sheetContainer = view.findViewById(ViewIds.sheetContainer);
        this.photoCountText = view.findViewById(ViewIds.photoCountText);
        this.focusSearchButton = view.findViewById(ViewIds.focusSearchButton);
        this.noResultsLayout = view.findViewById(ViewIds.noResultsLayout);
        this.submitButton = view.findViewById(ViewIds.submitButton);
        this.suggestionBanner = view.findViewById(ViewIds.suggestionBanner);
        // Needs bottomSheet, which is found above, and runs before the grid exists. It only
        // configures the sheet and posts the delayed state selection.
        setupSheetHeights();

        // photo grid
        this.photoGrid = view.findViewById(ViewIds.photoGrid);
        // Three columns. Taps on a photo go to onPhotoTapped, and item clicks pass only the
        // position on to onPhotoItemClicked.
        photoGrid.setLayoutManager(new RtlGridLayoutManager(hostActivity, 3));
        photoGrid.setAdapter(new PhotoGridAdapter(
                this::onPhotoTapped,
                (item, position) -> onPhotoItemClicked(position)
        ));

        // Must run before any state reaches renderState, which calls layersDialog without a null
        // check.
        initLayersDialog();

        // The focus request is delayed by one snap duration so that it happens after the sheet has
        // moved. The cursor is moved to the end only when there is text. A new Handler made here
        // posts to the main thread's looper.
        if (needsFocusOnStart) {
            needsFocusOnStart = false;
            new Handler().postDelayed(() -> {
                if (searchInput != null) {
                    searchInput.requestFocus();
                    ScreenUtils.showKeyboard(hostActivity);
                    if (searchInput.getText().length() > 0) {
                        searchInput.setSelection(searchInput.getText().length());
                    }
                }
            }, bottomSheet.getSnapAnimationDuration());
        }
    }

    /**
     * Wires every view callback. It runs after initViews and readArguments, so all view fields are
     * set. The last step posts the panel measurement that updateContainerOffset depends on.
     */
    private void setupListeners() {

        // open POI picker on POI bar tap
        this.locationPickerView.setOnClickListener(v -> {
            // Both checks guard against a tap arriving after detach or before registration. The
            // picker result comes back through onPoiPicked.
            if (getContext() == null || poiPickerLauncher == null) return;
            PlacesNavigator.poiPicker.open(getContext(), poiPickerLauncher, 2531);
        });

        // ── back / close button ──
        this.backButton.setOnClickListener(v -> {
            // Taps are ignored until the initial sheet animation has finished.
            if (!isSheetReady) {
                return;
            }

            // At depth 1 the activity is finished, through a confirmation dialog when
            // isExitAllowed returns true. At any other depth the activity's handleClose(true)
            // runs. Each branch casts the host to AddPhotoActivity.
            int historyDepth = stepViewModel.getDepth();
            if (historyDepth == 1) {
                if (hostActivity != null && ((AddPhotoActivity) hostActivity).isExitAllowed()) {
                    // The dialog's callback finishes the activity once the user confirms. The
                    // dialog is shown in the parent fragment manager, tagged with its class name.
                    ActionDialogFragment dialog = ActionDialogFragment.newInstance(() -> {
                        if (hostActivity != null) {
                            ((AddPhotoActivity) hostActivity).finish();
                        }
                    });
                    dialog.show(getParentFragmentManager(), ActionDialogFragment.class.getSimpleName());
                } else if (hostActivity != null) {
                    ((AddPhotoActivity) hostActivity).finish();
                }
            } else {
                if (hostActivity != null) {
                    ((AddPhotoActivity) hostActivity).handleClose(true);
                }
            }
        });

        // ── search input focus change ──
        this.searchInput.setOnFocusChangeListener(this::onSearchFocusChanged);

        // ── search input text change → update query ──
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tint is refreshed with focus taken as true, even when the text was set in
                // code.
                updateSearchTint(bottomSheet.getActiveState(), true);
                if (suppressTextChange) {
                    suppressTextChange = false;
                    return;
                }

                if (pickerViewModel == null) {
                    return;
                }

                // The query is trimmed, so "  cat " searches for "cat" and a blank field sends an
                // empty query.
                pickerViewModel.setSearchQuery(searchInput.getText().toString().trim());

                // show / hide clear button
                if (searchInput.getText().toString().trim().isEmpty()) {
                    clearButton.setImageResource(0);
                    clearButton.setPadding(0, 0, 0, 0);
                } else {
                    clearButton.setImageResource(DrawableIds.clearIcon);
                    int padding = UiUtils.dpToPx(hostActivity, 2f);
                    clearButton.setPadding(padding, padding, padding, padding);
                }
            }
        });

        // ── search input touches pass through ──
        this.searchInput.setOnTouchListener((v, event) -> false);

        // ── keyboard action → submit search ──
        this.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (pickerViewModel == null) {
                return true;
            }
            pickerViewModel.setSearchQuery(searchInput.getText().toString().trim());
            return true;
        });

        // ── submit button → force search ──
        this.submitButton.setOnClickListener(v ->
                pickerViewModel.setSearchQuery(searchInput.getText().toString().trim())
        );


        // Fed from the touch listener below. It turns flings into grid flings and single taps into
        // taps on the grid.
        this.gestureDetector = buildGestureDetector();

        // ── intercept sheet touch: scroll grid or drag sheet based on direction ──
        this.touchArea.setOnTouchListener((v, event) -> {
            // ACTION_DOWN and every other action except MOVE go to the detector, the sheet and the
            // grid, so each sees the gesture start and end. Only MOVE is sent to either the sheet
            // or the grid.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    gestureDetector.onTouchEvent(event);
                    bottomSheet.handleTouch(event);
                    photoGrid.onTouchEvent(event);
                    // lastTouchY changes only on ACTION_DOWN, so the direction of each move is
                    // measured from where the finger first touched, not from the previous move.
                    lastTouchY = event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // For example, a down at y 500 and a move to y 480 give deltaY -20, which is
                    // an upward swipe. That scrolls the grid only when the sheet is in state 8,
                    // and drags the sheet otherwise.
                    float deltaY = event.getRawY() - lastTouchY;
                    if (deltaY < 0) {
                        // swiping up → grid scrolls only when the sheet is at the top state
                        if (bottomSheet.getActiveState() == 8) {
                            photoGrid.onTouchEvent(event);
                        } else {
                            bottomSheet.handleTouch(event);
                        }
                    } else {
                        // swiping down → only grab if grid is scrolled to top
                        if (!photoGrid.canScrollVertically(-1)) {
                            bottomSheet.handleTouch(event);
                        } else {
                            photoGrid.onTouchEvent(event);
                        }
                    }
                    // gesture detection also processes every move
                    gestureDetector.onTouchEvent(event);
                    break;

                default:
                    gestureDetector.onTouchEvent(event);
                    bottomSheet.handleTouch(event);
                    photoGrid.onTouchEvent(event);
                    break;
            }
            // Returning true keeps the whole gesture coming to touchArea, so the sheet and the
            // grid see only what is forwarded here.
            return true;
        });

        // ── bottom sheet state callback ──
        this.bottomSheet.setBottomSheetCallback(new MultiStateBottomSheet.BottomSheetCallback() {
            @Override
            public void onStateChanged(int newState) {
                // Each update reads newState. updateSheetState makes 0 and 1 swap their enabled
                // flags, and lastSheetState is written last.
                animateListForState(newState);
                updateHeaderVisibility(newState);
                updateResultsTitle(newState);
                updateCollapseButton(newState);
                updateFabVisibility(newState);
                updatePhotoCount(newState);
                updateSearchTint(newState, searchInput.hasFocus());
                updateSheetState(newState);
                updateListPadding(newState);
                lastSheetState = newState;
            }

            @Override
            public void onSlide(float slideOffset) {
                if (hostActivity == null) {
                    return;
                }

                // The top corner radius stays at 16 dp until the slide offset reaches 0.8. It then
                // shrinks in a line to 0 at 1.0. For example, 0.9 gives 16 dp × (0.1 / 0.2) = 8
                // dp, truncated to whole pixels. The bottom corners are always square.
                int gapNormal = UiUtils.dpToPx(hostActivity, 16f);
                int gapDiff = gapNormal;

                if (slideOffset >= 0.8f) {
                    gapDiff = (int) (gapNormal * ((1 - slideOffset) / 0.19999999f));
                }

                cardView.setShapeAppearanceModel(cardView.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, gapDiff)
                        .setTopRightCorner(CornerFamily.ROUNDED, gapDiff)
                        .setBottomLeftCornerSize(0f)
                        .setBottomRightCornerSize(0f)
                        .build()
                );

                // These three use the same offset, compared against the ratios from
                // setupSheetHeights.
                updateGridAlpha(slideOffset);
                updateCardMargin(slideOffset);
                updateContainerOffset(slideOffset);

            }
        });

        // ── fab → open gallery ──
        this.fab.setOnClickListener(v -> openGallery());

        // ── focus search button ──
        this.focusSearchButton.setOnClickListener(v -> expandSearch());

        // ── collapse button → collapse sheet ──
        this.collapseButton.setOnClickListener(v -> {
            // Only works from the top state 8. The sheet animates to whatever
            // getLowStateThanActiveState returns.
            if (!isSheetReady || bottomSheet.getActiveState() != 8) {
                return;
            }
            bottomSheet.selectStateByTag(bottomSheet.getLowStateThanActiveState(), true);
        });

        // ── clear button → clear search text ──
        this.clearButton.setOnClickListener(v -> {
            // Blank text is ignored. Clearing the text fires afterTextChanged with
            // suppressTextChange unset, which sends an empty query and removes the clear icon.
            if (!isSheetReady || searchInput.getText().toString().trim().isEmpty()) {
                return;
            }
            searchInput.setText("");
        });

        // Setting any click listener makes the panel clickable, so its taps stop there.
        this.sheetContainer.setOnClickListener(v -> {
            // consumes taps so they don't reach the views below
        });

        // ── measure sheet dimensions after layout ──
        this.sheetContainer.post(() -> {
            // Runs after the first layout pass. If the panel still has no height, both values stay
            // 0 and updateContainerOffset does nothing. For example, Y 1800 and height 200 give
            // sheetBaseY 1600, so the panel is hidden at 1800 and shown at 1600.
            if (sheetContainer.getHeight() == 0) {
                return;
            }

            this.sheetHeight = sheetContainer.getHeight();
            this.sheetBaseY = sheetContainer.getY() - sheetHeight;
        });

        layersRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only states other than 8, 1 and 0, such as 2 and 4, react here. The start of a
                // drag on the suggestions list then snaps the sheet to state 0.
                if (bottomSheet.getActiveState() == 8) {
                    return;
                }
                if (bottomSheet.getActiveState() == 1) {
                    return;
                }
                if (bottomSheet.getActiveState() == 0) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    bottomSheet.selectStateByTag(0, true);
                }
            }
        });

        suggestionBanner.setOnClickListener(view -> {
            // Taps are ignored when there is no state, when the result status is missing or 0, or
            // when the loading flag is missing or true. Otherwise the sheet goes to state 1 with
            // no selection, or to state 0 with one.
            PhotoSearchState currentState = pickerViewModel.state.getValue();
            if (currentState == null) {
                return;
            }

            if (currentState.getResultStatus() == null ||
                    currentState.getResultStatus().value == null ||
                    ((Integer) currentState.getResultStatus().value) == 0 ||
                    currentState.getLoading() == null ||
                    (Boolean) currentState.getLoading().value
            ) {
                return;
            }
            if (currentState.getSelectedPhotos().isEmpty()) {
                bottomSheet.selectStateByTag(1, true);
            } else {
                bottomSheet.selectStateByTag(0, true);
            }

        });
    }

    /**
     * touchArea consumes the real events, so flings are passed to the grid as a fling with the
     * same velocities, and single taps are replayed on the grid by forwardTap.
     */
    private GestureDetector buildGestureDetector() {
        return new GestureDetector(hostActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return photoGrid.fling(
                        (int) velocityX,
                        (int) velocityY
                );
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                forwardTap(e);
                return true;
            }
        });
    }

    /**
     * The dialog gets three callbacks: toggling a photo's selection, adding a tag to the place
     * view model with a source path and a path, and expandSearch.
     */
    private void initLayersDialog() {
        this.layersDialog = SelectablePhotoViewerFragment.newInstance(
                this::selectPhoto,
                (sourcePath, path) -> poiViewModel.addTag(sourcePath, path),
                this::expandSearch
        );
    }

    /**
     * Skips camera items and photos with no path, and wraps each remaining path as a "photo" item
     * in the original order.
     */
    private List<GalleryItem> buildLayerItems(List<PhotoItem3> photos) {
        List<GalleryItem> result = new ArrayList<>();
        for (PhotoItem3 photo : photos) {
            if (isValidPhoto(photo)) {
                result.add(new GalleryItem("photo", photo.getPath()));
            }
        }
        return result;
    }

    /**
     * Turns the launch arguments into view-model calls and view state. Missing numbers read as
     * 0.0, and missing strings read as "".
     */
    private void readArguments() {
        if (getArguments() == null) return;

        pickerViewModel.setSelectedPaths(getArguments().getStringArrayList("layersList"));

        ArrayList<String> layersList = getArguments().getStringArrayList("layersList");
        double userLocationX = getArguments().getDouble("userLocationX", 0.0);
        double userLocationY = getArguments().getDouble("userLocationY", 0.0);
        double photoLocationX = getArguments().getDouble("photoLocationX", 0.0);
        double photoLocationY = getArguments().getDouble("photoLocationY", 0.0);
        String searchTerm = getArguments().getString("searchTerm", "");
        String poiHashId = getArguments().getString("poiHashId", "");
        boolean isSearchBarDisabled = getArguments().getBoolean("disableSearchBar", false);

        // Switches the header between place mode and photo mode before the text is filled in.
        updateSearchBarState(isSearchBarDisabled, poiHashId);

        ArrayList<String> imagesList = getArguments().getStringArrayList("images");
        pickerViewModel.setSelectedPaths(layersList);

        // A coordinate of 0, which is the default for an absent key, means no location. A user
        // location is kept unless both values are 0.
        if (userLocationX != 0 || userLocationY != 0) {
            pickerViewModel.setStartRange(new MapPos(userLocationX, userLocationY));
        }
        // The photo location is used only when both values are strictly above 0. For example,
        // (35.7, -5.0) is not passed on.
        if (photoLocationX > 0 && photoLocationY > 0) {
            pickerViewModel.setEndRange(new MapPos(photoLocationX, photoLocationY));
        }

        // This setText fires afterTextChanged, which sends the term as the search query because
        // suppressTextChange is not set here.
        this.searchInput.setText(searchTerm);
        this.resultsTitle.setText(searchTerm);

        boolean isSearchTermValid = !searchTerm.isEmpty();
        boolean isPoiHashIdValid = !poiHashId.isEmpty();

        // A term together with a place hash means a place result. If the sheet is ready it goes to
        // state 4 now. Otherwise the value is stored for the delayed selection in
        // setupSheetHeights, which reads pendingSheetState only when it runs.
        if (isSearchTermValid && isPoiHashIdValid) {

            if (isSheetReady) {
                bottomSheet.selectStateByTag(4, true);
            } else {
                pendingSheetState = 4;
            }

            pickerViewModel.addCustomItem(poiHashId, searchTerm);
        }

        // The images are imported through the host's content resolver into its cache directory.
        if (imagesList != null) {
            pickerViewModel.importPaths(
                    hostActivity.getContentResolver(),
                    hostActivity.getCacheDir(),
                    imagesList
            );
        }

        // With no term, the empty-state view is shown unless the view model reports a positive
        // range. In that case an empty query starts a search. A non-empty term turns multi-select
        // on.
        if (searchTerm.isEmpty()) {
            if (pickerViewModel == null || !pickerViewModel.hasPositiveRange()) {
                noLayersView.setVisibility(View.VISIBLE);
            } else {
                pickerViewModel.setSearchQuery("");
            }
        } else {
            if (pickerViewModel != null) {
                pickerViewModel.setMultiSelect(true);
            }
        }
    }


    /**
     * Each part of the state is checked for null and drawn on its own, so a state may update only
     * some of the views. Loading, result status and placeholder values are passed through their
     * handle method.
     */
    public final void renderState(PhotoSearchState state) {
        if (state == null) {
            return;
        }

        // The photo list is skipped while placeholder mode is on, so the placeholders from
        // createPlaceholders stay visible.
        if (state.getPhotos() != null && (state.getPlaceholderMode() == null || !(Boolean) state.getPlaceholderMode().value)) {
            PhotoGridAdapter gridAdapter = (PhotoGridAdapter) photoGrid.getAdapter();

            List<PhotoItem3> mergedItems = new ArrayList<>(state.getPhotos());
            // Inserting at index 2 needs at least two photos, or List.addAll throws
            // IndexOutOfBoundsException. For example, photos [a, b, c] and extras [x] give [a, b,
            // x, c].
            mergedItems.addAll(2, state.getExtraItems());

            gridAdapter.submitList(mergedItems);
            layersDialog.setItems(buildLayerItems(mergedItems));
            layersDialog.refreshItems();
        }

        if (state.getSuggestions() != null) {
            // INVISIBLE rather than GONE keeps the list's space when there are no suggestions.
            layersRecycler.setVisibility(state.getSuggestions().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            SuggestionAdapter suggestionAdapter = (SuggestionAdapter) layersRecycler.getAdapter();
            suggestionAdapter.submitList(new ArrayList<>(state.getSuggestions()));
        }

        if (state.getSelectedPhotos() != null) {
            PhotoGridAdapter gridAdapter = (PhotoGridAdapter) photoGrid.getAdapter();
            gridAdapter.setSelectedPhotos(state.getSelectedPhotos());

            layersDialog.setSelectedItems(buildLayerItems(state.getSelectedPhotos()));

            // The FAB shows only when nothing is selected and the sheet is in state 8.
            // updateFabVisibility applies the same rule.
            if (state.getSelectedPhotos().size() == 0 && bottomSheet.getActiveState() == 8) {
                fadeIn(fab, true);
            } else {
                fadeOut(fab, true);
            }

            // With no selection, state 1 is enabled in place of 0, unless in full screen. The
            // count is hidden and the grid gets 12 dp of bottom padding. With a selection this is
            // reversed, and 72 dp leaves room for the panel.
            if (state.getSelectedPhotos().isEmpty()) {
                if (!isFullScreen) {
                    bottomSheet.removeEnabledState(0);
                    bottomSheet.enableState(1);
                }
                photoCountText.setVisibility(View.INVISIBLE);
                if (getContext() != null) {
                    photoGrid.setPadding(0, 0, 0, UiUtils.dpToPx(getContext(), 12f)
                    );
                }
            } else {
                if (!isFullScreen) {
                    bottomSheet.enableState(0);
                    bottomSheet.removeEnabledState(1);
                }
                photoCountText.setVisibility(View.VISIBLE);
                // For example, 1 photo gives "1 " plus the count label, and 3 photos give "3 ",
                // the plural suffix, a space and the label.
                photoCountText.setText(
                        state.getSelectedPhotos().size() + (state.getSelectedPhotos().size() == 1 ? "" : " " + getString(StringIds.pluralSuffix))
                                + " " + getString(StringIds.photoCountLabel)
                );
                if (getContext() != null) {
                    photoGrid.setPadding(0, 0, 0, UiUtils.dpToPx(getContext(), 72f));
                }
            }

            // Outside state 0 the panel slides up when the view model's current selection is
            // non-empty and down when it is empty. This reads the live value, not the state passed
            // in.
            if (bottomSheet.getActiveState() != 0) {
                animateSheetContainer(!pickerViewModel.state.getValue().getSelectedPhotos().isEmpty());
            }
        }

        if (state.getLoading() != null) {
            state.getLoading().handle(aBoolean -> {
                if (aBoolean) {
                    // The shimmer is started when it is shown. On hide it is only made invisible.
                    shimmerLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.startShimmer();
                } else {
                    shimmerLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        if (state.getResultStatus() != null) {
            state.getResultStatus().handle(resultStatus -> {
                // Status 1 shows the no-results layout. Status 3 shows the empty-layers view with
                // its message and icon. Any other value hides all three.
                switch (resultStatus) {
                    case 1:
                        noResultsLayout.setVisibility(View.VISIBLE);
                        noLayersView.setVisibility(View.GONE);
                        break;
                    case 3:
                        layersEmptyText.setText(getString(StringIds.noLayersMessage));
                        layersEmptyIcon.setVisibility(View.VISIBLE);
                        noLayersView.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.GONE);
                        break;
                    default:
                        noResultsLayout.setVisibility(View.GONE);
                        noLayersView.setVisibility(View.GONE);
                        layersEmptyIcon.setVisibility(View.GONE);
                        break;
                }
            });
        }

        if (state.getPlaceholderMode() != null) {
            state.getPlaceholderMode().handle(aBoolean -> {
                if (aBoolean) {
                    PhotoGridAdapter adapter = (PhotoGridAdapter) photoGrid.getAdapter();
                    if (adapter != null) {
                        adapter.submitList(createPlaceholders());
                    }
                }
            });
        }
    }

    /**
     * Converts fixed heights to screen ratios. For example, a 2400 px screen at 3 px per dp gives
     * 108 dp = 324 px, ratio 0.135, state 13. 144 dp gives 0.18 and state 18. 800 dp minus 76 dp =
     * 724 dp = 2172 px gives about 0.905 and state 90. The maximum is state 100.
     */
    public final void setupSheetHeights() {
        this.collapsedRatio = (float) UiUtils.dpToPx(hostActivity, 108f) / screenHeight;
        this.halfRatio = (float) UiUtils.dpToPx(hostActivity, 144f) / screenHeight;
        this.halfExpandedRatio = 0.65f;
        this.fullExpandedRatio = (float) UiUtils.dpToPx(hostActivity, UiUtils.pxToDp(hostActivity, screenHeight) - 76) / screenHeight;
        this.maxRatio = 1f;

        bottomSheet.setParentFrameHeight(screenHeight);

        bottomSheet.addState((int) (collapsedRatio * 100), 0);
        bottomSheet.addState((int) (halfRatio * 100), 1);
        bottomSheet.addState((int) (halfExpandedRatio * 100), 2);
        bottomSheet.addState((int) (fullExpandedRatio * 100), 4);
        bottomSheet.addState((int) (maxRatio * 100), 8);

        // State 0 starts disabled. In full screen, 1 and 2 are also disabled and 4 is the target.
        // Otherwise 4 is disabled and the target stays at 2, or whatever was set through
        // setPendingState.
        bottomSheet.removeEnabledState(0);

        if (isFullScreen) {
            bottomSheet.removeEnabledState(2);
            bottomSheet.removeEnabledState(1);
            pendingSheetState = 4;
        } else {
            bottomSheet.removeEnabledState(4);
        }
        // A temporary state at 0 % is selected without animation after layout so the sheet starts
        // fully down. After 500 ms it is removed and the real target is animated to.
        bottomSheet.addState(0, -1);

        bottomSheet.post(() -> bottomSheet.selectStateByTag(-1, false));

        bottomSheet.postDelayed(() -> {
            bottomSheet.removeState(-1);
            bottomSheet.selectStateByTag(pendingSheetState, true);

            // Readiness is granted one snap duration later, so taps during the opening animation
            // are ignored. pendingSheetState goes back to 2 at once, for later delayed selections.
            new Handler().postDelayed(() -> isSheetReady = true, bottomSheet.getSnapAnimationDuration());
            pendingSheetState = 2;
        }, 500);
    }

    public final List<PhotoItem3> createPlaceholders() {
        List<PhotoItem3> placeholders = new ArrayList<>();
        // A fixed count of 98 placeholder items, each made with newPlaceholder(true).
        int gridItemCount = 98;

        for (int i = 0; i < gridItemCount; i++) {
            placeholders.add(PhotoItem3.newPlaceholder(true));
        }
        return placeholders;
    }

    /**
     * Needs a host, a state and a selected place. The host, cast to SearchNavigator, receives the
     * place title, its hash id and a copy of the selected photos.
     */
    public void openSearchResults() {
        if (hostActivity == null) {
            return;
        }

        PhotoSearchState state = pickerViewModel.state.getValue();
        if (state == null) {
            return;
        }

        if (state.getSelectedPoi() == null) {
            return;
        }

        ((SearchNavigator) hostActivity).onFormStarted(
                state.getSelectedPoi().getTitle(),
                state.getSelectedPoi().getHashId(),
                new ArrayList<>(state.getSelectedPhotos())
        );
    }

    /**
     * Camera items and photos without a path are not real images. buildLayerItems uses this to
     * filter them out.
     */
    public final boolean isValidPhoto(PhotoItem3 photo) {
        return !photo.isCameraItem() && photo.getPath() != null;
    }

    public final void updateFabVisibility(int sheetState) {
        // Reads the view model's current state, which must already hold a selection list, or this
        // throws.
        if (sheetState == 8 && pickerViewModel.state.getValue().getSelectedPhotos().size() == 0) {
            fadeIn(fab, true);
        } else {
            fadeOut(fab, true);
        }
    }

    /**
     * Fades out over half a snap duration, and makes the view invisible at the end only when hide
     * is true. view.animate() returns the view's single animator, so a later fade's setListener
     * replaces this one. A fade-out cut short by a fade-in does not end up hiding the view.
     */
    private void fadeOut(View view, boolean hide) {
        view.animate()
                .alpha(0f)
                .setDuration((long) (bottomSheet.getSnapAnimationDuration() * 0.5))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (hide) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .start();
    }

    /**
     * Fades in over two snap durations from whatever alpha the view has. When show is true the
     * view becomes visible as the animation starts, so the fade can be seen.
     */
    private void fadeIn(View view, boolean show) {
        view.animate()
                .alpha(1f)
                .setDuration(2 * bottomSheet.getSnapAnimationDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (show) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    /**
     * On focus, the search icon is replaced by the clear button, which gets its icon only for
     * non-blank text. From state 2 or 4 the sheet drops to 1 with no selection, or to 0 with one,
     * and multi-select is turned off. On losing focus with blank text the search icon comes back.
     * With text, both stay as they were.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        updateSearchTint(bottomSheet.getActiveState(), hasFocus);
        if (hasFocus) {
            searchIcon.setVisibility(View.GONE);
            if (!searchInput.getText().toString().trim().isEmpty()) {
                clearButton.setImageResource(DrawableIds.clearIcon);
                int padding = UiUtils.dpToPx(hostActivity, 2f);
                clearButton.setPadding(padding, padding, padding, padding);
            }
            clearButton.setVisibility(View.VISIBLE);

            if (bottomSheet.getActiveState() == 2
                    || bottomSheet.getActiveState() == 4) {
                boolean noSelection = pickerViewModel.state.getValue().getSelectedPhotos().isEmpty();
                bottomSheet.selectStateByTag(noSelection ? 1 : 0, true
                );

                // In full screen, 2 takes 4's place as an enabled state, so the sheet can settle
                // at the usual half height while the user searches.
                if (isFullScreen) {
                    bottomSheet.enableState(2);
                    bottomSheet.removeEnabledState(4);
                }
            }
            // Retinted after the state change so the colours match the state now reported as
            // active.
            updateSearchTint(bottomSheet.getActiveState(), true);
            pickerViewModel.setMultiSelect(false);
        } else {
            if (searchInput.getText().toString().trim().isEmpty()) {
                searchIcon.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the hash id and title of the row at the given position from the adapter's current
     * list. A stale position would throw.
     */
    private void onSuggestionSelected(int position) {
        if (!isSheetReady || layersRecycler.getAdapter() == null) return;

        SuggestionAdapter adapter = (SuggestionAdapter) layersRecycler.getAdapter();
        String key = ((RecommendLocationViewEntity) adapter.getCurrentList().get(position)).getHashId();

        pickerViewModel.deselectItem(key);
        pickerViewModel.setMultiSelect(true);

        // show the suggestion's name in the search bar
        suppressTextChange = true;
        // suppressTextChange keeps this title from becoming a new query.
        searchInput.setText(((RecommendLocationViewEntity) adapter.getCurrentList().get(position)).getTitle());

        ScreenUtils.hideKeyboard(hostActivity);

        // With photos selected, the flow goes on to openSearchResults, which does nothing unless a
        // place is selected. Otherwise the sheet opens to state 4 and the search focus is dropped.
        if (!pickerViewModel.state.getValue().getSelectedPhotos().isEmpty()) {
            openSearchResults();
        } else {
            bottomSheet.selectStateByTag(4, true);
            if (searchContainer.findFocus() != null) {
                searchContainer.findFocus().clearFocus();
            }
        }
    }

    private void onPhotoTapped(int position) {
        if (photoGrid.getAdapter() == null || pickerViewModel.state.getValue() == null) return;

        // Moving focus to the sheet and clearing it from the search bar runs onSearchFocusChanged
        // with false before the selection is toggled.
        bottomSheet.requestFocus();
        if (searchContainer.findFocus() != null) {
            searchContainer.findFocus().clearFocus();
        }

        PhotoGridAdapter adapter = (PhotoGridAdapter) photoGrid.getAdapter();
        selectPhoto(((PhotoItem3) adapter.getCurrentList().get(position)).getPath());
    }

    /**
     * A camera item opens the camera. The item at index getSelectionLimit() opens the gallery. Any
     * other item opens the viewer dialog at its path, but only if the dialog has that item.
     */
    private void onPhotoItemClicked(int position) {
        if (photoGrid.getAdapter() == null) return;

        PhotoGridAdapter adapter = (PhotoGridAdapter) photoGrid.getAdapter();
        if (adapter.getCurrentList() == null || adapter.getItemCount() <= position) return;

        if (((PhotoItem3) adapter.getCurrentList().get(position)).isCameraItem()) {
            // camera item → open camera
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PhotoStorage.createPictureDirectory();
            // The file is named from the current time in milliseconds, for example
            // photo_<millis>.jpg, in the app's files directory. Its Uri from PhotoStorage is
            // passed as EXTRA_OUTPUT so the camera writes the full image there.
            pendingPhotoFile = new File(hostActivity.getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoStorage.getFileUri(hostActivity, pendingPhotoFile));
            cameraLauncher.launch(intent);
        } else {
            if (position == pickerViewModel.getSelectionLimit()) {
                openGallery();
                return;
            }

            String path = ((PhotoItem3) adapter.getCurrentList().get(position)).getPath();
            layersDialog.setCurrentPath(path);
            if (layersDialog.hasCurrentItem()) {
                layersDialog.show(getChildFragmentManager(), SelectablePhotoViewerFragment.class.getSimpleName());
            }
        }
    }

    /**
     * A blank or missing URL opens the place search activity with the given tab string. Any other
     * value is parsed and opened as a Uri.
     */
    private void openPhotoUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            launchSearchActivity("add_photo/among_search_results:add_point");
            return;
        }
        UriLauncher.openUri(hostActivity, Uri.parse(url));
    }

    /**
     * Images only. The result comes back through onPhotosPicked.
     */
    private void openGallery() {
        PickVisualMediaRequest config = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build();
        galleryLauncher.launch(config);
    }

    private void onPhotosPicked(List<Uri> uris) {
        // An empty list means nothing was picked. After import, expandSearch either opens the
        // search bar or, when a place is already selected, goes to the results.
        if (uris == null || uris.isEmpty()) return;
        pickerViewModel.importUris(hostActivity.getContentResolver(), hostActivity.getCacheDir(), uris);
        expandSearch();
    }

    private void onCameraResult(ActivityResult result) {
        // The camera writes into pendingPhotoFile, which is copied out,
        // and a failed copy is dropped silently.
        if (result.getResultCode() != Activity.RESULT_OK || pickerViewModel.state.getValue() == null) return;
        if (pendingPhotoFile == null) return;

        File savedFile = PhotoStorage.copyToPictures(pendingPhotoFile);
        if (savedFile == null || !savedFile.exists()) return;

        // Only a copy that exists is added.
        pickerViewModel.addFile(savedFile);
    }

    private void onPoiPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;

        Intent data = result.getData();
        // Both extras must be present. Their values are used as they are.
        if (!data.hasExtra("hashId") || !data.hasExtra("name")) return;

        selectPoi(
                data.getStringExtra("hashId"),
                data.getStringExtra("name")
        );
    }

    /**
     * A cancelled result is ignored. Missing data or arguments, or a failed or incomplete
     * response, finishes the activity. RESPONSE_STATE and exitConfirmation default to true when
     * absent. On success the screen switches to full-screen place mode.
     */
    public final void onSearchResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;

        if (result.getData() == null || getArguments() == null) {
            if (hostActivity != null) {
                ((AddPhotoActivity) hostActivity).finish();
            }
            return;
        }

        boolean isResponseSuccess = result.getData().getBooleanExtra("RESPONSE_STATE", true);
        String hashId = result.getData().getStringExtra("poiHashId");
        String name = result.getData().getStringExtra("searchTerm");
        String source = result.getData().getStringExtra("source");
        boolean isCloseAlertEnabled = result.getData().getBooleanExtra("exitConfirmation", true);

        if (!isResponseSuccess || hashId == null || name == null || source == null) {
            if (hostActivity != null) {
                ((AddPhotoActivity) hostActivity).finish();
            }
            return;
        }

        isFullScreen = true;

        ((SearchNavigator) hostActivity).applyParams(source, name, isCloseAlertEnabled, true);

        // Writes the place into the arguments, so a later readArguments or readFullScreenArgument
        // on a recreated view sees place mode.
        saveArguments(hashId, name, true, true);

        updateSearchBarState(true, hashId);

        resultsTitle.setText(name);

        // Every state is disabled, and tag 4 is then registered again at the full-height ratio as
        // the only target.
        bottomSheet.removeEnabledState(0);
        bottomSheet.removeEnabledState(1);
        bottomSheet.removeEnabledState(2);
        bottomSheet.removeEnabledState(4);
        bottomSheet.removeEnabledState(8);

        bottomSheet.addState((int) (fullExpandedRatio * 100), 4);

        pendingSheetState = 4;

        // The same delayed select and readiness step as at the end of setupSheetHeights.
        // pendingSheetState is reset to 2 right after use.
        bottomSheet.postDelayed(() -> {
            bottomSheet.selectStateByTag(pendingSheetState, true);
            new Handler().postDelayed(() -> isSheetReady = true, bottomSheet.getSnapAnimationDuration());
            pendingSheetState = 2;
        }, 500);

        if (pickerViewModel != null) {
            pickerViewModel.addCustomItem(hashId, name);
            pickerViewModel.setMultiSelect(true);
        }
    }

    /**
     * Sends 0, 0 unless the view model reports a positive range. Then the start range's X and Y
     * fill the two coordinate slots. The raw, untrimmed search text is passed along.
     */
    private void launchSearchActivity(String tab) {
        double longitude = 0.0;
        double latitude = 0.0;
        if (pickerViewModel.hasPositiveRange()) {
            longitude = pickerViewModel.getStartRange().getX();
            latitude = pickerViewModel.getStartRange().getY();
        }

        PlacesNavigator.search.open(
                hostActivity,
                searchLauncher,
                searchInput.getText().toString(),
                tab,
                longitude,
                latitude
        );
    }

    /**
     * setText fires afterTextChanged, which sets the same trimmed query again. The sheet jumps to
     * state 4 without animation.
     */
    private void selectPoi(String hashId, String query) {
        pickerViewModel.addCustomItem(hashId, query);
        pickerViewModel.setMultiSelect(true);
        pickerViewModel.setSearchQuery(query);
        searchInput.setText(query);

        bottomSheet.selectStateByTag(4, false);
    }

    /**
     * Toggles by path. A match removes the photo, and no match adds it. Photos with a null path
     * never match, so a null path is always added.
     */
    private void selectPhoto(String path) {
        List<PhotoItem3> currentPhotos = pickerViewModel.state.getValue().getSelectedPhotos();
        boolean isAlreadySelected = false;

        for (PhotoItem3 photo : currentPhotos) {
            if (photo.getPath() != null && photo.getPath().equals(path)) {
                isAlreadySelected = true;
                break;
            }
        }

        if (isAlreadySelected) {
            pickerViewModel.removeSelectedItem(path);
        } else {
            pickerViewModel.addSelectedItem(path);
        }
    }

    /**
     * Ignored until the sheet is ready. With a place selected it goes on to the results. Otherwise
     * it opens state 0, focuses the search field and shows the keyboard.
     */
    private void expandSearch() {
        if (!isSheetReady) {
            return;
        }

        if (pickerViewModel.state.getValue().getSelectedPoi() != null) {
            openSearchResults();
            return;
        }

        bottomSheet.selectStateByTag(0, true);
        searchInput.requestFocus();
        ScreenUtils.showKeyboard(hostActivity);
    }

    /**
     * Sends the place view model's tag list to both the grid and the viewer dialog, skipping
     * whichever does not exist yet.
     */
    private void updateResults(List<NameValuePair> newItems) {
        if (photoGrid == null) return;

        if (photoGrid.getAdapter() != null) {
            ((PhotoGridAdapter) photoGrid.getAdapter()).setTags(newItems);
        }

        if (layersDialog != null) {
            layersDialog.setCroppedPhotos(newItems);
        }
    }

    /**
     * Only in states 0 and 1 is the bottom padding set to the sheet's current frame height plus 8
     * dp. Other states keep the last padding.
     */
    public final void updateListPadding(int sheetState) {
        if (sheetState == 0
                || sheetState == 1) {
            layersRecycler.setPadding(
                    layersRecycler.getPaddingLeft(),
                    layersRecycler.getPaddingTop(),
                    layersRecycler.getPaddingRight(),
                    bottomSheet.getCurrentFrameHeight()
                            + UiUtils.dpToPx(hostActivity, 8f)
            );
        }
    }

    /**
     * Builds a synthetic down and up at the tap's coordinates, 100 ms apart, and sends them
     * straight to the grid, because touchArea consumed the real tap. Both events come from
     * MotionEvent's pool and are recycled once dispatched.
     */
    public final void forwardTap(MotionEvent event) {
        long downTime = SystemClock.uptimeMillis();

        MotionEvent down = MotionEvent.obtain(
                downTime,
                downTime,
                MotionEvent.ACTION_DOWN,
                event.getX(),
                event.getY(),
                0
        );

        MotionEvent up = MotionEvent.obtain(
                downTime + 100,
                downTime + 100,
                MotionEvent.ACTION_UP,
                event.getX(),
                event.getY(),
                0
        );

        photoGrid.dispatchTouchEvent(down);
        photoGrid.dispatchTouchEvent(up);

        down.recycle();
        up.recycle();
    }

    public final void updateGridAlpha(float progress) {
        // The grid is hidden below the collapsed ratio and fades in up to the midpoint between the
        // collapsed and half ratios. For example, ratios 0.135 and 0.18 give a midpoint of 0.1575,
        // and an offset of 0.146 gives alpha of about 0.49.
        float halfThreshold = (halfRatio + collapsedRatio) / 2f;

        if (progress < collapsedRatio) {
            photoGrid.setAlpha(0f);
        } else if (progress >= collapsedRatio && progress <= halfThreshold) {
            float fraction = (progress - collapsedRatio) / (halfThreshold - collapsedRatio);
            photoGrid.setAlpha(fraction);
        } else {
            photoGrid.setAlpha(1f);
        }
    }

    /**
     * Only state 0 without focus uses the idle background and idle tint. Every other case uses the
     * normal background and icon tint. The hint uses the focused colour when focused and the icon
     * tint otherwise.
     */
    public final void updateSearchTint(int sheetState, boolean hasFocus) {
        int containerBgRes;
        int iconTintRes;
        int hintColorRes;

        if (sheetState == 0) {
            if (hasFocus) {
                containerBgRes = DrawableIds.searchBarBackground;
                iconTintRes = TintRes.iconTint;
                hintColorRes = TintRes.focusedHint;
            } else {
                containerBgRes = DrawableIds.searchBarIdleBackground;
                iconTintRes = TintRes.idleTint;
                hintColorRes = iconTintRes;
            }
        } else {
            iconTintRes = TintRes.iconTint;
            if (hasFocus) {
                containerBgRes = DrawableIds.searchBarBackground;
                hintColorRes = TintRes.focusedHint;
            } else {
                containerBgRes = DrawableIds.searchBarBackground;
                hintColorRes = iconTintRes;
            }
        }

        ViewCompat.setBackground(searchContainer, ContextCompat.getDrawable(hostActivity, containerBgRes));
        clearButton.setColorFilter(ContextCompat.getColor(hostActivity, iconTintRes));
        searchIcon.setColorFilter(ContextCompat.getColor(hostActivity, iconTintRes));
        searchInput.setHintTextColor(ContextCompat.getColor(hostActivity, hintColorRes));
    }

    /**
     * The top margin stays at 8 dp until the offset passes 0.8, then shrinks in a line to 0 at
     * 1.0. For example, 0.9 gives t = 0.5 and a margin of 4 dp.
     */
    public final void updateCardMargin(float progress) {
        float t = 0f;
        if (progress > 0.8) {
            t = (progress - 0.8f) / 0.19999999f;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)  cardView.getLayoutParams();
        lp.topMargin = (int) ((1 - t) * UiUtils.dpToPx(hostActivity, 8f));
        cardView.setLayoutParams(lp);
    }

    /**
     * Keeps exactly one of states 0 and 1 enabled, whichever the sheet just landed on. Other
     * states change nothing.
     */
    public final void updateSheetState(int sheetState) {
        if (sheetState == 0) {
            bottomSheet.removeEnabledState(1);
            bottomSheet.enableState(0);
        } else if (sheetState == 1) {
            bottomSheet.removeEnabledState(0);
            bottomSheet.enableState(1);
        }
    }

    /**
     * Moves the panel in a line from hidden at the collapsed ratio to fully shown at the
     * half-expanded ratio. For example, base 1600, height 200, ratios 0.135 and 0.65, and an
     * offset of 0.3925 give normalized 0.5 and Y 1700.
     */
    public final void updateContainerOffset(float progress) {
        float normalized;

        if ((sheetBaseY == 0f) || (sheetHeight == 0f)) {
            return;
        }

        if (sheetContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        if (progress >= halfExpandedRatio) {
            normalized = 1f;
        } else if (progress <= collapsedRatio) {
            normalized = 0f;
        } else {
            normalized = (progress - collapsedRatio) / (halfExpandedRatio - collapsedRatio);
        }
        sheetContainer.setY(sheetBaseY + sheetHeight - (normalized * sheetHeight));
    }

    /**
     * Only in state 0 does the title show "none selected" text or the count followed by its label.
     * It reads the view model's current selection.
     */
    public final void updatePhotoCount(int sheetState) {
        if (getActivity() == null) {
            return;
        }

        if (sheetState != 0) {
            return;
        }

        if (pickerViewModel.state.getValue().getSelectedPhotos().isEmpty()) {
            titleText.setText(getString(StringIds.emptySelectionTitle));
        } else {
            titleText.setText(pickerViewModel.state.getValue().getSelectedPhotos().size() + " " + getString(StringIds.selectedCountLabel));
        }
    }

    /**
     * The collapse button shows only at the top state 8. The header, below, is hidden in that
     * state only.
     */
    public final void updateCollapseButton(int sheetState) {
        if (sheetState == 8) {
            fadeIn(collapseButton, true);
        } else {
            fadeOut(collapseButton, true);
        }
    }

    public final void updateHeaderVisibility(int sheetState) {
        if (sheetState != 8) {
            fadeIn(headerView, true);
        } else {
            fadeOut(headerView, true);
        }
    }

    /**
     * Does nothing when there are no arguments. It writes into the existing bundle, so later reads
     * of the arguments see these values.
     */
    public final void saveArguments(
            String poiHashId,
            String searchTerm,
            boolean disableSearchBar,
            boolean isFullScreen) {
        if (getArguments() == null) return;

        getArguments().putString("poiHashId", poiHashId);
        getArguments().putString("searchTerm", searchTerm);
        getArguments().putBoolean("disableSearchBar", disableSearchBar);
        getArguments().putBoolean("isBottomSheetFullScreen", isFullScreen);
    }

    /**
     * The title shows in state 0, or in state 4 when a place is selected. It fades out everywhere
     * else.
     */
    public final void updateResultsTitle(int sheetState) {
        // check if it's POI search result
        boolean isPoiResult = sheetState == 4
                && pickerViewModel.state.getValue().getSelectedPoi() != null;

        if (isPoiResult) {
            fadeIn(titleText, true);
        } else if (sheetState == 0) {
            fadeIn(titleText, true);
        } else {
            fadeOut(titleText, true);
        }
    }

    /**
     * Slides the panel over one snap duration, to sheetBaseY when expanding or to sheetBaseY +
     * sheetHeight when collapsing. It becomes visible at the start of a rise and invisible at the
     * end of a fall. The FAB is then rechecked against the active state.
     */
    private void animateSheetContainer(boolean expanding) {
        if (expanding) {
            sheetContainer.animate()
                    .y(sheetBaseY)
                    .setDuration(bottomSheet.getSnapAnimationDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            sheetContainer.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            sheetContainer.animate()
                    .y(sheetBaseY + sheetHeight)
                    .setDuration(bottomSheet.getSnapAnimationDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            sheetContainer.setVisibility(View.INVISIBLE);
                        }
                    })
                    .start();
        }
        updateFabVisibility(bottomSheet.getActiveState());
    }

    /**
     * Chooses the grid's top margin per state: 24 dp for 1 and 2, 64 dp for 4 with a place, which
     * also sets the prefixed place title, 24 dp for 4 without one, 48 dp for 8, and 64 dp for any
     * other state such as 0. Without a host the margin is 0.
     */
    public final void animateListForState(int sheetState) {
        int targetMargin;

        switch (sheetState) {
            case 1:
            case 2:
                targetMargin = hostActivity != null
                        ? UiUtils.dpToPx(hostActivity, 24f)
                        : 0;
                animateTopMargin(photoGrid, ((ViewGroup.MarginLayoutParams) photoGrid.getLayoutParams()).topMargin, targetMargin);
                break;

            case 4:
                // POI result — extra margin
                if (pickerViewModel.state.getValue().getSelectedPoi() != null) {
                    if (hostActivity != null) {
                        titleText.setText(hostActivity.getString(StringIds.poiTitlePrefix) + " " + pickerViewModel.state.getValue().getSelectedPoi().getTitle());
                    }
                    targetMargin = hostActivity != null
                            ? UiUtils.dpToPx(hostActivity, 64f)
                            : 0;
                    animateTopMargin(photoGrid, ((ViewGroup.MarginLayoutParams) photoGrid.getLayoutParams()).topMargin, targetMargin);
                } else {
                    targetMargin = hostActivity != null
                            ? UiUtils.dpToPx(hostActivity, 24f)
                            : 0;
                    animateTopMargin(photoGrid, ((ViewGroup.MarginLayoutParams) photoGrid.getLayoutParams()).topMargin, targetMargin);
                }
                break;

            case 8:
                targetMargin = hostActivity != null
                        ? UiUtils.dpToPx(hostActivity, 48f)
                        : 0;
                animateTopMargin(photoGrid, ((ViewGroup.MarginLayoutParams) photoGrid.getLayoutParams()).topMargin, targetMargin);
                break;

            default:
                targetMargin = hostActivity != null
                        ? UiUtils.dpToPx(hostActivity, 64f)
                        : 0;
                animateTopMargin(photoGrid, ((ViewGroup.MarginLayoutParams) photoGrid.getLayoutParams()).topMargin, targetMargin);
                break;
        }
    }

    /**
     * Takes effect only before onViewCreated, because initViews reads and clears it once.
     */
    public void setNeedsFocus(boolean needsFocus) {
        this.needsFocusOnStart = needsFocus;
    }

    /**
     * Takes effect only if set before a delayed selection reads it, after which it is reset to 2.
     */
    public void setPendingState(int pendingSheetState) {
        this.pendingSheetState = pendingSheetState;
    }

    /**
     * The nextAnim resource passed in is not used. One of two fixed animation pairs is always
     * returned.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Every transition other than a fragment open uses the
        // default pair.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter
                    ? AnimationUtils.loadAnimation(hostActivity, AnimIds.openEnter)
                    : AnimationUtils.loadAnimation(hostActivity, AnimIds.openExit);
        } else {
            return enter
                    ? AnimationUtils.loadAnimation(hostActivity, AnimIds.defaultEnter)
                    : AnimationUtils.loadAnimation(hostActivity, AnimIds.defaultExit);
        }
    }

    /**
     * Null input is ignored. Otherwise the list is handed to setSelectedItems as the new
     * selection.
     */
    public void setPhotos(List<PhotoItem3> photos) {
        if (photos == null || pickerViewModel == null) {
            return;
        }
        pickerViewModel.setSelectedItems(photos);
    }

    // ── animate margin top smoothly ──
    public final void animateTopMargin(View view, int fromMargin, int toMargin) {
        // The same LayoutParams object is changed on every frame and set again so the view lays
        // out again. The animation runs for one snap duration and slows down toward the end.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(fromMargin, toMargin);
        animator.addUpdateListener(animation -> {
            lp.topMargin = (int) animation.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        animator.setDuration(bottomSheet.getSnapAnimationDuration());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Place mode hides the search bar, the suggestions and the place picker, and shows the results
     * title and the info view. showPhotoMode does the reverse.
     */
    public final void showPoiMode() {
        searchContainer.setVisibility(View.INVISIBLE);
        resultsTitle.setVisibility(View.VISIBLE);
        searchInfoView.setVisibility(View.VISIBLE);
        layersRecycler.setVisibility(View.GONE);
        locationPickerView.setVisibility(View.GONE);
    }

    public final void showPhotoMode() {
        searchContainer.setVisibility(View.VISIBLE);
        resultsTitle.setVisibility(View.GONE);
        searchInfoView.setVisibility(View.GONE);
        layersRecycler.setVisibility(View.VISIBLE);
        locationPickerView.setVisibility(View.VISIBLE);
    }

    /**
     * Place mode needs both the disabled flag and a non-empty hash id. For example, the flag alone
     * with "" stays in photo mode. The view model is told the mode before the views switch.
     */
    public final void updateSearchBarState(boolean isSearchBarDisabled, String poiHashId) {
        boolean isPoiMode = isSearchBarDisabled
                && poiHashId != null
                && !poiHashId.isEmpty();

        pickerViewModel.setSearchMode(isPoiMode);

        if (isPoiMode) {
            showPoiMode();
        } else {
            showPhotoMode();
        }
    }

    public boolean hasPoiSelected() {
        return pickerViewModel.hasSelectedPoi();
    }

    /**
     * Returns true when the back press was handled. In order, it closes an open viewer dialog,
     * returns false when not in the full picker, moves the sheet from state 8 or 0 back to 2, and
     * clears a non-empty selection. Only after all of these does it return false.
     */
    public boolean handleBackPressed(boolean isFullPickerActivity) {
        if (layersDialog != null && layersDialog.isResumed()) {
            layersDialog.dismiss();
            return true;
        }
        if (!isFullPickerActivity) {
            return false;
        }
        if (bottomSheet != null) {
            if (bottomSheet.getActiveState() == 8) {
                bottomSheet.selectStateByTag(2, true);
                return true;
            }
            if (bottomSheet.getActiveState() == 0) {
                bottomSheet.selectStateByTag(2, true);
                return true;
            }
        }
        if (pickerViewModel != null && !pickerViewModel.state.getValue().getSelectedPhotos().isEmpty()) {
            pickerViewModel.clearSelection();
            return true;
        }
        return false;
    }

}
