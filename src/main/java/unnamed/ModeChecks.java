/*
 * Reports whether a mode matches either the companion's all value or its wild value.
 */
package unnamed;

public final class ModeChecks {
    public static final boolean isAllowedMode(int mode) {
        Modes.Companion companion = Modes.Companion;
        return Modes.matches(mode, companion.getAll()) || Modes.matches(mode, companion.getWild());
    }
}
