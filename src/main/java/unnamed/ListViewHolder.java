package unnamed;

import android.view.View;

/**
 * The spacer row (type 249) that wraps both ends of the place search list.
 */
public class ListViewHolder extends MarkerViewHolder {

    public ListViewHolder(View itemView) {
        super(itemView);
    }

    /** A spacer shows no data. */
    @Override
    public void bind(AddCommentSearchItem item) {
    }
}
