/*
 * Runs a place search screen for the add-comment flow. Typing, the keyboard action and the search
 * button send queries to a screen-scoped view model, and its UI state drives the results list, the
 * loading shimmer and the empty or suggestion panels. Picking an enabled result, or a place
 * returned from the POI picker, stores the place in the activity-scoped shared view model and asks
 * the host to show details. Tapping a disabled result shows an overlay card that hides itself
 * after ten seconds. onViewCreated must bind views before restoring state and adding listeners,
 * and a skip flag stops text set from code from starting a search.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import androidx.appcompat.app.AppCompatActivity;
import org.zenvevex.gamification.addComment.models.repository.SearchRepositoryImpl;
import androidx.core.content.ContextCompat;
import org.belrotro.utils.UiUtils;

/**
 * Place search screen. A pick either hands the place to the host, which opens the composer, or
 * submits a new point and finishes the activity.
 */
public class AddCommentSearchFragment extends BaseFragment {
    /**
     * One-shot request to focus the search field and open the keyboard once the view is built;
     * initViews reads and clears it, so it must be set before onViewCreated runs.
     */
    public boolean pendingInitialFocus = false;
    /**
     * Set just before code writes into the search field so the text watcher skips the next search;
     * the watcher clears it on its next call.
     */
    public boolean skipTextChange = false;
    /**
     * Optional factory for the shared view model; it is read once in onCreate, so it must be set
     * before that.
     */
    public PhotoViewModelFactory viewModelFactory;
    public AddCommentSearchViewModel viewModel;
    public PhotoPostViewModel sharedViewModel;
    public AppCompatActivity activity;
    public ConstraintLayout rootLayout;
    public EditText searchEditText;
    public ImageView clearButton;
    public ImageView backButton;
    public ImageView searchIcon;
    public RecyclerView resultsList;
    public LinearLayout emptyStateLayout;
    public ImageView emptyIcon;
    public TextView emptyTitle;
    public ShimmerFrameLayout loadingShimmer;
    public LinearLayout suggestionsLayout;
    public TextView searchButton;
    public ViewGroup addPointLayout;
    public MaterialCardView resultsCard;
    public FrameLayout dismissOverlay;
    /**
     * Main-thread handler used for the delayed focus request and for posting or cancelling
     * hideRunnable.
     */
    public Handler handler;
    /**
     * Created in setupListeners; it is posted with a delay after the overlay appears and removed
     * whenever the overlay is shown or hidden again.
     */
    public Runnable hideRunnable;
    /**
     * Launches the POI picker; its result is routed to handleActivityResult.
     */
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Must run from onCreate, because AndroidX accepts result registrations only while the
     * fragment is being created and throws once it has moved further.
     */
    private void registerActivityLauncher() {
        AddCommentSearchFragment fragment = this;
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> fragment.handleActivityResult(result));
    }

    /**
     * Fades the results card in or out over 250 ms. Any pending auto-hide is cancelled first, so a
     * show on a card that is already visible only cancels that timer, and a hide on a hidden card
     * does nothing more.
     */
    private void animateResultsOverlay(boolean show) {
        handler.removeCallbacks(hideRunnable);

        if (show) {
            if (resultsCard.getVisibility() != View.VISIBLE) {
                resultsCard.setVisibility(View.VISIBLE);
                resultsCard.animate().cancel();

                resultsCard.animate()
                        .alpha(1f)
                        .setDuration(250)
                        .withEndAction(() -> {
                            // The ten-second auto-hide timer starts only once the fade-in has
                            // finished.
                            handler.postDelayed(hideRunnable, 10000);
                        })
                        .start();
            }
        } else {
            if (resultsCard.getVisibility() == View.VISIBLE) {
                // Visibility goes to GONE only after the fade-out ends, so the card stays laid out
                // while it fades.
                resultsCard.animate()
                        .alpha(0f)
                        .setDuration(250)
                        .withEndAction(() -> resultsCard.setVisibility(View.GONE))
                        .start();
            }
        }
    }

    // ---------------------------------------------------------
    // Init
    // ---------------------------------------------------------

    private void initViews(View view) {

        backButton = view.findViewById(ViewIds.backButton);
        searchIcon = view.findViewById(ViewIds.searchIcon);
        rootLayout = view.findViewById(ViewIds.rootLayout);
        searchEditText = view.findViewById(ViewIds.searchEditText);
        clearButton = view.findViewById(ViewIds.clearButton);

        resultsList = view.findViewById(ViewIds.resultsList);
        emptyStateLayout = view.findViewById(ViewIds.emptyStateLayout);
        emptyIcon = view.findViewById(ViewIds.emptyIcon);
        emptyTitle = view.findViewById(ViewIds.emptyTitle);
        loadingShimmer = view.findViewById(ViewIds.loadingShimmer);
        suggestionsLayout = view.findViewById(ViewIds.suggestionsLayout);
        searchButton = view.findViewById(ViewIds.searchButton);
        addPointLayout = view.findViewById(ViewIds.addPointLayout);
        resultsCard = view.findViewById(ViewIds.resultsCard);
        dismissOverlay = view.findViewById(ViewIds.dismissOverlay);
        resultsList.setLayoutManager(new LinearLayoutManager(activity));

        AddCommentSearchFragment fragment = AddCommentSearchFragment.this;
        // Results are listed vertically. A row tap returns a position into the adapter's current
        // list, and the second callback passes a URL to onSearchTextSelected, where a null or
        // blank URL submits the typed text as a new point.
        resultsList.setAdapter(new MixedItemsAdapter(
                position -> fragment.onItemClicked(position), // انتخاب نتیجه
                url -> fragment.onSearchTextSelected(url)
        ));

        // The flag is cleared before the post, and the focus request runs 250 ms later on the main
        // thread, putting the cursor after any existing text.
        if (pendingInitialFocus) {
            pendingInitialFocus = false;
            handler.postDelayed(() -> {
                if (searchEditText != null) {
                    searchEditText.requestFocus();
                    ScreenUtils.showKeyboard(activity);

                    if (searchEditText.getText().length() > 0) {
                        searchEditText.setSelection(searchEditText.getText().length());
                    }
                }
            }, 250);
        }
    }

    private void setupListeners() {
        AddCommentSearchFragment fragment = AddCommentSearchFragment.this;
        // Back is delegated to the host, which must be an AddCommentActivity or the click throws
        // ClassCastException.
        backButton.setOnClickListener(v -> ((AddCommentActivity) fragment.activity).handleBackNavigation(true));
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> fragment.onFocusChanged(v, hasFocus));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tint switches to the active look on every edit, including edits made from
                // code.
                applyTint(true);

                // text was set from code: skip the search once
                if (skipTextChange) {
                    skipTextChange = false;
                    return;
                }
                // Each real edit sends the trimmed text as a query, then swaps the clear button
                // between an empty image with no padding for blank text and the clear icon with 2
                // dp padding.
                if (viewModel == null) return;
                viewModel.search(searchEditText.getText().toString().trim());

                boolean empty = searchEditText.getText().toString().trim().isEmpty();
                if (empty) {
                    clearButton.setImageResource(0);
                    clearButton.setPadding(0, 0, 0, 0);
                } else {
                    clearButton.setImageResource(ColorAndDrawableRes.clearIcon);
                    int dp = UiUtils.dpToPx(activity, 2f);
                    clearButton.setPadding(dp, dp, dp, dp);
                }


            }
        });
        // The keyboard action repeats the current query and always reports the action as handled,
        // so the default IME behavior does not run.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {

            // محاسبه جستجو

            if (viewModel == null) return true;

            viewModel.search(searchEditText.getText().toString().trim());

            return true;
        });
        // Clearing non-blank text goes through setText, so the watcher runs and issues an empty
        // query.
        clearButton.setOnClickListener(v -> {
            if (searchEditText.getText().toString().trim().isEmpty()) {
                return;
            }

            searchEditText.setText("");
        });
        // Re-sends the current trimmed text as a query.
        searchButton.setOnClickListener(v -> {
            viewModel.search(searchEditText.getText().toString().trim());
        });
        // Opens the POI picker only while the fragment is attached and the launcher exists; the
        // pick returns through handleActivityResult.
        addPointLayout.setOnClickListener(v -> {
            if (getContext() == null || activityLauncher == null) return;
            PlacesNavigator.poiPicker.open(getContext(), activityLauncher, 2530);
        });
        // Tapping outside the card hides it on the next main-loop pass, through the same runnable
        // the timer uses.
        dismissOverlay.setOnClickListener(v -> {
            handler.post(hideRunnable);
        });
        hideRunnable = () -> animateResultsOverlay(false);
    }

    // ---------------------------------------------------------
    // Factory
    // ---------------------------------------------------------

    public static AddCommentSearchFragment newInstance() {
        return new AddCommentSearchFragment();
    }

    /**
     * A null or blank URL stands for the add-point action, so the typed text is submitted as a new
     * point and the activity finishes; otherwise the URL is opened.
     */
    public final void onSearchTextSelected(String explainUrl) {
        if (explainUrl == null || explainUrl.trim().isEmpty()) {
            submitResult("add_comment/among_search_results:add_point");
        } else {
            UriLauncher.openUri(activity, Uri.parse(explainUrl));
        }
    }

    // ---------------------------------------------------------
    // Item Click
    // ---------------------------------------------------------
    public final void onItemClicked(int position) {
        if (resultsList.getAdapter() == null) return;
        MixedItemsAdapter adapter = (MixedItemsAdapter) resultsList.getAdapter();
        List<?> items = adapter.getCurrentList();
        // Every item is cast to AddCommentSearchItem, and position must be a valid index into the adapter's
        // list.
        AddCommentSearchItem marker = (AddCommentSearchItem) items.get(position);

        // An enabled row is chosen. Its address and the selection flag go to the view model, its
        // label replaces the text without a new search, focus and keyboard are dropped, and
        // confirmSelection hands off to the host. A disabled row only shows the overlay card.
        if (marker.isEnabled()) {
            viewModel.setAddress(marker.getAddress());
            viewModel.setPlaceSelected(true);
            skipTextChange = true;
            searchEditText.setText(marker.getLabel());

            if (rootLayout.findFocus() != null) {
                rootLayout.findFocus().clearFocus();
            }

            ScreenUtils.hideKeyboard(activity);

            confirmSelection();
        } else {
            animateResultsOverlay(true);
        }
    }

    /**
     * Coordinates stay 0,0 when the view model has no location. The field text, the origin tag and
     * those coordinates go to the navigator callback before the activity finishes, so nothing else
     * runs on this screen afterwards.
     */
    public final void submitResult(String origin) {
        double lat = 0;
        double lon = 0;

        if (viewModel.hasLocation()) {
            lat = viewModel.getLocation().getLatitude();
            lon = viewModel.getLocation().getLongitude();
        }

        PlacesNavigator.callback.onPlaceChosen(activity, searchEditText.getText().toString(), origin, lat, lon);
        activity.finish();
    }

    // ---------------------------------------------------------
    // Activity Result
    // ---------------------------------------------------------

    public final void handleActivityResult(ActivityResult result) {
        // Only an OK result carrying both hashId and name is used; a cancelled pick or a missing
        // extra leaves the screen unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            if (data.hasExtra("hashId") && data.hasExtra("name")) {
                String hashId = data.getStringExtra("hashId");
                String name = data.getStringExtra("name");
                selectLocation(hashId, name);
            }
        }
    }


    // ---------------------------------------------------------
    // Observe
    // ---------------------------------------------------------

    public final void observeState(SearchUiState state) {
        // Each part of the state is optional, and a null part leaves its views as they were.
        if (state == null) return;
        if (state.getResults() != null) {
            // An empty result list hides the list and the add-point row with INVISIBLE, which
            // keeps their space in the layout.
            resultsList.setVisibility(state.getResults().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            addPointLayout.setVisibility(state.getResults().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            MixedItemsAdapter adapter = (MixedItemsAdapter) resultsList.getAdapter();
            // A fresh copy is submitted so the adapter always receives a new list instance, even
            // if the state reuses its own list.
            adapter.submitList(new ArrayList<>(state.getResults()));
        }
        if (state.getLoading() != null) {
            // This runs after the results branch, so when both are present a finished load makes
            // the add-point row visible even for an empty result list.
            state.getLoading().handle(isLoading -> {
                if (isLoading) {
                    loadingShimmer.setVisibility(View.VISIBLE);
                    loadingShimmer.startShimmer();
                    addPointLayout.setVisibility(View.GONE);
                } else {
                    loadingShimmer.setVisibility(View.INVISIBLE);
                    addPointLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        if (state.getEmptyState() != null) {
            state.getEmptyState().handle(emptyType -> {
                // Type 1 shows the suggestions, 3 shows the empty-result message with its icon,
                // and any other value hides the suggestions and every empty-state view.
                switch (emptyType) {

                    case 1:
                        suggestionsLayout.setVisibility(View.VISIBLE);
                        emptyStateLayout.setVisibility(View.GONE);
                        break;

                    case 3:
                        suggestionsLayout.setVisibility(View.GONE);
                        emptyStateLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setVisibility(View.VISIBLE); // show icon
                        emptyTitle.setVisibility(View.VISIBLE);
                        emptyTitle.setText(getString(StringIds.emptyResultTitle));
                        break;

                    default:
                        suggestionsLayout.setVisibility(View.GONE);
                        emptyStateLayout.setVisibility(View.GONE);
                        emptyIcon.setVisibility(View.GONE);
                        emptyTitle.setVisibility(View.GONE);
                        break;
                }
            });
        }
    }

    // ---------------------------------------------------------
    // Focus
    // ---------------------------------------------------------

    public final void onFocusChanged(View v, boolean hasFocus) {
        // Gaining focus switches the field to the active tint, and losing it switches back.
        applyTint(hasFocus);

        if (hasFocus) {
            // search icon is gone
            if (!searchEditText.getText().toString().trim().isEmpty()) {
                clearButton.setImageResource(ColorAndDrawableRes.clearIcon);
                int dp = UiUtils.dpToPx(activity, 2f);
                clearButton.setPadding(dp, dp, dp, dp);
            }

            searchIcon.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
            // Gaining focus clears the selected flag, so a place counts as chosen only until the
            // field is focused again.
            if (viewModel != null) viewModel.setPlaceSelected(false);

        } else if (searchEditText.getText().toString().trim().isEmpty()) {
            // Losing focus with blank text brings back the search icon; if text remains, the clear
            // button stays.
            searchIcon.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the same steps as picking an enabled row, for a place returned by the POI picker,
     * except that the keyboard is not hidden.
     */
    public final void selectLocation(String hashId, String name) {
        viewModel.setPlace(hashId, name);
        viewModel.setPlaceSelected(true);
        skipTextChange = true;
        searchEditText.setText(name);
        if (rootLayout.findFocus() != null) {
            rootLayout.findFocus().clearFocus();
        }

        confirmSelection();
    }

    // ---------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivityLauncher();

        // The host is stored as an AppCompatActivity and later cast to AddCommentActivity and
        // CommentFlowHost, so it must be all of these.
        activity = (AppCompatActivity) getActivity();
        handler = new Handler(Looper.getMainLooper());

        AddCommentSearchViewModel.Factory factory = new AddCommentSearchViewModel.Factory(new SearchRepositoryImpl());
        // The search view model lives with this fragment and is built with its own repository.
        viewModel = new ViewModelProvider(this, factory).get(AddCommentSearchViewModel.class);
        // Scoped to the activity, so the chosen place is visible outside this fragment.
        // Without an injected factory, the activity's own is used.
        sharedViewModel = new ViewModelProvider(activity, viewModelFactory != null ? viewModelFactory : ((AddCommentActivity) activity).getViewModelFactory()).get(PhotoPostViewModel.class);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Fixed enter and exit animations are used regardless of transit or nextAnim.
        return enter ? AnimationUtils.loadAnimation(activity, AnimRes.enterAnimation) : AnimationUtils.loadAnimation(activity, AnimRes.exitAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds10.fragmentAddCommentSearch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restoreState needs the views bound by initViews. It runs before setupListeners so that
        // its setText does not trigger the text watcher. Observation starts last, after restore
        // has sent any query.
        initViews(view);
        restoreState();
        setupListeners();
        viewModel.uiState.observe(getViewLifecycleOwner(), this::observeState);
        sharedViewModel.setFlagB(true);
    }

    public final void restoreState() {
        // Rebuilds the search from the shared post state; with no state the screen stays as built.
        PhotoListState state = sharedViewModel.postState.getValue();
        if (state != null) {
            viewModel.setHashId(state.getPoiHashId());
            viewModel.setLayers(state.getLayerNames());
            // A location is kept unless both coordinates are zero.
            if (state.getLocation() != null && (state.getLocation().getLatitude() != 0 || state.getLocation().getLongitude() != 0)) {
                viewModel.setLocation(state.getLocation());
            }
            // With no saved name, an empty query is sent when a location exists, and otherwise the
            // empty-state layout is shown. A saved name fills the field, is searched for and marks
            // the place selected.
            if (state.getPoiName() == null || state.getPoiName().isEmpty()) {
                if (viewModel != null && viewModel.hasLocation()) {
                    viewModel.search("");
                } else {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                }
            } else {
                searchEditText.setText(state.getPoiName());
                viewModel.search(state.getPoiName());
                if (viewModel != null) viewModel.setPlaceSelected(true);
            }
        }
    }

    public final void confirmSelection() {
        // Does nothing unless the current UI state holds a place.
        if (viewModel.uiState.getValue() == null || viewModel.uiState.getValue().getPlace() == null)
            return;

        // The place is stored in the shared model before the host's onShowDetails runs, and the
        // host must implement CommentFlowHost.
        sharedViewModel.setPlace(viewModel.uiState.getValue().getPlace().getHashId(), viewModel.uiState.getValue().getPlace().getName());
        ((CommentFlowHost) activity).onShowDetails();
    }

    /**
     * Tints the search bar background, both icons and the hint; when active the hint takes the
     * active hint color, and otherwise it uses the icon tint.
     */
    public final void applyTint(boolean active) {

        int bgColor = active ? ColorAndDrawableRes.searchBackgroundTint : ColorAndDrawableRes.searchBackgroundTint;
        int iconColor = active ? TintRes.iconTint : TintRes.iconTint;
        int textColor = active ? TintRes.activeHintTint : TintRes.iconTint;

        ViewCompat.setBackgroundTintList(
                rootLayout,
                ContextCompat.getColorStateList(activity, bgColor)
        );

        clearButton.setColorFilter(
                ContextCompat.getColor(activity, iconColor)
        );

        searchIcon.setColorFilter(
                ContextCompat.getColor(activity, iconColor)
        );

        searchEditText.setHintTextColor(
                ContextCompat.getColor(activity, textColor)
        );
    }
}
