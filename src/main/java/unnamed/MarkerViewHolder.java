package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the add-comment place search list, bound to one MapMarker2.
 */
public abstract class MarkerViewHolder extends RecyclerView.ViewHolder {

    public MarkerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(MapMarker2 item);
}
