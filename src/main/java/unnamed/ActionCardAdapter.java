/*
 * Shows a list of Action2 items as image cards in a RecyclerView. Each bind clears the card
 * background and shows either the action's image or a placeholder picked from its state. It then
 * tints the icon and card stroke from the compact flag, and sets a click handler. A click calls
 * the shared listener with spanCount, the holder's k() result and the bound action. The adapter
 * holds the caller's list, not a copy, so list changes reach the screen only after the caller
 * notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;
import androidx.core.content.ContextCompat;

public class ActionCardAdapter extends RecyclerView.Adapter<ActionCardAdapter.CardViewHolder> {

    public final List<Action2> items;
    public final Context context;
    public final ActionClickListener listener;
    public final boolean compact;
    /**
     * Not used for layout here; it is only passed on to the click listener.
     */
    public final int spanCount;

    public ActionCardAdapter(Context context,
                            List<Action2> items,
                            boolean compact,
                            int spanCount,
                            ActionClickListener listener) {
        this.context = context;
        this.items = items;
        this.compact = compact;
        this.spanCount = spanCount;
        this.listener = listener;
    }

    @Override
    public ActionCardAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses attachToRoot false because RecyclerView adds the row view itself; the parent is
        // still used to resolve the row's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_action_card, parent, false);
        return new ActionCardAdapter.CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActionCardAdapter.CardViewHolder holder, int position) {
        // The position must be within items, or get throws; the list size is read again through
        // getItemCount.
        Action2 item = items.get(position);
        holder.bind(context, item, compact);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final MaterialCardView cardView;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(ResourceIds13.action_card);
            imageView = itemView.findViewById(ResourceIds13.action_image);
        }

        public void bind(Context context, Action2 action, boolean isCompact) {
            // A null item returns before anything is set, so a recycled card keeps the image,
            // colors and click handler from its last bind.
            if (action == null) return;
            cardView.setCardBackgroundColor(Color.TRANSPARENT);


            loadImageOrPlaceholder(action.getImageUrl(), action.getState());

            int imageColor;
            int strokeColor;

            // The compact flag is chosen once per adapter, so every card in one list uses the same
            // pair of colors.
            if (isCompact) {
                imageColor = context.getResources().getColor(ColorIds.compact_icon);
                strokeColor = context.getResources().getColor(ColorIds.compact_stroke);
            } else {
                imageColor = context.getResources().getColor(ColorIds.default_icon);
                strokeColor = context.getResources().getColor(ColorIds.default_stroke);
            }

            imageView.setColorFilter(imageColor);
            cardView.setStrokeColor(strokeColor);

            // The lambda captures this bind's action, but k() runs only when the card is clicked.
            cardView.setOnClickListener(v -> listener.onActionClick(spanCount, k(), action));
        }

        private void loadImageOrPlaceholder(String imageUrl, ActionState state) {
            imageView.setVisibility(View.VISIBLE);
            // The placeholder is looked up even when an image will load, because the loader shows
            // it until the image arrives.
            int placeholderRes = ActionIcons.iconFor(state);

            // A SAVED action always gets the placeholder, even with a valid URL; for example, a
            // non-empty URL with state SAVED skips loading.
            if (imageUrl == null || imageUrl.isEmpty() || state == ActionState.SAVED) {
                showPlaceholder(placeholderRes);
            } else {
                loadImage(imageUrl, placeholderRes);
            }
        }

        private void showPlaceholder(int placeholderRes) {
            try {
                Drawable placeholder = ContextCompat.getDrawable(itemView.getContext(), placeholderRes);
                imageView.setImageDrawable(placeholder);
            } catch (Resources.NotFoundException e) {
                // If the placeholder resource does not exist, the image is hidden instead of the
                // bind throwing.
                imageView.setVisibility(View.GONE);
            }
        }

        private void loadImage(String imageUrl, Integer placeholderRes) {
            GlideImageLoader.createHolder()
                    .load(imageUrl)
                    .placeholder(placeholderRes)
                    .into(imageView);
        }
    }
}
