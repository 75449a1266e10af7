/*
 * Shows search results as a vertical list through a SearchResultAdapter that the constructor
 * builds in init. Because init runs in the constructor, adapter is non-null for every later call
 * to updateState, showResults or setListener. updateState pushes the loading flag and centre to
 * the adapter and rebinds all rows. showResults scrolls to the top, then gives the adapter the new
 * centre and the response.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.model.response.SearchResponse;
import core.components.search.ui.view.results.MapSearchResultListener;
import core.components.search.ui.view.results.adapter.SearchResultAdapter;

public class SearchResultRecyclerView extends RecyclerView {
    public List<SearchResponse.Item> items;
    public SearchResultAdapter adapter;

    public SearchResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void updateState(boolean isLoading, MapPos centralPosition) {
        adapter.setLoading(isLoading);
        adapter.setCenter(centralPosition);
        // A full rebind follows, so every row already on screen is redrawn with the new loading
        // flag and centre.
        adapter.notifyDataSetChanged();
    }

    public void showResults(SearchResponse results, MapPos centralPosition) {
        // Scrolling to the first row happens before the results are swapped, so a new result set
        // is not shown from the old scroll offset.
        scrollToPosition(0);
        adapter.setCenter(centralPosition);
        adapter.setResults(results);
    }

    public final void init() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        setLayoutManager(manager);
        items = new ArrayList<>();
        adapter = new SearchResultAdapter(getContext(), items);
        // RecyclerView refuses to change stable-id mode once an adapter has observers, so this
        // must come before setAdapter.
        adapter.setHasStableIds(true);
        setAdapter(adapter);
    }

    public void setListener(MapSearchResultListener mapSearchResultListener) {
        adapter.setListener(mapSearchResultListener);
    }
}
