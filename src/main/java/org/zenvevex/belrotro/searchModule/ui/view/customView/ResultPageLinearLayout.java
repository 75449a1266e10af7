/*
 * Builds the search result page: it inflates its layout into itself and keeps the filter list view
 * and the result list view as fields. Each constructor stores the context before calling
 * initializeView, because that method inflates with it. The two view fields are therefore filled
 * whichever constructor creates the view.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import o.d.c.i0.h_2;
import o.d.c.i0.i_2;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.FilterAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.SearchResultRecyclerView;

public class ResultPageLinearLayout extends LinearLayout {

    /**
     * Both lists start empty rather than null, so they can be read before any data arrives without
     * a null check.
     */
    private List<SearchResponse.Item> mResultList = new ArrayList<>();
    private List<SearchFilter> mFilterList = new ArrayList<>();
    private RecyclerView mFilterRecyclerView;
    private SearchResultRecyclerView mSearchResultRecyclerView;
    private FilterAdapter mFilterAdapter;
    /**
     * Final and set in every constructor before initializeView runs, since inflation depends on
     * it.
     */
    private final Context context;
    private boolean isNight = false;

    public ResultPageLinearLayout(Context context) {
        super(context);
        this.context = context;
        initializeView();
    }

    public ResultPageLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeView();

    }

    public ResultPageLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeView();

    }

    public ResultPageLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initializeView();
    }

    private void initializeView() {
        // With a non-null root, View.inflate attaches the inflated layout to this view and returns
        // this view, so the lookups below search the whole page.
        View view = inflate(context, i_2.x, this);

        mFilterRecyclerView = view.findViewById(h_2.x);
        // A layout lacking either id leaves the matching field null.
        mSearchResultRecyclerView = view.findViewById(h_2.u0);
    }


}
