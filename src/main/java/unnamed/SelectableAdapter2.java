package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter2<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public boolean selectable;


    public final boolean getSelectable() {
        return this.selectable;
    }


    public final void setSelectable(boolean value) {
        // Only an actual change calls notifyDataSetChanged(), so setting the same value again does nothing.
        if (this.selectable != value) {
            this.selectable = value;
            this.notifyDataSetChanged();
        }

    }
}
