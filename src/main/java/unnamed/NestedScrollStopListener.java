/*
 * Callback taking the target view when a nested scroll stops.
 */
package unnamed;

import android.view.View;

public interface NestedScrollStopListener {
    void onStopNestedScroll(View target);
}
