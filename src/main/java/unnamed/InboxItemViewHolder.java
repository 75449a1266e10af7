package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.inbox.view.adapter.interfaces.InboxMessageListClickListener;

/**
 * A row of an inbox list, bound in the list's dark or light colours.
 */
public abstract class InboxItemViewHolder extends RecyclerView.ViewHolder {

    public InboxItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(boolean dark, InboxListItemViewEntity item, InboxMessageListClickListener listener);
}
