/*
 * Gives each car app screen its own ViewModelStore and registers the screen as an observer of its
 * own lifecycle. A coroutine on the lifecycle scope suspends until that scope is cancelled when
 * the lifecycle is destroyed, then clears the store.
 */
package org.zenvevex.androidauto.ui.common

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

abstract class BaseScreen(
    carContext: CarContext
) : Screen(carContext), DefaultLifecycleObserver {
    private val viewModelStore = createViewModelStore()

    /**
     * Delegates to the private store so that callers can scope view models to this screen.
     */
    val viewModelStoreOwner: ViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = this@BaseScreen.viewModelStore
    }

    init {
        // Lets subclasses override DefaultLifecycleObserver callbacks to receive this screen's
        // events.
        lifecycle.addObserver(this)
        // Clears the view models once the lifecycle scope is cancelled.
        lifecycleScope.launch {
            try {
                awaitCancellation()
            } finally {
                // Clearing calls onCleared on every stored view model.
                viewModelStoreOwner.viewModelStore.clear()
            }
        }
    }

    private fun createViewModelStore(): ViewModelStore {
        return ViewModelStore()
    }
}
