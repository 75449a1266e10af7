/*
 * Portrait result card holder that also finds the state and tags text views, which only the
 * portrait layout binds and colors.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap.ViewHolder;

import android.view.View;
import android.widget.TextView;

import app.search.module.core.R;

public class PortraitViewHolder extends ViewHolder {
    public TextView stateTextView;
    public TextView tagsTextView;

    public PortraitViewHolder(View view) {
        super(view);

        stateTextView = view.findViewById(R.id.stateTextView);
        tagsTextView = view.findViewById(R.id.tagsTextView);
    }

}
