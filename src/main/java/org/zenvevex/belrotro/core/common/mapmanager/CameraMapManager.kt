package org.zenvevex.belrotro.core.common.mapmanager

import com.rallevia.core.MapRange
import mapinfo.CameraBounds
import mapinfo.CameraChangeConfig

/**
 * Responsible for managing the camera on the map.
 */
interface CameraMapManager {

    /**
     * Updates the camera on the map.
     *
     * @param cameraChangeConfig The camera change config.
     */
    fun updateCamera(cameraChangeConfig: CameraChangeConfig)

    /**
     * Fits the map to the given bounds.
     *
     * @param cameraBounds The camera bounds.
     */
    fun fitToBounds(cameraBounds: CameraBounds)

    /**
     * Gets the map tilt range.
     *
     * @return The map tilt range.
     */
    fun getMapTiltRange(): MapRange

    /**
     * Updates the map tilt range.
     *
     * @param min The minimum tilt.
     * @param max The maximum tilt.
     */
    fun updateMapTiltRange(min: Float, max: Float)

    /**
     * Updates the map tilt.
     *
     * @param value The tilt value.
     * @param duration The duration of the animation.
     */
    fun updateMapTilt(value: Float, duration: Float)

    /**
     * Resets the camera bearing to zero.
     */
    fun resetCameraBearing()
}
