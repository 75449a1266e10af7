/*
 * RecyclerView holder that stores the icon and label views from its item view. Either is null when
 * the item view lacks that ID.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class IconLabelViewHolder extends RecyclerView.ViewHolder {

    public final View iconView;
    public final View labelView;

    public IconLabelViewHolder(View view) {
        super(view);

        iconView = view.findViewById(ItemViewIds.ICON);
        labelView = view.findViewById(ItemViewIds.LABEL);

    }
}
