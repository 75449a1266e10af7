package unnamed;

/**
 * Checkbox-style clickable node. A click passes the negation of checked to onCheckedChange.
 */
public final class ToggleNode extends androidx.compose.foundation.c {
    public final e28<glm> toggleAction;
    public boolean checked;
    public g28<? super Boolean, glm> onCheckedChange;

    public ToggleNode(boolean initialValue, Loader interactionSource, ValueMapper indication, boolean enabled, boolean reverseScrolling, ToggleStyle role, g28<? super Boolean, glm> onCheckedChange) {
        // This lambda captures initialValue and the first callback. toggleAction reads the current
        // fields instead, and updateParams hands that to super.y3.
        super(interactionSource, indication, enabled, reverseScrolling, null, role, () -> invokeCallback(onCheckedChange, initialValue), null);
        this.checked = initialValue;
        this.onCheckedChange = onCheckedChange;
        this.toggleAction = () -> onToggleClick(this);
    }

    public final void updateParams(boolean newChecked, Loader newInteractionSource, ValueMapper newIndication, boolean newEnabled, boolean newReverseScrolling, ToggleStyle newRole, g28<? super Boolean, glm> newOnCheckedChange) {
        // EventBus2 gets this node only on a real state change. The callback and the other
        // parameters are replaced on every call.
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
        if (property != null) {
            TextStyles.S(toolingState, property);
        }
        TextStyles.u(toolingState, null, (g28<SemanticsProperty, Boolean>) given0 -> applyToggleState(toolingState, given0), 1, null);
    }

    /**
     * Returns true only when the property holds a Boolean. Null leaves toolingState untouched.
     */
    public static boolean applyToggleState(TextNode toolingState, SemanticsProperty property) {
        Boolean value = property.b();
        if (value != null) {
            TextStyles.m0(toolingState, SemanticsBooleans.a(value));
            return true;
        }
        return false;
    }

    public static glm onToggleClick(ToggleNode node) {
        node.onCheckedChange.a(!node.checked);
        return glm.a;
    }

    public static glm invokeCallback(g28<? super Boolean, glm> callback, boolean checked) {
        callback.a(!checked);
        return glm.a;
    }

    /**
     * The z65 argument is ignored. Construction is the same as the seven-argument form.
     */
    public ToggleNode(boolean initialValue, Loader interactionSource, ValueMapper indication, boolean enabled, boolean reverseScrolling, ToggleStyle role, g28 onCheckedChange, z65 marker) {
        this(initialValue, interactionSource, indication, enabled, reverseScrolling, role, onCheckedChange);
    }
}
