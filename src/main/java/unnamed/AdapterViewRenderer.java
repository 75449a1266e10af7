package unnamed;

import android.view.ViewGroup;

public interface AdapterViewRenderer extends ViewRenderer {
    void bindView(ViewGroup viewGroup, BaseContent dm);

    void bindViewAt(ViewGroup viewGroup, ActionButton dm, int position, int adapterPosition);
}
