/*
 * Toggle node holding a checked flag and the callback to run on change. A click calls the current
 * callback with the negated flag, and updateParams replaces both and passes the remaining settings
 * plus toggleAction to the base class. Q2 writes the flag, the checkbox role and a checked
 * property into the given node.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleNode extends androidx.compose.foundation.c {
    public final Function0<Unit> toggleAction;
    public boolean checked;
    public Function1<? super Boolean, Unit> onCheckedChange;

    public ToggleNode(boolean initialValue, Loader interactionSource, ValueMapper indication, boolean enabled, boolean reverseScrolling, ToggleStyle role, Function1<? super Boolean, Unit> onCheckedChange) {
        // This click lambda captures initialValue and the first callback; toggleAction takes over
        // only once updateParams passes it on.
        super(interactionSource, indication, enabled, reverseScrolling, null, role, () -> invokeCallback(onCheckedChange, initialValue), null);
        this.checked = initialValue;
        this.onCheckedChange = onCheckedChange;
        // Reads the node's fields at click time, so it uses the latest flag and callback.
        this.toggleAction = () -> onToggleClick(this);
    }

    public final void updateParams(boolean newChecked, Loader newInteractionSource, ValueMapper newIndication, boolean newEnabled, boolean newReverseScrolling, ToggleStyle newRole, Function1<? super Boolean, Unit> newOnCheckedChange) {
        // EventBus2.post runs only on a real change, such as true to false, and not when the same
        // value is passed again.
        if (this.checked != newChecked) {
            this.checked = newChecked;
            EventBus2.post(this);
        }

        this.onCheckedChange = newOnCheckedChange;
        super.y3(newInteractionSource, newIndication, newEnabled, newReverseScrolling, null, newRole, this.toggleAction);
    }

    @Override
    public void Q2(TextNode toolingState) {
        TextStyles.m0(toolingState, SemanticsBooleans.a(this.checked));
        TextStyles.N(toolingState, SemanticsRoles.CHECKBOX.c());

        SemanticsProperty property = SemanticsPropertyFactory.a(
                SemanticsProperty.CHECKED,
                this.checked
        );
        // A null property from the factory is skipped rather than set.
        if (property != null) {
            TextStyles.S(toolingState, property);
        }
        TextStyles.u(toolingState, null, (Function1<SemanticsProperty, Boolean>) given0 -> applyToggleState(toolingState, given0), 1, null);
    }

    /**
     * Returns false and changes nothing when the property holds no value; otherwise it writes that
     * value as the toggle state and returns true.
     */
    public static boolean applyToggleState(TextNode toolingState, SemanticsProperty property) {
        Boolean value = property.b();
        if (value != null) {
            TextStyles.m0(toolingState, SemanticsBooleans.a(value));
            return true;
        }
        return false;
    }

    public static Unit onToggleClick(ToggleNode node) {
        // Sends the negation of the current flag, so checked true sends false. The flag itself
        // changes only through updateParams.
        node.onCheckedChange.a(!node.checked);
        return Unit.INSTANCE;
    }

    public static Unit invokeCallback(Function1<? super Boolean, Unit> callback, boolean checked) {
        callback.a(!checked);
        return Unit.INSTANCE;
    }

    /**
     * The DefaultConstructorMarker argument is ignored. Construction is the same as the seven-argument form.
     */
    public ToggleNode(boolean initialValue, Loader interactionSource, ValueMapper indication, boolean enabled, boolean reverseScrolling, ToggleStyle role, Function1 onCheckedChange, DefaultConstructorMarker marker) {
        this(initialValue, interactionSource, indication, enabled, reverseScrolling, role, onCheckedChange);
    }
}
