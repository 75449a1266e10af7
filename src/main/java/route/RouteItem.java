package route;

import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.Lane;

import java.util.ArrayList;

/**
 * One step of the running route in the navigation header and its step list: its place among the
 * navigator's steps and the instruction made from it.
 */
public class RouteItem {

    private final int index;
    private final Instruction instruction;

    public RouteItem(int index, Instruction instruction) {
        this.index = index;
        this.instruction = instruction;
    }

    public int getIndex() {
        return index;
    }

    public String getNamePrefix() {
        return instruction.getNamePrefix();
    }

    /** A step whose name came without its parts gives its whole name here. */
    public String getNameSuffix() {
        return instruction.getNamePrefix() == null && instruction.getNameSuffix() == null
                ? instruction.getName() : instruction.getNameSuffix();
    }

    /** The manoeuvre's icon. */
    public int getIcon() {
        return instruction.getIcon();
    }

    /** The spoken form of the step, as the step list shows it. */
    public String getMessage() {
        return instruction.getMessage();
    }

    /** The step's length in metres, up to the manoeuvre after it. */
    public int getDistance() {
        return instruction.getRealDistance();
    }

    /** The step's lanes; null when the route gave none. */
    public ArrayList<Lane> getLanes() {
        return instruction.getLanes();
    }

    /** Lanes show within this many metres of the manoeuvre; 0 shows them all along. */
    public int getLaneThreshold() {
        return instruction.getLaneThreshold();
    }
}
