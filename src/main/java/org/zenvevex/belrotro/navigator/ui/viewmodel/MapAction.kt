/*
 * Wraps a camera change as a map action; equality and hashing depend only on the wrapped camera
 * config, so equal configs give equal actions.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel

import map.MapCameraConfig

sealed interface MapAction {
    class CameraChanged(val mapCameraConfig: MapCameraConfig) : MapAction {
        override fun toString(): String = "CameraChanged(mapCameraConfig=$mapCameraConfig)"
        override fun hashCode(): Int = mapCameraConfig.hashCode()
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CameraChanged) return false
            return mapCameraConfig == other.mapCameraConfig
        }
    }
}
