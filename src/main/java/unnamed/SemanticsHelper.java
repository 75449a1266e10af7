package unnamed;

public final class SemanticsHelper {

    /**
     * Wraps the modifier in semantics whose properties are all cleared.
     */
    public static final Modifier withClearedSemantics(Modifier modifier) {
        return SemanticsModifiers.semanticsDefaults(modifier, false, (OptionSetter properties) -> {
            TextStyles.clearProperties(properties);
            return Unit.UNIT;
        }, 1, null);
    }
}
