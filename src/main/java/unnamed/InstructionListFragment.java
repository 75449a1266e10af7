/*
 * Fragment that shows routing instructions in a RecyclerView. onCreateView binds the list view,
 * builds the adapter with a click listener, then gets a SearchResultsViewModel from host and
 * observes its selected page, passing each new list to the adapter. Clicking an item writes it
 * into the view model's results event, and flag changes switch the adapter's alternating mode.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.belrotro.routing.model.Instruction;

public class InstructionListFragment extends FlagObservingFragment {
    public SearchResultsViewModel resultsViewModel;
    public ItemAdapter adapter;
    public RecyclerView recyclerView;

    public InstructionListFragment() {
    }

    public static InstructionListFragment newInstance() {
        InstructionListFragment fragment = new InstructionListFragment();
        // The arguments bundle is empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragmentItemList, container, false);
        // bindViews must come first because setupList uses recyclerView; setupViewModel comes
        // last, so updateItems finds the adapter already built.
        bindViews(view);
        setupList();
        setupViewModel();
        return view;
    }

    /**
     * Reads the flagValue field rather than the featureFlag argument.
     */
    @Override
    public void onStateChanged(boolean featureFlag) {
        adapter.setAlternating(this.flagValue);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemAdapter(requireContext(), this.flagValue);
        // resultsViewModel is read at click time, so setting this before setupViewModel assigns it
        // is fine.
        adapter.setListener(item -> resultsViewModel.getResultsEvent().update(item));

        // Tells RecyclerView that changes to the items do not change the list's own size.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ResourceIds11.recyclerView);
    }

    private void setupViewModel() {
        resultsViewModel = new ViewModelProvider(host).get(SearchResultsViewModel.class);
        // The observer is tied to the view's lifecycle, so it stops receiving updates once the
        // view is destroyed.
        resultsViewModel.getSelectedPage().observe(getViewLifecycleOwner(), this::updateItems);
    }

    public final void updateItems(List<Instruction> items) {
        // Null item lists are ignored, and the adapter check covers calls made before setupList
        // has run.
        if (adapter != null && items != null) {
            adapter.setItems(items);
        }
    }
}
