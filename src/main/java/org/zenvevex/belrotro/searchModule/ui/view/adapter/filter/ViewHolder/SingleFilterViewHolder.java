/*
 * Holds the text, left and right icons and card of one filter row, found by the shared filter ids.
 * It does no binding of its own; callers use the getters to fill and style the row.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import resources.Ids;

public class SingleFilterViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private final ImageView imageViewLeft;
    private final ImageView imageViewRight;
    private final MaterialCardView materialCardView;

    /**
     * Runs each lookup once per holder, not per bind. If the layout lacks an id, the matching
     * field and getter yield null.
     */
    public SingleFilterViewHolder(View view) {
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
