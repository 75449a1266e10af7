/*
 * RecyclerView that sets itself up with a vertical LinearLayoutManager and a SearchAdapter. It
 * forwards the theme flag, the click listener and new results to that adapter. The only
 * constructor takes a Context and AttributeSet, the form used by layout inflation.
 */
package org.zenvevex.belrotro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.client.app.view.listener.ResultClickListener;
import org.zenvevex.belrotro.search.view.adapter.SearchAdapter;
import org.zenvevex.belrotro.searchModule.model.SearchResult;

public class SearchResultRecyclerView extends RecyclerView {
    private SearchAdapter mSearchAdapter;
    private InputMethodManager inputMethodManager;
    private List<SearchResult.Result.Item> mResultList;
    private SearchResult.Result mSearchResult;

    public SearchResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setLayoutManager(new LinearLayoutManager(getContext()));

        mResultList = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(getContext(), mResultList);
        // Must come before setAdapter, because the adapter throws if stable ids are changed once a
        // RecyclerView observes it. The adapter must return a unique, unchanging id for each item.
        mSearchAdapter.setHasStableIds(true);
        setAdapter(mSearchAdapter);
    }

    /**
     * notifyDataSetChanged rebinds every visible row so the new night flag takes effect at once.
     */
    public void setLightTheme(boolean isNightTheme) {
        mSearchAdapter.setNight(isNightTheme);
        mSearchAdapter.notifyDataSetChanged();
    }

    public void setListener(ResultClickListener listener) {
        mSearchAdapter.setClickListener(listener);
    }

    /**
     * The adapter's own updateData handles the refresh; the result is also kept in mSearchResult.
     */
    public void updateData(SearchResult.Result result) {
        mSearchAdapter.updateData(result);
        mSearchResult = result;
    }
}
