/*
 * Inflates search_result_layout into itself from the constructor and looks up the filter list and
 * the result list by id; nothing else is configured in this class.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.maps.search.module.R;

public class ResultPageLinearLayout extends LinearLayout {

    public final Context context;

    public ResultPageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        new ArrayList<>();
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // With this view as root, the layout is attached here and the lookups below search its
        // children.
        View mainLayout = inflate(context, R.layout.search_result_layout, ResultPageLinearLayout.this);
        RecyclerView searchFilterRecyclerView = mainLayout.findViewById(R.id.recycler_search_filter_list);
        // The id must belong to a SearchResultRecyclerView in the layout, or the assignment throws
        // ClassCastException.
        SearchResultRecyclerView searchResultRecyclerView = mainLayout.findViewById(R.id.recycler_search_result_list);
    }
}
