/*
 * Ties a screen's cleanup to its lifecycle. View models in its store and items held in disposables
 * are released only when the lifecycle scope is cancelled.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * BaseScreen: Foundation for screen implementations.
 * Provides lifecycle hooks and resource management.
 */
abstract class BaseScreen(carContext: androidx.car.app.n) : TemplateHost(carContext), DefaultLifecycleObserver {

    private val store = ViewModelStore()

    val storeOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = store
    }

    val disposables = Disposables()

    init {
        lifecycle.addObserver(this)
        lifecycleScope.launch {
            try {
                // Keep alive until lifecycle ends
                awaitCancellation()
            } finally {
                // lifecycleScope is cancelled when the lifecycle is destroyed, so this finally
                // block runs once at that point. The store is cleared before disposables are
                // disposed.
                store.clear()
                disposables.dispose()
            }
        }
    }
}
