/*
 * Groups four lookups for views, created empty: an aq0 from View to ViewModelItem, views by int
 * id, a LongCache of views and an aq0 of views by name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    public final aq0<View, ViewModelItem> viewModels;
    public final SparseArray<View> viewsById;
    public final LongCache<View> viewList;
    public final aq0<String, View> viewsByName;

    public ViewCache()
    {
        viewModels = new aq0<>();
        viewsById = new SparseArray<>();
        viewList = new LongCache<>();
        viewsByName = new aq0<>();
    }
}
