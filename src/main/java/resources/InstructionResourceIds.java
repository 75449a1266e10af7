package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Array resource ids, by the names the screens read them under.
 */
public final class InstructionResourceIds {
    public static final int alternateInstructionCaptionWithName = R.array.alternateInstructionCaptionWithName;
    public static final int alternateInstructionCaptionWithoutName = R.array.alternateInstructionCaptionWithoutName;
    public static final int alternateInstructionDirectionIcons = R.array.alternateInstructionDirectionIcons;
    public static final int alternateModifiers = R.array.alternateModifiers;
    public static final int bearings = R.array.bearings;
    public static final int instructionCaptionWithName = R.array.instructionCaptionWithName;
    public static final int instructionCaptionWithoutName = R.array.instructionCaptionWithoutName;
    public static final int instructionDirectionIcons = R.array.instructionDirectionIcons;
    public static final int instructionNavigationWithName = R.array.instructionNavigationWithName;
    public static final int instructionNavigationWithoutName = R.array.instructionNavigationWithoutName;
    public static final int laneIcons = R.array.laneIcons;
    public static final int modifiers = R.array.modifiers;
    public static final int navigatorModifiers = R.array.navigatorModifiers;
    public static final int roundaboutExits = R.array.roundaboutExits;
}
