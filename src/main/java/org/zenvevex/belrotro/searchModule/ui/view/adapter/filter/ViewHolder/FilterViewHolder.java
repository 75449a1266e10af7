/*
 * Caches the four child views of one filter row so an adapter can fill and style them without
 * repeated lookups. The holder only finds and exposes these views. Text, icons and card state are
 * set by whoever calls its getters.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import resources.Ids;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private final ImageView imageViewLeft;
    private final ImageView imageViewRight;
    private final MaterialCardView materialCardView;

    /**
     * Each child is found once by its id from Ids. If the inflated layout lacks one of these ids,
     * that field stays null and its getter returns null.
     */
    public FilterViewHolder(View view) {
        super(view);
        textView = view.findViewById(Ids.filterTextView);
        imageViewLeft = view.findViewById(Ids.filterLeftImageView);
        imageViewRight = view.findViewById(Ids.filterRightImageView);
        materialCardView = view.findViewById(Ids.filterCardView);
    }

    public ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    public ImageView getImageViewRight() {
        return imageViewRight;
    }

    public MaterialCardView getMaterialCardView() {
        return materialCardView;
    }

    public TextView getTextView() {
        return textView;
    }
}
