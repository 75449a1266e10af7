/*
 * Element holding a ServiceAdapter and two further values for a TextFieldModifierNode. create
 * builds a new node from the three values, and update writes them into an existing node. equals
 * and hashCode use all three in the same order, so elements built from the same objects compare
 * equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class LegacyAdaptingPlatformTextInputModifier extends ModifierNodeElementBase<TextFieldModifierNode> {
    public final csa legacyTextFieldState;
    public final ServiceAdapter serviceAdapter;
    public final bnl textFieldSelectionManager;

    public LegacyAdaptingPlatformTextInputModifier(ServiceAdapter serviceAdapter, csa legacyTextFieldState, bnl textFieldSelectionManager) {
        this.serviceAdapter = serviceAdapter;
        this.legacyTextFieldState = legacyTextFieldState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegacyAdaptingPlatformTextInputModifier)) {
            return false;
        }
        LegacyAdaptingPlatformTextInputModifier legacyAdaptingPlatformTextInputModifier = (LegacyAdaptingPlatformTextInputModifier) obj;
        return Intrinsics.areEqual(this.serviceAdapter, legacyAdaptingPlatformTextInputModifier.serviceAdapter) && Intrinsics.areEqual(this.legacyTextFieldState, legacyAdaptingPlatformTextInputModifier.legacyTextFieldState) && Intrinsics.areEqual(this.textFieldSelectionManager, legacyAdaptingPlatformTextInputModifier.textFieldSelectionManager);
    }

    @Override
    public int hashCode() {
        // Example: field hashes of 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (((this.serviceAdapter.hashCode() * 31) + this.legacyTextFieldState.hashCode()) * 31) + this.textFieldSelectionManager.hashCode();
    }

    @Override // unnamed.ModifierNodeElementBase
    public TextFieldModifierNode create() {
        // Passes the fields in constructor order: service adapter, legacy text field state,
        // selection manager.
        return new TextFieldModifierNode(this.serviceAdapter, this.legacyTextFieldState, this.textFieldSelectionManager);
    }

    @Override // unnamed.ModifierNodeElementBase
    public void update(TextFieldModifierNode textFieldModifierNode) {
        // Sets each field on the node passed in rather than creating a new one. A field added to
        // create needs a matching setter call here, or reused nodes keep the old value.
        textFieldModifierNode.setServiceAdapter(this.serviceAdapter);
        textFieldModifierNode.setLegacyTextFieldState(this.legacyTextFieldState);
        textFieldModifierNode.setTextFieldSelectionManager(this.textFieldSelectionManager);
    }

    public String toString() {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter + ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager + ')';
    }
}
