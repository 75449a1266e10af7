/*
 * Registers the renderer's surface listener with the host's app manager when the lifecycle is
 * created, and on destroy clears that callback and then cancels the renderer's coroutine scope.
 */
package unnamed

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.cancel

class CarLifecycleObserver(
    private val carContext: CarContext,
    private val renderer: SurfaceRenderer,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        carContext.getCarService(AppManager::class.java)
            .setSurfaceCallback(renderer.surfaceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        carContext.getCarService(AppManager::class.java)
            .setSurfaceCallback(null)
        renderer.scope.cancel()
    }
}
