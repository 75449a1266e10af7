/*
 * Shows two kinds of rows, card and simple, in a RecyclerView. l turns each entry's type into a
 * layout id, C inflates that layout into the matching view holder, and A binds the entry together
 * with the adapter-wide bookmarked flag. B handles a "bookmarkedPayload" update by refreshing only
 * a card's item and fab. H clears a card's image before delegating.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public final class CarListAdapter extends androidx.recyclerview.widget.p<ListEntry, RecyclerView.g0> {

    public final NavigationListener2 listener;
    /**
     * Shared by every bound row; setBookmarked is the intended way to change it.
     */
    public boolean bookmarked;

    public CarListAdapter(NavigationListener2 listener, ListEntryDiffCallback diffCallback) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public void A(RecyclerView.g0 holder, int position) {
        ListEntry item = N(position);
        // The casts below rely on l and C pairing each entry type with its own holder class: Card
        // entries get CardItemViewHolder2 and Simple entries get SimpleEntryViewHolder.
        if (item instanceof ListEntry.Card) {
            ((CardItemViewHolder2) holder).bind((ListEntry.Card) item, bookmarked);
        } else if (item instanceof ListEntry.Simple) {
            ((SimpleEntryViewHolder) holder).bind((ListEntry.Simple) item, bookmarked);
        } else {
            Stubs.fail();
        }
    }

    @Override
    public void B(RecyclerView.g0 holder, int position, List<Object> payloads) {
        // With no payloads the full bind runs through the superclass. Only the first payload is
        // checked, and payloads other than "bookmarkedPayload" do nothing.
        if (payloads.isEmpty()) {
            super.B(holder, position, payloads);
        } else if (Objects.equals(payloads.get(0), "bookmarkedPayload")) {
            // A simple row that receives the bookmark payload is left unchanged; only card rows
            // refresh their item and fab.
            if (holder instanceof CardItemViewHolder2) {
                CardItemViewHolder2 cardItemViewHolder = (CardItemViewHolder2) holder;
                cardItemViewHolder.setItem((ListEntry.Card) N(position));
                cardItemViewHolder.bindFab();
            }
        }
    }

    @Override
    public RecyclerView.g0 C(ViewGroup viewGroup, int viewType) {
        // The view type is the layout resource id itself, so it is passed straight to inflate. Any
        // id other than the two known ones is rejected below.
        if (viewType == LayoutIds9.item_card) {
            return new CardItemViewHolder2(listener, LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
        } else if (viewType == LayoutIds9.item_simple) {
            return new SimpleEntryViewHolder(listener, LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
        }
        throw new UnsupportedOperationException("Unsupported view type: " + viewType);
    }

    @Override
    public void H(RecyclerView.g0 holder) {
        CardItemViewHolder2 cardItemViewHolder = null;
        if (holder instanceof CardItemViewHolder2)
            cardItemViewHolder = (CardItemViewHolder2) holder;

        // Card holders release their image before the superclass handles the recycle.
        if (cardItemViewHolder != null) {
            cardItemViewHolder.clearImage();
        }
        super.H(holder);
    }

    public final void setBookmarked(boolean bookmarked) {
        // Setting the same value again does nothing, so p runs only when the flag really changes.
        if (bookmarked != this.bookmarked) {
            this.bookmarked = bookmarked;
            p();
        }
    }

    @Override
    public int l(int position) {
        ListEntry item = N(position);
        // The values returned here must match the ids C checks for; otherwise C throws
        // UnsupportedOperationException.
        if (item instanceof ListEntry.Card)
            return LayoutIds9.item_card;
        if (item instanceof ListEntry.Simple)
            return LayoutIds9.item_simple;
        Stubs.fail();
        // Reached only after Stubs.fail() for an entry that is neither Card nor Simple.
        return 0;
    }
}
