/*
 * Wraps a RecyclerView item view and declares two callbacks for bind to receive, one taking no
 * argument and one taking a Long id.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public interface ClickListener {
        void onClick();
    }

    public interface IdListener {
        void onId(Long id);
    }

    public ItemViewHolder(View view) {
        super(view);
    }

    public void bind(CardItem item, IdListener idListener, ClickListener clickListener) {}
}
