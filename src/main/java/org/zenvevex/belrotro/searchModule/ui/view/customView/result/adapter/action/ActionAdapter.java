/*
 * Shows a result's actions as cards, each with a title and an icon, tinted by theme and by whether
 * the action is suggested. The adapter holds the action list, theme flag, parent row position and
 * click listener, and passes each action and the theme to ViewHolder.bind. Bind gets the icon from
 * Utils.getIconResource. It shows that drawable directly, or uses it as a placeholder while
 * ImageLoader fetches a remote icon. Bind then sets colors and margins, plus a click listener that
 * reports the parent position together with the action's current position.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;

import resources.Colors;
import resources.Dimens;
import resources.Ids;
import resources.Layouts;

import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
    private final Context context;
    private final List<Action> actions;
    private final boolean isNight;
    private final OnResultClickListener onResultClickListener;
    /**
     * Index of the owning search result row, passed back unchanged in onActionClick so the
     * listener knows which result the action belongs to.
     */
    private final int parentPosition;

    public ActionAdapter(Context context, List<Action> actions, boolean isNight, int parentPosition, OnResultClickListener onResultClickListener) {
        this.context = context;
        this.actions = actions;
        this.isNight = isNight;
        this.onResultClickListener = onResultClickListener;
        this.parentPosition = parentPosition;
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
                .inflate(Layouts.itemAction, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final MaterialCardView mCardView;
        private final ImageView mIconImageView;
        private final TextView mTitleTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIconImageView = itemView.findViewById(Ids.iconImageView);
            mTitleTextView = itemView.findViewById(Ids.titleTextView);
            mCardView = itemView.findViewById(Ids.cardView);
        }

        /**
         * Visibility is reset to VISIBLE first because a recycled holder may have been hidden by
         * an earlier failed local lookup. A null or empty URI, or the SAVED type, uses the bundled
         * drawable. Any other URI loads remotely, with the type's drawable as placeholder.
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
         * If the resource id cannot be resolved, such as the 0 that Utils returns for an unmapped
         * type, the NotFoundException is caught and the icon is hidden instead of failing the
         * bind.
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
            // A null title clears the text explicitly so a recycled card does not keep the
            // previous action's title.
            if (action.getTitle() != null)
                mTitleTextView.setText(action.getTitle());
            else
                mTitleTextView.setText(null);
            loadActionIcon(action.getIconUri(), action.getType());

            int cardColor;
            int colorFilter;
            int titleColor;
            int strokeColor;

            int disabledCardColor;
            int disabledColorFilter;
            int disabledTitleColor;
            int disabledStrokeColor;

            // Both color sets are resolved for the current theme. The suggested set uses the
            // suggestedAction colors and the other set uses the plain action colors, while the
            // stroke color is the same in both sets for a given theme.
            if (isNight) {
                cardColor = context.getResources().getColor(Colors.suggestedActionBackgroundNight);
                colorFilter = ContextCompat.getColor(itemView.getContext(), Colors.suggestedActionContentNight);
                titleColor = context.getResources().getColor(Colors.suggestedActionContentNight);
                strokeColor = context.getResources().getColor(Colors.actionStrokeNight);

                disabledCardColor = context.getResources().getColor(Colors.actionBackgroundNight);
                disabledColorFilter = ContextCompat.getColor(itemView.getContext(), Colors.actionContentNight);
                disabledTitleColor = context.getResources().getColor(Colors.actionContentNight);
                disabledStrokeColor = context.getResources().getColor(Colors.actionStrokeNight);
            } else {
                cardColor = context.getResources().getColor(Colors.suggestedActionBackgroundDay);
                colorFilter = ContextCompat.getColor(itemView.getContext(), Colors.suggestedActionContentDay);
                titleColor = context.getResources().getColor(Colors.suggestedActionContentDay);
                strokeColor = context.getResources().getColor(Colors.actionStrokeDay);

                disabledCardColor = context.getResources().getColor(Colors.actionBackgroundDay);
                disabledColorFilter = ContextCompat.getColor(itemView.getContext(), Colors.actionContentDay);
                disabledTitleColor = context.getResources().getColor(Colors.actionContentDay);
                disabledStrokeColor = context.getResources().getColor(Colors.actionStrokeDay);
            }

            // Every property is set in both branches so a recycled card never keeps the colors of
            // the action it showed before.
            if (action.isSuggested()) {
                mCardView.setCardBackgroundColor(cardColor);
                mIconImageView.setColorFilter(colorFilter);
                mTitleTextView.setTextColor(titleColor);
                mCardView.setStrokeColor(strokeColor);
            } else {
                mCardView.setCardBackgroundColor(disabledCardColor);
                mIconImageView.setColorFilter(disabledColorFilter);
                mTitleTextView.setTextColor(disabledTitleColor);
                mCardView.setStrokeColor(disabledStrokeColor);
            }

            final int marginShort = context.getResources().getDimensionPixelOffset(Dimens.actionMargin);
            final int marginLong;
            // The card at adapter position 0 gets firstActionMargin on its right side, and every
            // card, that one included, gets actionMargin on its left. The layout params are edited
            // in place and then reassigned so the new margins are applied.
            if (getAdapterPosition() == 0)
                marginLong = context.getResources().getDimensionPixelOffset(Dimens.firstActionMargin);
            else
                marginLong = context.getResources().getDimensionPixelOffset(Dimens.actionMargin);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
            layoutParams.rightMargin = marginLong;
            layoutParams.leftMargin = marginShort;
            mCardView.setLayoutParams(layoutParams);

            // getAdapterPosition is read when the click happens, not at bind time, so the reported
            // index follows the action if rows shift after binding. The null check lets the
            // adapter work with no listener set.
            mCardView.setOnClickListener(v -> {
                if (onResultClickListener != null)
                    onResultClickListener.onActionClick(parentPosition, getAdapterPosition(), action);
            });
        }
    }
}
