/*
 * Holds a view in BaseViewHolder2 and adds no binding or state.
 */
package unnamed;

import android.view.View;

public class PlaceholderViewHolder
extends BaseViewHolder2 {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
