/*
 * Shows one sub item row: its title, description and remote image, coloured for day or night, with
 * a click on the card reported to the shared listener. The constructor looks up the row's views
 * once, and bind fills them each time RecyclerView reuses the holder for another sub item. A click
 * reports the parent result position captured at bind time together with this row's own position,
 * read when the click happens.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.SubItem.ViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListenerWithSubItem;

import app.search.module.core.R;

public class SearchSubItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleTextView;
    public TextView descriptionTextView;
    public ShapeableImageView imageView;
    public CardView materialCardView;

    public SearchSubItemViewHolder(View itemView) {
        super(itemView);

        titleTextView = itemView.findViewById(R.id.sub_item_title);
        descriptionTextView = itemView.findViewById(R.id.sub_item_description);
        imageView = itemView.findViewById(R.id.sub_item_image);
        materialCardView = itemView.findViewById(R.id.sub_item_card);
    }

    /**
     * Forwards a click on the sub item to the listener together with the parent item position.
     *
     * @param onClickListener listener to notify, may be null.
     * @param position        parent element RecyclerView position.
     */
    private void onItemClick(OnRecyclerViewItemClickListenerWithSubItem onClickListener,
                             int position, View view) {
        if (onClickListener != null) {
            // getAdapterPosition is read at click time, not at bind time, so the reported sub item
            // index follows the row even if the list shifted after binding, while the parent
            // position is the value captured by bind.
            onClickListener.onClick(position, getAdapterPosition());
        }
    }


    public void bind(Context context, SearchResponse.Item.SubItem subItem, int itemPosition,
                     boolean isNight, OnRecyclerViewItemClickListenerWithSubItem onClickListener) {


        titleTextView.setText(subItem.getTitle());
        descriptionTextView.setText(subItem.getDescription());

        RequestCreator request = Picasso.get().load(subItem.getImageLink());
        // fit defers the load until the image view is measured and scales the picture to the
        // view's size.
        request.fit();
        request.into(imageView);

        // Both branches set every colour the other one changes, because a recycled holder keeps
        // the colours of the sub item it showed before.
        if (isNight) {
            descriptionTextView.setTextColor(Color.WHITE);
            titleTextView.setTextColor(Color.WHITE);
            materialCardView.setCardBackgroundColor(context.getResources().getColor(
                    R.color.card_background_night
            ));
        } else {
            materialCardView.setCardBackgroundColor(Color.WHITE);
            descriptionTextView.setTextColor(Color.BLACK);
            titleTextView.setTextColor(Color.BLACK);

        }

        materialCardView.setOnClickListener(v -> onItemClick(onClickListener, itemPosition, v));
    }
}
