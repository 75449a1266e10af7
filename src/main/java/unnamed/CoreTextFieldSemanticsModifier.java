/*
 * Holds ten text-field settings and, as a urc of m94, turns them into an m94 node. create builds a
 * new node from the settings, and update passes the same ten values to an existing node's V2.
 * equals and hashCode cover every field, so two instances with equal settings count as equal and
 * can stand for one another. toString lists all ten.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CoreTextFieldSemanticsModifier extends urc<m94> {
    public final v7m transformedText;
    public final qol value;
    public final csa state;
    public final boolean readOnly;
    public final boolean enabled;
    public final boolean isPassword;
    public final b2e offsetMapping;
    public final bnl manager;
    public final bc9 imeOptions;
    public final gs7 focusRequester;

    /**
     * No argument is checked. hashCode calls hashCode on each object field, so every object
     * argument must be non-null for hashing to work.
     */
    public CoreTextFieldSemanticsModifier(v7m transformedText, qol value, csa state, boolean readOnly, boolean enabled, boolean isPassword, b2e offsetMapping, bnl manager, bc9 imeOptions, gs7 focusRequester) {
        this.transformedText = transformedText;
        this.value = value;
        this.state = state;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.isPassword = isPassword;
        this.offsetMapping = offsetMapping;
        this.manager = manager;
        this.imeOptions = imeOptions;
        this.focusRequester = focusRequester;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoreTextFieldSemanticsModifier)) {
            return false;
        }
        CoreTextFieldSemanticsModifier coreTextFieldSemanticsModifier = (CoreTextFieldSemanticsModifier) other;
        // Object fields are compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise uses equals. Booleans are compared directly. A difference in any one field
        // makes the result false.
        if (!Intrinsics.areEqual(this.transformedText, coreTextFieldSemanticsModifier.transformedText) || !Intrinsics.areEqual(this.value, coreTextFieldSemanticsModifier.value) || !Intrinsics.areEqual(this.state, coreTextFieldSemanticsModifier.state) || this.readOnly != coreTextFieldSemanticsModifier.readOnly || this.enabled != coreTextFieldSemanticsModifier.enabled || this.isPassword != coreTextFieldSemanticsModifier.isPassword || !Intrinsics.areEqual(this.offsetMapping, coreTextFieldSemanticsModifier.offsetMapping) || !Intrinsics.areEqual(this.manager, coreTextFieldSemanticsModifier.manager) || !Intrinsics.areEqual(this.imeOptions, coreTextFieldSemanticsModifier.imeOptions) || !Intrinsics.areEqual(this.focusRequester, coreTextFieldSemanticsModifier.focusRequester)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h*31 + next, with int overflow wrapping.
        // Boolean.hashCode contributes 1231 for true and 1237 for false. Because the fold follows
        // equals field for field, equal instances always hash alike.
        return (((((((((((((((((this.transformedText.hashCode() * 31) + this.value.hashCode()) * 31) + this.state.hashCode()) * 31) + Boolean.hashCode(this.readOnly)) * 31) + Boolean.hashCode(this.enabled)) * 31) + Boolean.hashCode(this.isPassword)) * 31) + this.offsetMapping.hashCode()) * 31) + this.manager.hashCode()) * 31) + this.imeOptions.hashCode()) * 31) + this.focusRequester.hashCode();
    }

    @Override
    public m94 create() {
        // Arguments are in declaration order, and update uses the same order. A change to the
        // parameter order in one place must be made in the other as well.
        return new m94(this.transformedText, this.value, this.state, this.readOnly, this.enabled, this.isPassword, this.offsetMapping, this.manager, this.imeOptions, this.focusRequester);
    }

    @Override
    public void update(m94 node) {
        // Updates the given node in place instead of replacing it, so the node keeps its identity
        // across setting changes.
        node.V2(this.transformedText, this.value, this.state, this.readOnly, this.enabled, this.isPassword, this.offsetMapping, this.manager, this.imeOptions, this.focusRequester);
    }

    public String toString() {
        v7m transformedText = this.transformedText;
        qol value = this.value;
        csa state = this.state;
        boolean readOnly = this.readOnly;
        boolean enabled = this.enabled;
        boolean isPassword = this.isPassword;
        b2e offsetMapping = this.offsetMapping;
        bnl manager = this.manager;
        bc9 imeOptions = this.imeOptions;
        gs7 focusRequester = this.focusRequester;
        return "CoreTextFieldSemanticsModifier(transformedText=" + transformedText + ", value=" + value + ", state=" + state + ", readOnly=" + readOnly + ", enabled=" + enabled + ", isPassword=" + isPassword + ", offsetMapping=" + offsetMapping + ", manager=" + manager + ", imeOptions=" + imeOptions + ", focusRequester=" + focusRequester + ")";
    }
}
