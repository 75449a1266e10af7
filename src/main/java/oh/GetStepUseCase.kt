package oh

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.Step
import androidx.core.graphics.drawable.IconCompat
import org.belrotro.routing.model.Instruction

/**
 * A route instruction as a car step: its text as the cue, its turn as the maneuver (with the
 * phone's direction icon) and the road it leads onto.
 */
class GetStepUseCase {
    fun createStep(maneuver: Instruction, roadName: String, carContext: CarContext): Step {
        val cue = maneuver.message?.takeIf { it.isNotEmpty() } ?: roadName
        val builder = Step.Builder(cue).setManeuver(toManeuver(maneuver, carContext))
        if (roadName.isNotEmpty()) builder.setRoad(roadName)
        return builder.build()
    }

    private fun toManeuver(instruction: Instruction, carContext: CarContext): Maneuver {
        val builder = Maneuver.Builder(maneuverType(instruction))
        if (instruction.icon != 0) {
            builder.setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, instruction.icon)).build())
        }
        return builder.build()
    }

    /**
     * Instruction types 10 and 11 are roundabouts (entered counter-clockwise: right-hand traffic);
     * other turns go by the modifier, indexed as the modifiers array names them: back, sharply
     * right, right, slightly right, straight, slightly left, left, sharply left, straight ahead.
     */
    private fun maneuverType(instruction: Instruction): Int {
        if (instruction.type == 10 || instruction.type == 11) return Maneuver.TYPE_ROUNDABOUT_ENTER_CCW
        return when (instruction.modifier) {
            0 -> Maneuver.TYPE_U_TURN_LEFT
            1 -> Maneuver.TYPE_TURN_SHARP_RIGHT
            2 -> Maneuver.TYPE_TURN_NORMAL_RIGHT
            3 -> Maneuver.TYPE_TURN_SLIGHT_RIGHT
            4, 8 -> Maneuver.TYPE_STRAIGHT
            5 -> Maneuver.TYPE_TURN_SLIGHT_LEFT
            6 -> Maneuver.TYPE_TURN_NORMAL_LEFT
            7 -> Maneuver.TYPE_TURN_SHARP_LEFT
            else -> Maneuver.TYPE_UNKNOWN
        }
    }
}
