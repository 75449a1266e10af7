/*
 * Caches the same four child views as the other filter holders, using the same ids, so any layout
 * that holds those ids can back it. It only looks them up and exposes them, and leaves binding to
 * the caller.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import resources.Ids;

public class MultipleFilterViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private final ImageView imageViewRight;
    private final ImageView imageViewLeft;
    private final MaterialCardView materialCardView;

    /**
     * Looks each child up once when the holder is created. A missing id leaves its field null, and
     * its getter then returns null as well.
     */
    public MultipleFilterViewHolder(View view) {
        super(view);
        textView = view.findViewById(Ids.filterTextView);
        imageViewRight = view.findViewById(Ids.filterRightImageView);
        imageViewLeft = view.findViewById(Ids.filterLeftImageView);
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
