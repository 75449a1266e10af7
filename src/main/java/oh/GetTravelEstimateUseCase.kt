package oh

import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.navigation.model.TravelEstimate
import java.util.TimeZone

/**
 * The car's estimate for a distance still to go and its time in seconds: arrival is now plus that
 * time, in the phone's time zone.
 */
class GetTravelEstimateUseCase {
    fun execute(distance: Distance, seconds: Long): TravelEstimate {
        val arrival = DateTimeWithZone.create(System.currentTimeMillis() + seconds * 1000, TimeZone.getDefault())
        return TravelEstimate.Builder(distance, arrival)
            .setRemainingTimeSeconds(seconds.coerceAtLeast(0))
            .build()
    }
}
