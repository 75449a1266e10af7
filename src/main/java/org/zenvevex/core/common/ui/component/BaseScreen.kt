/*
 * Gives each car screen its own view model store and resource registry, and frees both when the
 * screen's lifecycle scope ends. The init block registers the screen as its own lifecycle
 * observer, then launches a coroutine that only waits for cancellation.
 */
package org.zenvevex.core.common.ui.component

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import registry.ResourceRegistry

abstract class BaseScreen(
    context: CarContext
) : Screen(
    context
), DefaultLifecycleObserver {

    /**
     * The owner lambda returns the same store on every call, so view models persist for the
     * screen's lifetime.
     */
    val viewModelStoreOwner = createViewModelStore().let { store -> ViewModelStoreOwner { store } }
    val resourceRegistry = ResourceRegistry()

    init {
        // Lets subclasses override DefaultLifecycleObserver callbacks and receive this screen's
        // own lifecycle events.
        lifecycle.addObserver(observer = this)
        // Clears view models and registered resources once the screen's lifecycle scope is cancelled.
        lifecycleScope.launch {
            try {
                awaitCancellation()
            } finally {
                viewModelStoreOwner.viewModelStore.clear()
                resourceRegistry.clear()
            }
        }
    }

    companion object {
        private fun createViewModelStore(): ViewModelStore = ViewModelStore()
    }
}
