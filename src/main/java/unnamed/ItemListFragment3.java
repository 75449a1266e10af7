package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

/**
 * UI Fragment that shows a list of items backed by {@link OptionsViewModel}.
 */
public class ItemListFragment3 extends FlagObservingFragment {
    public RecyclerView recyclerView;
    public InfoItemAdapter adapter;
    public OptionsViewModel viewModel11;

    /**
     * Retrieves the root view hierarchy for this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // host must be set before setupViewModel, which scopes the view model to it.
        host = (AppCompatActivity) getActivity();

        // Inflate the layout for the list fragment
        View rootView = inflater.inflate(LayoutRes.fragmentItemList, container, false);
        
        // Initialize UI components and bindings
        bindViews(rootView);
        // The adapter must exist before the observer is registered, or the first submitList would
        // drop its list.
        setupRecyclerView();
        setupViewModel();

        return rootView;
    }

    /**
     * Links the fragment with its underlying visual components.
     */
    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ResourceIds11.recyclerView);
    }

    /**
     * Configures the adapter for the information items list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Adapter is configured with current dark mode and a custom selection listener
        this.adapter = new InfoItemAdapter(requireContext(), isDarkMode);
        // viewModel11 is assigned later in setupViewModel. This works only because the listener
        // runs on a later selection, not during setup.
        this.adapter.setSelectionListener(section -> viewModel11.getSelector().select(section));
        
        // Declares that the RecyclerView's own size does not depend on adapter contents, so item
        // changes do not trigger a layout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setDarkMode(isDarkMode);
    }

    /**
     * Initializes the data observer to synchronize list updates.
     */
    private void setupViewModel() {
        // Scoping the view model to the activity shares it with other fragments of that activity
        // and keeps it alive past this fragment.
        OptionsViewModel viewModel = new ViewModelProvider(host).get(OptionsViewModel.class);
        viewModel11 = viewModel;

        // Observes list updates to refresh the RecyclerView
        viewModel.getItems().observe(getViewLifecycleOwner(), this::submitList);
    }

    /**
     * Factory method to create an instance of this fragment.
     */
    public static ItemListFragment3 newInstance() {
        Bundle args = new Bundle();

        ItemListFragment3 fragment = new ItemListFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the visual list with new route sections.
     */
    private void submitList(List<RouteSection> list) {
        // A null list, or one arriving before the adapter exists, is ignored and the current items
        // stay shown.
        if (adapter != null && list != null) {
            adapter.setItems(list);
        }
    }

    /**
     * Synchronizes the UI style with the app's dark mode state.
     */
    @Override
    public void onStateChanged(boolean flagValue) {
        // Assumes onCreateView has already run. Before that, adapter is null.
        adapter.setDarkMode(flagValue);
    }
}
