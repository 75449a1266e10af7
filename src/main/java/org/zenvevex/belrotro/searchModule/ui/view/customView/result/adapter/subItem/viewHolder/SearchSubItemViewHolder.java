/*
 * Holds the views of one sub-item row and fills them from a SubItem: title and description text,
 * an optional remote image, day or night colours, and a click handler on the card. Both branches
 * of each choice set the image visibility and every colour, so a recycled row does not keep the
 * previous item's look.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.subItem.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;

import unnamed.ColorIds3;

import com.squareup.picasso.Picasso;

public class SearchSubItemViewHolder extends RecyclerView.ViewHolder {
    private FrameLayout subItemFrameLayoutRootView;
    public TextView titleTextView;
    public TextView descriptionTextView;
    public ShapeableImageView imageView;
    public MaterialCardView materialCardView;
    public ImageView arrowImageView;

    /**
     * Looks every child up once, so bind can reuse the references each time RecyclerView recycles
     * the row.
     */
    public SearchSubItemViewHolder(@NonNull View itemView) {
        super(itemView);
        subItemFrameLayoutRootView = (FrameLayout) itemView.findViewById(R.id.subItemRoot);
        titleTextView = itemView.findViewById(R.id.title);
        descriptionTextView = itemView.findViewById(R.id.description);
        imageView = itemView.findViewById(R.id.subItemImage);
        materialCardView = itemView.findViewById(R.id.subItemCard);
        arrowImageView = itemView.findViewById(R.id.arrow);
    }

    public void bind(Context context, SubItem subItem, int position, boolean isNight, OnResultClickListener onResultClickListener) {
        titleTextView.setText(subItem.getTitle());
        descriptionTextView.setText(subItem.getDescription());

        // A null or empty link hides the image view; otherwise fit() makes Picasso size the
        // download to the view's measured bounds.
        if (subItem.getImageLink() != null && !subItem.getImageLink().equals("")) {
            Picasso.get().load(subItem.getImageLink()).fit().into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Night mode takes its row and card backgrounds from ColorIds3 and uses white text and
        // arrow; day mode uses a ColorIds3 row background, a white card, and black text and arrow.
        if (isNight) {
            subItemFrameLayoutRootView.setBackgroundColor(itemView.getResources().getColor(ColorIds3.nightBackground));
            descriptionTextView.setTextColor(Color.WHITE);
            titleTextView.setTextColor(Color.WHITE);

            materialCardView.setCardBackgroundColor(context.getResources().getColor(ColorIds3.nightCardBackground));
            arrowImageView.setColorFilter(Color.WHITE);
        } else {
            subItemFrameLayoutRootView.setBackgroundColor(itemView.getResources().getColor(ColorIds3.dayBackground));
            materialCardView.setCardBackgroundColor(Color.WHITE);
            descriptionTextView.setTextColor(Color.BLACK);
            titleTextView.setTextColor(Color.BLACK);
            arrowImageView.setColorFilter(Color.BLACK);
        }

        // The listener receives the parent result's position, this row's adapter position as read
        // at click time, and the SubItem; with a null listener the tap does nothing.
        materialCardView.setOnClickListener(v -> {
            if (onResultClickListener != null) {
                onResultClickListener.onSubItemClick(position, getAdapterPosition(), subItem);
            }
        });
    }
}
