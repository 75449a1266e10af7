/*
 * Moves the map renderer's camera to each update's position and zoom, then hands any route
 * progress the update carries to the manager.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewCameraCollector(private val manager: MapViewManager) : FlowCollector<CameraUpdate> {
    override suspend fun emit(value: CameraUpdate) {
        val cameraState = value
        manager.mapRenderer.moveCamera(
            cameraState.camera().position(),
            cameraState.camera().zoom()
        )
        val lonProgress = cameraState.routeProgress()
        // Updates without route progress only move the camera.
        if (lonProgress != null) {
            manager.onRouteProgress(lonProgress)
        }
    }
}
