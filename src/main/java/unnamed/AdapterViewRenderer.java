/*
 * Contract for adapter listeners that fill a ViewGroup either from whole content or from one
 * button at a list position.
 */
package unnamed;

import android.view.ViewGroup;

import org.zenvevex.belrotro.ui.custom.cell.AdapterListener;

public interface AdapterViewRenderer extends AdapterListener {
    void bindView(ViewGroup viewGroup, BaseContent dm);

    void bindViewAt(ViewGroup viewGroup, ActionButton dm, int position, int adapterPosition);
}
