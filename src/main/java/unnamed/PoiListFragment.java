/*
 * Shows a paged list of map markers from an activity-scoped PoiListViewModel and opens
 * MainActivity for the tapped marker. onViewCreated wires an EndlessScrollListener that asks the
 * view model for further pages, observes its points LiveData through renderState, and loads a
 * first page sized to include the starting position passed to newInstance. renderState switches
 * between the list, the empty view and the retry button and keeps the swipe indicator in step with
 * loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.belrotro.utils.model.StateData;
import org.zenvevex.belrotro.utils.CollectionUtils;

import org.zenvevex.belrotro.ui.activity.MainActivity;

public class PoiListFragment extends LayoutFragment {

    public PoiListViewModel viewModel;
    public PoiListAdapter adapter;

    public EndlessScrollListener scrollListener;
    public int initialPosition = 0;

    public int loadedCount = 0;
    public int pageLimit = 10;

    public RecyclerView recyclerView;
    public MaterialButton retryButton;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * onViewCreated reads the POSITION argument without a check, so instances must come from here
     * or carry the same argument.
     */
    public static PoiListFragment newInstance(int pointPosition) {
        Bundle arguments = new Bundle();
        arguments.putInt("POSITION", pointPosition);
        PoiListFragment fragment = new PoiListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public PoiListFragment() {
        // Built with the fragment rather than with its view, so the adapter and its rows outlive a
        // recreated view.
        adapter = new PoiListAdapter((mapMarker, position) -> {
            openPoi(mapMarker, position);
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds9.fragment_poi_list;
    }

    public final void requestPage(int pageRequestSize, int pageNumber) {
        if (pageNumber == 0 && pageRequestSize > 0) {
            // the first page is requested with an explicit size
            viewModel.loadPage(pageNumber, pageRequestSize);
        } else {
            // Later pages and a zero size both use the view model's one-argument form, so
            // pageLimit only shapes the first page.
            viewModel.loadPage(pageNumber);
        }
    }

    public final void showResults(List<MapMarker> list) {
        loadedCount = list.size();
        adapter.setItems(list);
        // Jumps to the starting position only while scrollListener reports page 0, so loading
        // later pages leaves the scroll position alone.
        if (scrollListener.getCurrentPage() == 0) {
            recyclerView.scrollToPosition(initialPosition);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void renderState(StateData<List<MapMarker>> state) {
        switch (state.getStatus()) {
            case SUCCESS:
                List<MapMarker> markers = state.getData();
                // An empty result keeps any rows already shown and reveals the empty view only
                // when the adapter has none.
                if (!CollectionUtils.isNotEmpty(markers)) {
                    if (adapter.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                showResults(markers);
                break;
            case ERROR:
                Error error = state.getError();
                String message = error.getMessage();

                // With nothing shown the retry button takes over; with rows present the error
                // message is toasted instead, when there is one.
                if (adapter.getItemCount() == 0) {
                    retryButton.setVisibility(View.VISIBLE);
                } else {
                    if (org.zenvevex.belrotro.utils.StringUtils.isNotEmpty(message)) {
                        Toaster.show(requireContext(), message);
                    }
                    retryButton.setVisibility(View.INVISIBLE);
                }
                scrollListener.stopLoading();
                emptyView.setVisibility(View.INVISIBLE);
                break;
            case LOADING:
                retryButton.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                break;
        }

        // The pull-to-refresh gesture is enabled only while loading, which is also the only time
        // the spinner shows.
        swipeRefresh.setEnabled(state.getStatus() == StateData.DataStatus.LOADING);
        swipeRefresh.setRefreshing(state.getStatus() == StateData.DataStatus.LOADING);
    }

    /**
     * Loads nothing itself, so callers follow it with requestPage; pageLimit goes back to 10 here,
     * and onViewCreated overrides it afterwards.
     */
    public final void refresh() {
        scrollListener.reset();
        pageLimit = 10;
        adapter.clear();
    }

    public final void openPoi(MapMarker point, int position) {
        Intent result = new Intent(requireActivity(), MainActivity.class);
        // The extras carry the marker's position, id, zoom, info box handler, hub URI and title;
        // the same intent is set as the host activity's result and then started.
        result.putExtra("ENTRY_POINT", 1011);
        result.putExtra("POSITION", position);
        result.putExtra("X", point.getPositionX());
        result.putExtra("Y", point.getPositionY());
        result.putExtra("POI_ID", point.getPointHashedId());
        result.putExtra("ZOOM", point.getZoomLevel());
        result.putExtra("INFO_BOX_HANDLER", point.getInfoBoxHandler());
        result.putExtra("HUB_URI", point.getHubUri());
        result.putExtra("NAME", point.getTitle());
        requireActivity().setResult(Activity.RESULT_OK, result);
        startActivity(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = view.findViewById(ViewIds.recycler_view);
        retryButton = view.findViewById(ViewIds.retry_button);
        emptyView = view.findViewById(ViewIds.empty_view);
        swipeRefresh = view.findViewById(ViewIds.swipe_refresh);
        EdgeToEdgeUtils.applyNavigationBarBottomPadding(recyclerView);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Uses clear rather than dispose, so the shared view model's CompositeDisposable can take
        // new subscriptions; viewModel is still null if the view was never created.
        if (viewModel != null) {
            CompositeDisposable disposables = viewModel.disposables;
            if (disposables != null) {
                disposables.clear();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        initialPosition = bundle.getInt("POSITION");

        // Scoped to the activity, so fragments of the same activity share one PoiListViewModel and
        // its points.
        viewModel = new ViewModelProvider(requireActivity()).get(PoiListViewModel.class);
        scrollListener = new EndlessScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                requestPage(PoiListFragment.this.pageLimit, page);
            }
        };

        // Paging by scroll starts at page 1 because page 0 is requested explicitly below.
        scrollListener.setStartPage(1);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        viewModel.points.observe(getViewLifecycleOwner(), this::renderState);
        refresh();
        // Set after refresh, which puts it back to 10. Takes the next multiple of 10 above the
        // position so the first page contains it: 23 gives 30, 20 gives 30, and 0 gives 0, which
        // then loads with the default size.
        pageLimit = initialPosition == 0 ? 0 : (initialPosition / 10 + 1) * 10;
        requestPage(pageLimit, 0);

        retryButton.setOnClickListener(v -> {
            refresh();
            // refresh has just set pageLimit to 10, so a retry of page 0 asks for 10 items even if
            // the first load asked for 30.
            requestPage(pageLimit, scrollListener.getCurrentPage());
        });
    }
}
