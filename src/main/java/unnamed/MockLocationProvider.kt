/*
 * Replays a polyline of coordinates as a stream of simulated GPS fixes. startUpdates launches one
 * coroutine that walks the line by length in fixed steps, builds a Location at each point and
 * delivers it to the callback on the main dispatcher, pausing intervalMillis between fixes.
 * Exceptions go to the error listener, and removeLocationUpdates runs once the walk ends, fails or
 * is cancelled through stopUpdates.
 */
package unnamed

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationResult
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.linearref.LengthIndexedLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MockLocationProvider @JvmOverloads constructor(
    points: List<Coordinate4326>,
    private val callback: LocationResultListener,
    private val errorListener: FailureListener,
    private val locationClient: FusedLocationClient,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val stepLength: Double = 0.000142,
    private val intervalMillis: Long = 1000,
    private val speed: Float = 10f // Speed in meters/second
) {
    companion object

    /**
     * Longitude becomes x and latitude y, which is why the loop passes point.y then point.x to
     * createLocation.
     */
    private val points = points.map { Coordinate(it.lng, it.lat) }.toTypedArray()

    private var job: Job? = null

    // Helper function to create a Location object
    private fun createLocation(lat: Double, lng: Double, speed: Float): Location {
        return Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            this.speed = speed
            bearing = 0f
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = System.nanoTime()
        }
    }

    /**
     * Starts the coroutine that performs the mocking locations.
     */
    fun startUpdates() {
        // If there are fewer than 2 points, there is no line to interpolate,
        // so location updates are stopped instead.
        if (points.size < 2) {
            locationClient.removeLocationUpdates()
            return
        }
        job = scope.launch {
            try {
                val factory = GeometryFactory()
                val lineString = factory.createLineString(points)
                val lineIndexed = LengthIndexedLine(lineString)

                var currentDistance = 0.0

                val maxDistance = lineIndexed.endIndex

                while (currentDistance < maxDistance) {
                    val point = lineIndexed.extractPoint(currentDistance)

                    val loc = createLocation(point.y, point.x, speed)

                    withContext(Dispatchers.Main) {
                        callback.onLocationResult(
                            LocationResult.create(
                                listOf(
                                    loc
                                )
                            )
                        )
                    }

                    currentDistance += stepLength
                    delay(intervalMillis)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    errorListener.onError(e)
                }
            } finally {
                // NonCancellable lets this cleanup still switch to the main thread after cancel;
                // otherwise withContext in a cancelled coroutine would throw before calling the
                // client.
                withContext(NonCancellable + Dispatchers.Main) {
                    locationClient.removeLocationUpdates()
                }
            }
        }
    }

    /**
     * Stops the coroutine.
     */
    fun stopUpdates() {
        // With no job started yet, or one already finished, this does nothing.
        if (job?.isActive == true) {
            job?.cancel()
        }
    }
}
