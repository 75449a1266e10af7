/*
 * Returns one scope per ViewModel, stored as the ViewModel's closeable under a fixed key, and
 * creates and registers it on the first call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ViewModelCoroutineScopes {
    public static final LockObject lock = new LockObject();

    public static final CoroutineContextHolder getViewModelScope(ViewModel viewModelBase) {
        CloseableScope scope;
        // The global lock makes the lookup and the add one step, so concurrent first calls share a
        // single scope.
        synchronized (lock) {
            scope = (CloseableScope) viewModelBase.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                scope = JobFactory.create();
                viewModelBase.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
            }
        }
        return scope;
    }
}
