package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder5 extends RecyclerView.ViewHolder {

    public final View iconView;
    public final View labelView;

    public ItemViewHolder5(View view) {
        super(view);

        // Both views are looked up once per holder, not on every bind.
        iconView = view.findViewById(ItemViewIds.ICON);
        labelView = view.findViewById(ItemViewIds.LABEL);

    }
}
