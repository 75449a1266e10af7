/*
 * Search screen for layers: a text field whose input, debounced by 200 ms, asks a LayerViewModel
 * to load matching layers, which a RecyclerView shows; tapping one selects it and goes back.
 * onViewCreated fixes the call order, reading arguments, finding views and fetching the
 * activity-scoped view model before the listeners and the results list use them. Because the view
 * model is shared with the activity, the last query is restored into the field each time the view
 * is created. Focus and text changes swap between the search icon and a clear button and recolor
 * the hint.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import androidx.fragment.app.Fragment;
import org.belrotro.utils.UiUtils;

public class SearchFragment extends Fragment {

    public ConstraintLayout rootLayout;
    public ImageView searchIcon;
    public EditText searchInput;
    public ImageView clearButton;
    public RecyclerView resultsList;
    public LayerAdapter adapter;
    /**
     * When true, the next afterTextChanged call only recolors and then resets this flag, skipping
     * the clear-button update.
     */
    public boolean ignoreTextChange = false;
    public String slug;
    public String name;
    public LayerViewModel viewModel;
    public TextView titleView;
    public ImageView backButton;
    /**
     * Holds the debounced text stream; disposed in onDestroyView and, if still live, in onDestroy.
     */
    public Disposable textSubscription;

    // Initialize views from layout
    private void initViews(View view) {
        titleView = view.findViewById(ViewIds.title);
        backButton = view.findViewById(ViewIds.back);
        rootLayout = view.findViewById(ViewIds.searchBar);
        searchIcon = view.findViewById(ViewIds.searchIcon);
        searchInput = view.findViewById(ViewIds.searchInput);
        clearButton = view.findViewById(ViewIds.clearButton);
        resultsList = view.findViewById(ViewIds.results);
    }

    // Apply colors based on search focus state
    private void updateColorScheme(boolean isFocused) {
        // Returns early when detached, since the color and drawable lookups need a context.
        if (getContext() == null) return;

        int background, clearAndIconColor, hintColor;


        // Only the hint color differs between states: focused uses its own hint color, unfocused
        // reuses the icon color.
        if (isFocused) {
            background = ResourceIds4.searchBackground;
            clearAndIconColor = ColorIds3.iconColor;
            hintColor = ColorIds3.focusedHintColor;
        } else {
            background = ResourceIds4.searchBackground;
            clearAndIconColor = ColorIds3.iconColor;
            hintColor = ColorIds3.iconColor;
        }

        // Apply colors
        ViewCompat.setBackground(rootLayout, ContextCompat.getDrawable(getContext(), background));
        clearButton.setColorFilter(ContextCompat.getColor(getContext(), clearAndIconColor));
        searchIcon.setColorFilter(ContextCompat.getColor(getContext(), clearAndIconColor));
        searchInput.setHintTextColor(ContextCompat.getColor(getContext(), hintColor));


    }

    /**
     * Must run after initViews and setupViewModel, since the lambdas use the found views and
     * viewModel; the text stream emits the current text at once on subscribe, so a search follows
     * after 200 ms.
     */
    private void setupListeners() {
        // Back button press dispatcher
        backButton.setOnClickListener(v -> goBack());

        // Observes searching query
        textSubscription = RxTextView.textChanges(searchInput)
                .debounce(200L, TimeUnit.MILLISECONDS)
                // debounce emits on a background thread; loadLayers sets LiveData values.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // Trigger search
                    viewModel.loadLayers(name, text.toString());
                    viewModel.setSearchTerm(text.toString());
                });

        // Handles changing background color when the focus is on searchInput
        searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            onSearchFocusChanged(v, hasFocus);
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs before the flag check, so every text change, even an ignored one, applies
                // the focused colors.
                updateColorScheme(true);
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                int padding;
                // Empty or whitespace-only text removes the clear icon and its padding so the
                // button shows nothing; otherwise the icon gets 2 dp of padding on each side.
                if (isEditTextEmpty()) {
                    clearButton.setImageResource(0);
                    clearButton.setPadding(0, 0, 0, 0);
                } else {
                    clearButton.setImageResource(ResourceIds4.clearIcon);
                    padding = UiUtils.dpToPx(getContext(), 2.0f);
                    clearButton.setPadding(padding, padding, padding, padding);
                }

            }
        });

        // Clear search text
        clearButton.setOnClickListener(v -> {
            // Clearing already empty text is skipped; setText("") fires afterTextChanged, which
            // removes the icon.
            if (isEditTextEmpty()) {
                return;
            }
            searchInput.setText("");
        });

    }

    private void setupViewModel() {
        if (getActivity() != null) {
            // Scoped to the activity, so this fragment gets the activity's LayerViewModel
            // instance, and its query and selection outlive this fragment's view.
            ViewModelProvider tempViewModel = new ViewModelProvider(getActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()));
            viewModel = tempViewModel.get(LayerViewModel.class);
        }
    }

    /**
     * Arguments travel in the Bundle under the keys slug and name, which readArguments reads back.
     */
    public static SearchFragment newInstance(String slug, String name) {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        args.putString("slug", slug);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (getContext() == null) return;
        updateColorScheme(hasFocus);
        // On focus the search icon hides and the clear button shows, gaining its icon only if text
        // exists; on blur the two swap back only when the field is empty.
        if (hasFocus) {

            if (!isEditTextEmpty()) {
                clearButton.setImageResource(ResourceIds4.clearIcon);
                int padding = UiUtils.dpToPx(getContext(), 2.0f);
                clearButton.setPadding(padding, padding, padding, padding);
            }
            searchIcon.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            if (isEditTextEmpty()) {
                searchIcon.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    private void setupResults() {
        // A tap stores the item's index and the title at that index before selecting the layer,
        // then leaves the screen; item.first is the position and item.second the Layer.
        adapter = new LayerAdapter(item -> {
            viewModel.lastIndex = (Integer) item.first;
            viewModel.setCurrentQuery(getLayerTitle((Integer) item.first));
            viewModel.selectLayer((Layer) item.second);
            goBack();
        });
        resultsList.setAdapter(adapter);
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed while
        // the fragment lives on.
        viewModel.layersLiveData.observe(getViewLifecycleOwner(), adapter::setItems);
    }

    public final void goBack() {
        if (getActivity() != null) {
            // Goes through the back dispatcher so registered back callbacks run as for a hardware
            // back press.
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void readArguments() {
        if (getArguments() == null) return;
        name = getArguments().getString("name");
        slug = getArguments().getString("slug");
    }

    public final String getLayerTitle(int index) {
        // Returns an empty string before any layers are loaded; otherwise indexes the current
        // collection in iteration order, so index 2 gives the third layer's title.
        if (viewModel.layersLiveData.getValue() == null) return "";
        return ((Layer) viewModel.layersLiveData.getValue().toArray()[index]).getTitle();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), AnimIds.enterAnim);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), AnimIds.exitAnim);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds9.layerSearchFragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // The subscription holds this view's text field; onViewCreated subscribes again.
        if (textSubscription != null && !textSubscription.isDisposed()) {
            textSubscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textSubscription != null && !textSubscription.isDisposed()) {
            textSubscription.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: slug and name must be read and the view model fetched before
        // setSelectedSlug and loadLayers use them.
        readArguments();
        initViews(view);
        setupViewModel();
        setupListeners();
        setupResults();
        titleView.setText(getString(StringIds.layersTitle));
        viewModel.setSelectedSlug(slug);
        // Loads the unfiltered list with an empty query at once, without waiting for the debounce.
        viewModel.loadLayers(name, "");

        // Restoring the saved query fires afterTextChanged and the text stream, which searches
        // again with that query after 200 ms.
        searchInput.setText(viewModel.getCurrentQuery());

        // Gaining focus fires onSearchFocusChanged, which hides the search icon and shows the
        // clear button.
        searchInput.requestFocus();


        if (getActivity() != null)
            DeviceUtils.showKeyboard(getActivity());

    }

    public final boolean isEditTextEmpty() {
        return (searchInput.getText() == null || searchInput.getText().toString().trim().isEmpty());
    }

}
