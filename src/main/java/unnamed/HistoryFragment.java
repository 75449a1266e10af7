/*
 * Shows a list in a RecyclerView whose contents come from an ItemViewModel2 obtained through the
 * host, and sends the adapter's selections back to that view model. onCreateView inflates the
 * layout, binds the view, builds the adapter and only then starts observing, because the observer
 * and the listener both use the adapter and the recycler view. Changes to the inherited flag
 * switch the adapter's alternating mode.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HistoryFragment extends FlagObservingFragment {
    public ItemAdapter adapter;
    public RecyclerView recyclerView;
    public ItemViewModel2 viewModel6;

    public static HistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View rootView) {
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    }

    private void observeViewModel() {
        // The provider is built on host, so fragments sharing that owner get the same view model
        // instance.
        this.viewModel6 = new androidx.lifecycle.ViewModelProvider(this.host).get(ItemViewModel2.class);
        // Each emitted list goes to submitItems, tied to the view lifecycle owner rather than the
        // fragment.
        this.viewModel6.getItems().k(getViewLifecycleOwner(), list -> submitItems(list));
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ItemAdapter(requireContext(), this.flagValue);
        this.adapter.setListener(list ->
                viewModel6.getSelectedItems().l(list)
        );
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onStateChanged(boolean z) {
        // Ignores the parameter and reads flagValue instead; the adapter must already exist, so
        // this relies on onCreateView having run first.
        this.adapter.setAlternating(this.flagValue);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        bindViews(inflate);
        setupRecycler();
        observeViewModel();
        return inflate;
    }

    private void submitItems(List<RouteLeg> list) {
        ItemAdapter itemAdapter = this.adapter;
        // Ignores null lists and any call made before the adapter exists.
        if (!(itemAdapter == null || list == null)) {
            itemAdapter.setItems(list);
        }
    }
}
