package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the add-comment place search list, bound to one AddCommentSearchItem.
 */
public abstract class MarkerViewHolder extends RecyclerView.ViewHolder {

    public MarkerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(AddCommentSearchItem item);
}
