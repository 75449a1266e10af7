/*
 * Shows a fixed list of cards that are drawn selected or unselected all together. The adapter
 * holds one shared flag. setSelected stores it and, only on a real change, asks for a full rebind.
 * Each bind then copies the flag into the holder, which swaps the card's background colour only
 * when its own copy differs. The holders keep no per-row data, so every row looks the same.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    public static final Companion Companion = new Companion(null);
    public static final int MaxCards = 8;
    /**
     * Shared by every row; each bind pushes this one value into the holder being bound.
     */
    public boolean selected;

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public boolean selected;
        public final MaterialCardView card;

        public CardViewHolder(View view) {
            super(view);
            this.card = (MaterialCardView) view.findViewById(ViewIds.card);
        }

        private final void updateCardColor() {
            this.card.setCardBackgroundColor(ViewHolderResources.getColor(this, this.selected ? ColorIds3.cardSelected : ColorIds3.cardUnselected));
        }

        /**
         * Recolours only on a real change. A fresh holder starts false, so binding false to it
         * leaves the card with the colour from the inflated layout.
         */
        public final void setSelected(boolean selected) {
            if (selected != this.selected) {
                this.selected = selected;
                updateCardColor();
            }
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds9.itemCard, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Always five rows. Rows carry no data of their own, so they differ only by the shared
        // flag.
        return 5;
    }

    @Override
    public void onBindViewHolder(CardViewHolder cardViewHolder, int position) {
        // Recycled holders keep their last flag, so pushing the current value here recolours a
        // card only if it differs.
        cardViewHolder.setSelected(this.selected);
    }

    public final void setSelected(boolean selected) {
        if (selected != this.selected) {
            this.selected = selected;
            // Rebinds every row so each holder picks up the new flag; the equality check above
            // avoids a full rebind when nothing changed.
            notifyDataSetChanged();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker-taking constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
