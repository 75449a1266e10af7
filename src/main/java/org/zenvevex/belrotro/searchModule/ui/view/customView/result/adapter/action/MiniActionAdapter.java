/*
 * Shows a result's actions as compact icon-only cards on a transparent background, tinted with the
 * plain action colors of the current theme. The adapter stores the actions, theme flag, parent row
 * position and click listener. Each bind chooses the icon the same way as the full action cards:
 * the bundled drawable, or a remote image with that drawable as placeholder. It also wires a click
 * that reports the parent position and the action's current position.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;

import resources.Colors;
import resources.Ids;
import resources.Layouts;

import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

public class MiniActionAdapter extends RecyclerView.Adapter<MiniActionAdapter.ViewHolder> {
    private final Context context;
    private final List<Action> actions;
    private final boolean isNight;
    private final int parentPosition;

    private final OnResultClickListener onResultClickListener;

    public MiniActionAdapter(Context context, List<Action> actions, boolean isNight, int parentPosition, OnResultClickListener onResultClickListener) {
        this.context = context;
        this.actions = actions;
        this.isNight = isNight;
        this.parentPosition = parentPosition;
        this.onResultClickListener = onResultClickListener;
    }

    /**
     * Returns the total number of items in the data set
     */
    @Override
    public int getItemCount() {
        return actions.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(
                context,
                actions.get(position),
                isNight
        );
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent an item.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(Layouts.itemMiniAction, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final MaterialCardView mCardView;
        private final ImageView mIconImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mCardView = itemView.findViewById(Ids.cardView);
            mIconImageView = itemView.findViewById(Ids.iconImageView);
        }

        /**
         * Visibility is restored first because a recycled holder may have been hidden by an
         * earlier failed lookup. Null or empty URIs and the SAVED type use the bundled drawable;
         * other URIs load remotely with it as placeholder.
         */
        private void loadActionIcon(String iconUri, Action.Type type) {
            mIconImageView.setVisibility(View.VISIBLE);
            int defaultIconResource = Utils.getIconResource(type);
            if (iconUri == null || iconUri.isEmpty() || type == Action.Type.SAVED)
                loadLocalIcon(defaultIconResource);
            else
                loadOnlineImageUrl(iconUri, defaultIconResource);

        }

        /**
         * An id that cannot be resolved, such as the 0 that Utils returns for an unmapped type,
         * hides the icon rather than failing the bind.
         */
        private void loadLocalIcon(int iconResource) {
            try {
                Drawable iconDrawable = ContextCompat.getDrawable(itemView.getContext(), iconResource);
                mIconImageView.setImageDrawable(iconDrawable);
            } catch (Resources.NotFoundException exception) {
                mIconImageView.setVisibility(View.GONE);
            }
        }

        private void loadOnlineImageUrl(String imageUrl, Integer placeholderResource) {
            ImageLoader.get()
                    .setUrl(imageUrl)
                    .setPlaceholder(placeholderResource)
                    .loadInto(itemView.getContext(), mIconImageView);
        }

        public void bind(Context context, Action action, boolean isNight) {
            // A null action leaves the holder as it was, including any icon, tint and click
            // listener from an earlier bind.
            if (action == null)
                return;
            // Unlike the full action cards, the background is always transparent and no suggested
            // styling applies; only the icon tint and the stroke follow the theme.
            mCardView.setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
            loadActionIcon(action.getIconUri(), action.getType());

            int colorFilter;
            int strokeColor;
            if (isNight) {
                colorFilter = context.getResources().getColor(Colors.actionContentNight);
                strokeColor = context.getResources().getColor(Colors.actionStrokeNight);
            } else {
                colorFilter = context.getResources().getColor(Colors.actionContentDay);
                strokeColor = context.getResources().getColor(Colors.actionStrokeDay);
            }

            mIconImageView.setColorFilter(colorFilter);
            mCardView.setStrokeColor(strokeColor);

            // The adapter position is read at click time, so the reported index reflects the
            // card's current place in the list.
            mCardView.setOnClickListener(v -> onResultClickListener.onActionClick(parentPosition, getAdapterPosition(), action));
        }
    }
}
