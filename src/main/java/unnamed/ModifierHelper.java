/*
 * Returns what modifier.d yields for a new zqa built from readOnly, keyboardOptions and
 * legacyTextFieldState, in that order.
 */
package unnamed;

public final class ModifierHelper {
    public static final erc applyModifier(
            erc modifier,
            ura readOnly,
            csa keyboardOptions,
            bnl legacyTextFieldState
    ) {
        return modifier.d(new zqa(
                readOnly,
                keyboardOptions,
                legacyTextFieldState
        ));
    }
}
