package ph

import androidx.car.app.CarContext
import androidx.car.app.navigation.model.Destination
import androidx.car.app.navigation.model.Trip
import di.ServiceLocator

/**
 * The trip the car host shows beside the map (cluster, heads-up): the next step with the distance
 * to it and the destination with the route's remaining distance and time. The time to the next
 * step is the remaining time in the share of the remaining distance (the navigator reports no time
 * per step). Loading while the navigator has not reported.
 */
class TripBuilder(private val state: NavigationState, private val carContext: CarContext) {
    fun build(): Trip {
        val builder = Trip.Builder()
        val next = state.steps().firstOrNull()
        if (state.isEmpty() || next == null) {
            return builder.setLoading(true).build()
        }
        val getDistance = ServiceLocator.getDistanceUseCase()
        val getTravelEstimate = ServiceLocator.getTravelEstimateUseCase()
        val stepSeconds = if (state.distance() > 0) {
            (state.duration() * (state.nextStepDistance() / state.distance())).toLong()
        } else {
            0L
        }
        builder.addStep(
            ServiceLocator.getStepUseCase().createStep(next.maneuver(), next.roadName(), carContext),
            getTravelEstimate.execute(getDistance.execute(state.nextStepDistance()), stepSeconds)
        )
        builder.addDestination(
            Destination.Builder().setName(state.steps().last().roadName()).build(),
            getTravelEstimate.execute(getDistance.execute(state.distance()), state.duration())
        )
        return builder.setLoading(false).build()
    }
}
