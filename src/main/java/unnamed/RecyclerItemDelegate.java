/*
 * Base for per-item-type RecyclerView delegates: subclasses match items, create and bind view
 * holders, and name their layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDelegate<T, V extends RecyclerView.ViewHolder, L extends ItemListener> {
    public abstract void bindViewHolder(V holder, T item, L listenerHolder);

    public abstract V createViewHolder(ViewGroup parent);

    public abstract int getLayoutResId();

    public abstract boolean matches(T item);

    public View inflateItemView(ViewGroup parent, int layoutResId) {
        // attachToRoot false uses the parent only for layout params and leaves attaching the view
        // to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
