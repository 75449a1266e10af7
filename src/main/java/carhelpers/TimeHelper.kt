package carhelpers

import carrenderer.ContextHolder
import org.belrotro.routing.utils.DurationFormatter

/** Travel times on the car map, in the same words as the route sheets. */
class TimeHelper(private val contextHolder: ContextHolder) {
    /** A duration in seconds as minutes, or hours and minutes from one hour on. */
    fun formatDuration(seconds: Long): String = DurationFormatter.format(contextHolder.context, seconds.toInt())
}
