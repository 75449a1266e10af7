/*
 * A vertical list view that builds its own layout manager and search adapter when inflated, then
 * forwards display options, click handling and new search results to that adapter. Option changes
 * redraw every row; new results first scroll the list back to the top.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListenerWithSubItem;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.SearchAdapter;

public class SearchResultRecyclerView extends RecyclerView {

    private SearchAdapter mSearchAdapter;
    private InputMethodManager inputMethodManager;
    private LinearLayoutManager layoutManager;
    private SearchResponse mSearchResult;
    private List<SearchResponse.Item> mResultList;

    /**
     * The only constructor, used when inflating from XML; init runs here so the adapter and layout
     * manager exist before any setter is called.
     */
    public SearchResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutManager = new LinearLayoutManager(getContext());

        setLayoutManager(layoutManager);
        mResultList = new ArrayList<>();
        // The adapter gets this same list instance, which starts empty.
        mSearchAdapter = new SearchAdapter(getContext(), mResultList);
        // Set before setAdapter, because RecyclerView rejects changing stable ids once the adapter
        // has observers.
        mSearchAdapter.setHasStableIds(true);
        setAdapter(mSearchAdapter);
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when no row is shown.
     */
    public int findFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public void setEnableSubItems(boolean enabled) {
        mSearchAdapter.setEnableSubItems(enabled);
        // A full refresh, since the flag can change how every row is bound.
        mSearchAdapter.notifyDataSetChanged();
    }

    public void setLightTheme(boolean light, MapPos gpsLocation) {
        mSearchAdapter.setNight(light);
        mSearchAdapter.setGpsLocation(gpsLocation);

        mSearchAdapter.notifyDataSetChanged();
    }

    public void setListener(OnRecyclerViewItemClickListenerWithSubItem listener) {
        mSearchAdapter.setClickListener(listener);
    }

    public void updateData(SearchResponse searchResult, MapPos gpsLocation) {
        // Jump to the top first so new results are not shown from the old scroll offset.
        scrollToPosition(0);
        // The location is set before the results so it is already in place when the adapter takes
        // the new data.
        mSearchAdapter.setGpsLocation(gpsLocation);
        mSearchAdapter.updateData(searchResult);
    }
}
