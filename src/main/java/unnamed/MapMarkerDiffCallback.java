package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Rows of the place search are the same item when type and hash id (address) match.
 */
public class MapMarkerDiffCallback extends DiffUtil.ItemCallback<AddCommentSearchItem> {
    @Override
    public boolean areItemsTheSame(AddCommentSearchItem oldItem, AddCommentSearchItem newItem) {
        return oldItem.getType() == newItem.getType()
                && (oldItem.getAddress() != null ? oldItem.getAddress().equals(newItem.getAddress()) : newItem.getAddress() == null);
    }

    @Override
    public boolean areContentsTheSame(AddCommentSearchItem oldItem, AddCommentSearchItem newItem) {
        return oldItem.equals(newItem);
    }
}
