package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Rows are the same map when their ids match, and unchanged when all their fields match.
 */
public class DownloadItemDiff extends DiffUtil.ItemCallback<DownloadItem> {
    @Override
    public boolean areItemsTheSame(DownloadItem oldItem, DownloadItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(DownloadItem oldItem, DownloadItem newItem) {
        return oldItem.equals(newItem);
    }
}
