/*
 * Picks a ManeuverIcon for a navigation maneuver by trying three lookups in order: the maneuver
 * type, then the rotary exit number, then the turn modifier, and finally the straight icon. A null
 * from one lookup passes control to the next. Each icon pairs a drawable with an integer code.
 * Codes 0 to 7 belong to turn modifiers, 8, 9, 10 and 19 to maneuver types, and 11 to 18 to rotary
 * exits 1 to 8.
 */
package unnamed;

public final class ManeuverIconMapper {

    /**
     * When the boolean is true, the new-exit-roundabout icon and every rotary icon are turned off,
     * so those maneuvers fall through to the turn modifier.
     */
    public final ManeuverIcon getIcon(ManeuverType maneuverType, Integer exitNumber, TurnModifier turnModifier, boolean z) {
        ManeuverIcon iconForType = getIconForType(maneuverType, z);
        if (iconForType != null) {
            return iconForType;
        }
        // getRotaryIcon returns null for every type but ROTARY, so this step only picks an icon
        // for rotaries.
        ManeuverIcon rotaryIcon = getRotaryIcon(maneuverType, exitNumber, z);
        if (rotaryIcon == null) {
            rotaryIcon = getIconForModifier(turnModifier);
            if (rotaryIcon == null) {
                return getDefaultIcon();
            }
        }
        return rotaryIcon;
    }

    public final ManeuverIcon getIconForType(ManeuverType type, boolean isRotaryDisabled) {
        // ROUNDABOUT always gets the plain roundabout icon here, whatever its exit number; only
        // ROTARY looks at the exit.
        switch (type) {
            case DEPART:
                return new ManeuverIcon(ManeuverDrawables.ic_depart, 8);
            case ARRIVE:
                return new ManeuverIcon(ManeuverDrawables.ic_arrive, 9);
            case ROUNDABOUT:
                return new ManeuverIcon(ManeuverDrawables.ic_roundabout, 10);
            case NEW_EXIT_ROUNDABOUT:
                if (isRotaryDisabled) {
                    return null;
                }
                return new ManeuverIcon(ManeuverDrawables.ic_new_exit_roundabout, 19);
            default:
                return null;
        }
    }

    public final ManeuverIcon getIconForModifier(TurnModifier modifier) {
        switch (modifier) {
            case U_TURN:
                return new ManeuverIcon(ManeuverDrawables.ic_u_turn, 0);
            case SHARP_RIGHT:
                return new ManeuverIcon(ManeuverDrawables.ic_sharp_right, 1);
            case RIGHT:
                return new ManeuverIcon(ManeuverDrawables.ic_right, 2);
            case SLIGHT_RIGHT:
                return new ManeuverIcon(ManeuverDrawables.ic_slight_right, 3);
            case STRAIGHT:
                return new ManeuverIcon(ManeuverDrawables.ic_straight, 4);
            case SLIGHT_LEFT:
                return new ManeuverIcon(ManeuverDrawables.ic_slight_left, 5);
            case LEFT:
                return new ManeuverIcon(ManeuverDrawables.ic_left, 6);
            case SHARP_LEFT:
                return new ManeuverIcon(ManeuverDrawables.ic_sharp_left, 7);
            default:
                return null;
        }
    }

    public final ManeuverIcon getRotaryIcon(ManeuverType type, Integer exitNumber, boolean isRotaryDisabled) {
        if (isRotaryDisabled || type != ManeuverType.ROTARY) {
            return null;
        }
        // A null exit number counts as exit 0, which gives the plain roundabout icon. Exits above
        // 8 or below 0 give null, so getIcon moves on to the turn modifier; for example, exit 9
        // with RIGHT gives the right-turn icon.
        switch (exitNumber != null ? exitNumber.intValue() : 0) {
            case 0:
                return new ManeuverIcon(ManeuverDrawables.ic_roundabout, 10);
            case 1:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_1, 11);
            case 2:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_2, 12);
            case 3:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_3, 13);
            case 4:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_4, 14);
            case 5:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_5, 15);
            case 6:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_6, 16);
            case 7:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_7, 17);
            case 8:
                return new ManeuverIcon(ManeuverDrawables.ic_rotary_exit_8, 18);
            default:
                return null;
        }
    }

    /**
     * Same drawable and code 4 as the STRAIGHT modifier.
     */
    public final ManeuverIcon getDefaultIcon() {
        return new ManeuverIcon(ManeuverDrawables.ic_straight, 4);
    }
}
