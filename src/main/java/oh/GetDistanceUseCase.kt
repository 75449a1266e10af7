package oh

import androidx.car.app.model.Distance

/**
 * A distance in metres as the car shows it: metres (to 10 m) below one kilometre, else kilometres
 * with one decimal, as the phone's route sheets write it.
 */
class GetDistanceUseCase {
    fun execute(meters: Double): Distance =
        if (meters < 0) {
            Distance.create(0.0, Distance.UNIT_METERS)
        } else if (meters >= 1000) {
            Distance.create(meters / 1000, Distance.UNIT_KILOMETERS_P1)
        } else {
            Distance.create(Math.round(meters / 10) * 10.0, Distance.UNIT_METERS)
        }
}
