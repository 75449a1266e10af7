package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Rows of the place search are the same item when type and hash id (address) match.
 */
public class MapMarkerDiffCallback extends DiffUtil.ItemCallback<MapMarker2> {
    @Override
    public boolean areItemsTheSame(MapMarker2 oldItem, MapMarker2 newItem) {
        return oldItem.getType() == newItem.getType()
                && (oldItem.getAddress() != null ? oldItem.getAddress().equals(newItem.getAddress()) : newItem.getAddress() == null);
    }

    @Override
    public boolean areContentsTheSame(MapMarker2 oldItem, MapMarker2 newItem) {
        return oldItem.equals(newItem);
    }
}
