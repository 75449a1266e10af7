/*
 * Placeholder delegate that matches no item, reports view type -1 and creates no view holder.
 */
package unnamed;

import android.view.ViewGroup;

public class EmptyItemDelegate extends MessageContent {
    @Override
    public int getViewType() {
        return -1;
    }

    @Override
    public boolean isForItem(MessageModel item) {
        return false;
    }

    @Override
    public BaseAdapterViewHolder createViewHolder(ViewGroup parent) {
        return null;
    }
}
