package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Rows with a player are the same item when the player ids match; rows without one when their
 * types match.
 */
public class LikerItemDiff extends DiffUtil.ItemCallback<LikerItem> {
    @Override
    public boolean areItemsTheSame(LikerItem oldItem, LikerItem newItem) {
        if (oldItem.getValue() != null && newItem.getValue() != null) {
            return java.util.Objects.equals(oldItem.getValue().getId(), newItem.getValue().getId());
        }
        return java.util.Objects.equals(oldItem.getType(), newItem.getType());
    }

    @Override
    public boolean areContentsTheSame(LikerItem oldItem, LikerItem newItem) {
        return oldItem.equals(newItem);
    }
}
