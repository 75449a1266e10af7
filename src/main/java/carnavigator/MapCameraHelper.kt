package carnavigator

import com.rallevia.core.MapPos
import mapview.CarMapView

/**
 * Moves the car map camera.
 */
object MapCameraHelper {
    /** Zoom the car map opens at. */
    private const val START_ZOOM = 16f

    /** Puts the camera on [position] at once, at the start zoom. */
    fun moveTo(view: CarMapView, position: MapPos) {
        view.setFocusPos(position, 0f)
        view.zoomTo(START_ZOOM, 0f)
    }

    /** Moves the camera to [position] and [zoom] over [durationSeconds]; 0 jumps. */
    fun animateTo(view: CarMapView, position: MapPos, zoom: Float, durationSeconds: Float) {
        view.setFocusPos(position, durationSeconds)
        view.zoomTo(zoom, durationSeconds)
    }
}
