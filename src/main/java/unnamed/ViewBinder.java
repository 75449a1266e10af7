/*
 * Adapter base that leaves binding a given View to subclasses.
 */
package unnamed;

import android.view.View;

public abstract class ViewBinder implements Adapter2 {
    public abstract void bindView(View view);
}
