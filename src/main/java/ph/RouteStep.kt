package ph

import org.belrotro.routing.model.Instruction

/**
 * One step still ahead on the car's navigation screen: the route's instruction (its maneuver) and
 * the road it leads onto.
 */
class RouteStep(private val instruction: Instruction) {
    fun maneuver(): Instruction = instruction

    /** The street's name, or the instruction's text where the step has no name. */
    fun roadName(): String = instruction.name?.takeIf { it.isNotEmpty() } ?: instruction.message.orEmpty()
}
