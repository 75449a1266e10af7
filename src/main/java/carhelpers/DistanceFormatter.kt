package carhelpers

import carrenderer.ContextHolder
import org.belrotro.routing.utils.DurationFormatter

/** Distances on the car map, in the same words as the route sheets. */
class DistanceFormatter(private val contextHolder: ContextHolder) {
    /** Metres below one kilometre, else kilometres with one decimal. */
    fun format(meters: Double): String = DurationFormatter.formatDistance(contextHolder.context, meters.toFloat())
}
