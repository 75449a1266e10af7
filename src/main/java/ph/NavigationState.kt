package ph

import sound.SoundMode

/**
 * What the car's navigation screen shows: the remaining distance (m) and duration (s) of the
 * route, the steps still ahead (the next maneuver first), the distance to that maneuver, whether
 * the car map follows the route, and the guidance's sound mode. Empty until the navigator reports
 * its first progress.
 */
class NavigationState(
    private val distance: Double? = null,
    private val duration: Long = 0,
    private val steps: List<RouteStep> = emptyList(),
    private val nextStepDistance: Double = 0.0,
    private val routeActive: Boolean = false,
    private val soundMode: SoundMode = SoundMode.SPEAKER,
) {
    fun isEmpty(): Boolean = distance == null

    fun distance(): Double = distance ?: 0.0

    fun duration(): Long = duration

    fun steps(): List<RouteStep> = steps

    fun nextStepDistance(): Double = nextStepDistance

    fun isRouteActive(): Boolean = routeActive

    fun soundMode(): SoundMode = soundMode

    fun copy(
        distance: Double? = this.distance,
        duration: Long = this.duration,
        steps: List<RouteStep> = this.steps,
        nextStepDistance: Double = this.nextStepDistance,
        routeActive: Boolean = this.routeActive,
        soundMode: SoundMode = this.soundMode,
    ) = NavigationState(distance, duration, steps, nextStepDistance, routeActive, soundMode)
}
