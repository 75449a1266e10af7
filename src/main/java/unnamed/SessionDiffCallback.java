/*
 * DiffUtil callback for PhotoItem3 that treats items with equal content as the same item;
 * identical contents also require equal kind and equal state.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public class SessionDiffCallback extends DiffUtil.ItemCallback<PhotoItem3> {
    @Override
    public boolean areItemsTheSame(PhotoItem3 oldItem, PhotoItem3 newItem) {
        // Two null contents count as the same, and a null old content against a non-null new one
        // does not; otherwise equals on the old content decides.
        if (oldItem.getContent() == null && newItem.getContent() != null) {
            return false;
        }
        return oldItem.getContent() != null ? oldItem.getContent().equals(newItem.getContent()) : true;
    }

    @Override
    public boolean areContentsTheSame(PhotoItem3 oldItem, PhotoItem3 newItem) {
        if (oldItem.getKind() != newItem.getKind() || oldItem.getState() != newItem.getState()) {
            return false;
        }
        if (oldItem.getContent() == null && newItem.getContent() != null) {
            return false;
        }
        return oldItem.getContent() != null ? oldItem.getContent().equals(newItem.getContent()) : true;
    }
}
