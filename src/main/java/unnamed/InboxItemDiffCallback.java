package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;

/**
 * Rows are the same item when id, type and placeholder flag agree; their content is the same when
 * the entities are equal.
 */
public class InboxItemDiffCallback extends DiffUtil.ItemCallback<InboxListItemViewEntity> {
    @Override
    public boolean areItemsTheSame(InboxListItemViewEntity oldItem, InboxListItemViewEntity newItem) {
        return oldItem.getId() == newItem.getId() && oldItem.getType() == newItem.getType()
                && oldItem.isDummy() == newItem.isDummy();
    }

    @Override
    public boolean areContentsTheSame(InboxListItemViewEntity oldItem, InboxListItemViewEntity newItem) {
        return oldItem.equals(newItem);
    }
}
