/*
 * Maps a view type to a view holder: 0 builds PrimaryItemViewHolder, 1 builds
 * SecondaryItemViewHolder, and any other value builds DefaultItemViewHolder, each around a layout
 * inflated from the parent's context.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class InboxViewHolderFactory {
    
    public InboxItemViewHolder createViewHolder(int viewType, ViewGroup parent) {
        switch (viewType) {
            case 0:
                // With attachToRoot false, the parent supplies layout parameters but the new view
                // is not added to it.
                return new PrimaryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.primaryItem, parent, false));
            case 1:
                return new SecondaryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.secondaryItem, parent, false));
            default:
                return new DefaultItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.defaultItem, parent, false));
        }
    }
}
