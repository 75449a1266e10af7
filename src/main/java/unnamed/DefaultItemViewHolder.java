package unnamed;

import android.view.View;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.inbox.view.adapter.interfaces.InboxMessageListClickListener;

/**
 * The blank row that frames an inbox list at both ends (and any row of an unknown type); it takes
 * no taps.
 */
public class DefaultItemViewHolder extends InboxItemViewHolder {

    public DefaultItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(boolean dark, InboxListItemViewEntity item, InboxMessageListClickListener listener) {
        itemView.setOnClickListener(null);
    }
}
