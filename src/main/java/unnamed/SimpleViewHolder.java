/*
 * Wraps an item view in a RecyclerView.ViewHolder with no state or binding of its own.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
	public SimpleViewHolder(final  View itemView) {
		super(itemView);
	}
}
