/*
 * Modifier helpers. One returns its receiver untouched, ignoring density, IME options and
 * interaction source. One delegates to SimpleModifiers.apply with layout and editor state. One
 * passes the same values plus a cursor brush and an enabled flag to ckl.c.
 */
package unnamed;

public final class ModifierKt {

    public static final erc passthroughModifier(erc $this$passthroughModifier, csa density, bc9 imeOptions, lu9 interactionSource) {
        return $this$passthroughModifier;
    }

    public static final erc applySimpleModifiers(erc $this$applySimpleModifiers, csa density, LayoutResult textLayoutState, b2e editorState) {
        return SimpleModifiers.apply(
            $this$applySimpleModifiers, density, textLayoutState, editorState);
    }

    public static final erc applyDrawModifiers(erc $this$applyDrawModifiers, csa density, LayoutResult textLayoutState, b2e editorState, oy1 cursorBrush, boolean enabled) {
        return ckl.c(
            $this$applyDrawModifiers, density, textLayoutState, editorState, cursorBrush, enabled);
    }
}
