/*
 * Holds the views that both result card layouts share. Each view is found by id once, when the
 * holder is created, so binding a recycled card never repeats the lookup.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.search.module.core.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView titleTextView;
    public TextView rateTextView;
    public TextView typeTextView;
    public ImageView imageView;
    public LinearLayout linearLayout;
    public MaterialCardView materialCardView;

    /**
     * Both item layouts must contain every id looked up here, because findViewById returns null
     * for a missing one and the adapter uses these fields without null checks.
     */
    public ViewHolder(View view) {
        super(view);
        titleTextView = view.findViewById(R.id.titleTextView);
        rateTextView = view.findViewById(R.id.rateTextView);
        typeTextView = view.findViewById(R.id.typeTextView);
        imageView = view.findViewById(R.id.imageView);
        linearLayout = view.findViewById(R.id.linearLayout);
        materialCardView = view.findViewById(R.id.materialCardView);

    }

}
