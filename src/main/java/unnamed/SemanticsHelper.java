/*
 * Returns the modifier with a semantics block that clears properties through
 * TextStyles.clearProperties.
 */
package unnamed;

import kotlin.Unit;

public final class SemanticsHelper {

    public static final Modifier withClearedSemantics(Modifier modifier) {
        return SemanticsModifiers.semanticsDefaults(modifier, false, (OptionSetter properties) -> {
            TextStyles.clearProperties(properties);
            return Unit.INSTANCE;
        }, 1, null);
    }
}
