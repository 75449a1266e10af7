package unnamed;

import android.view.View;

/**
 * Row of a temporary liker: shown like a player card, but it has no profile to open, so clicks
 * report nothing.
 */
public class TempViewHolder extends CardViewHolder {

    public TempViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item, IdListener idListener, ClickListener clickListener) {
        super.bind(item != null ? item : new CardItem(null, null, null, null, null, null), null, clickListener);
    }
}
