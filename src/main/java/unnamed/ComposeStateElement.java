/*
 * Immutable holder of seven settings. create turns them into a new ComposeStateNode, and update
 * copies them into an existing node. equals and hashCode let two elements holding the same
 * settings be recognised as equal. Adding a setting means changing the constructor, create,
 * update, equals and hashCode together, keeping the same argument order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

final class ComposeStateElement extends ModifierNodeElementBase<ComposeStateNode> {
    public final boolean checked;
    public final boolean clipToBounds;
    public final ColorsState colors;
    public final boolean enabled;
    public final Loader interactionSource;
    public final ValueMapper modifierState;
    public final Function0<Unit> onClick;

    public ComposeStateElement(boolean z, Loader loader, ValueMapper valueMapper, boolean z2, boolean z3, ColorsState colorsState, Function0<Unit> onClick) {
        this.enabled = z;
        this.interactionSource = loader;
        this.modifierState = valueMapper;
        this.clipToBounds = z2;
        this.checked = z3;
        this.colors = colorsState;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ComposeStateElement.class != obj.getClass()) {
            return false;
        }
        ComposeStateElement composeStateElement = (ComposeStateElement) obj;
        // onClick is compared by reference, so two distinct lambda instances with the same
        // behaviour make the elements unequal.
        if (this.enabled != composeStateElement.enabled || !Intrinsics.areEqual(this.interactionSource, composeStateElement.interactionSource) || !Intrinsics.areEqual(this.modifierState, composeStateElement.modifierState) || this.clipToBounds != composeStateElement.clipToBounds || this.checked != composeStateElement.checked || !Intrinsics.areEqual(this.colors, composeStateElement.colors) || this.onClick != composeStateElement.onClick) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Boolean.hashCode(this.enabled) * 31;
        Loader loader = this.interactionSource;
        int i = 0;
        int hashCode2 = (hashCode + (loader != null ? loader.hashCode() : 0)) * 31;
        ValueMapper valueMapper = this.modifierState;
        int hashCode3 = (((((hashCode2 + (valueMapper != null ? valueMapper.hashCode() : 0)) * 31) + Boolean.hashCode(this.clipToBounds)) * 31) + Boolean.hashCode(this.checked)) * 31;
        ColorsState colorsState = this.colors;
        if (colorsState != null) {
            // Only the colour's value is hashed, through ColorsState.hashValue; a null colors
            // contributes 0.
            i = ColorsState.hashValue(colorsState.getValue());
        }
        // onClick is dereferenced here without a null check, so it must be non-null.
        return (hashCode3 + i) * 31 + this.onClick.hashCode();
    }

    @Override
    public ComposeStateNode create() {
        // The trailing null fills the node constructor's last parameter.
        return new ComposeStateNode(this.enabled, this.interactionSource, this.modifierState, this.clipToBounds, this.checked, this.colors, this.onClick, null);
    }

    @Override
    public void update(ComposeStateNode node) {
        node.updateFrom(this.enabled, this.interactionSource, this.modifierState, this.clipToBounds, this.checked, this.colors, this.onClick);
    }

    /**
     * The marker argument is ignored; this overload only forwards to the main constructor.
     */
    public ComposeStateElement(boolean z, Loader loader, ValueMapper valueMapper, boolean z2, boolean z3, ColorsState colorsState, Function0 onClick, DefaultConstructorMarker marker) {
        this(z, loader, valueMapper, z2, z3, colorsState, onClick);
    }
}
