/*
 * Pushes a given pointer icon to the icon host when asked to update, doing nothing while no host
 * is available, and reports the Compose pointer hover icon class name as its inspector name.
 */
package unnamed;

/**
 * Modifier node that applies a hover pointer icon.
 */
public final class PointerHoverIconModifier extends PointerInputModifierNodeBase {
    public final String inspectorName;

    public PointerHoverIconModifier(csf icon, boolean overrideDescendants) {
        super(icon, overrideDescendants, null, 4, null);
        inspectorName = "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    @Override
    public void updateIcon(csf pointerIcon) {
        IconHost iconHost = getIconHost();
        if (iconHost != null) {
            iconHost.setIcon(pointerIcon);
        }
    }

    @Override
    public boolean shouldUseHoverIcon(int pointerType) {
        xsf.a types = xsf.b;
        // Returns true unless pointerType matches either of the two values that c() and a() return
        // on xsf.b.
        return !xsf.i(pointerType, types.c()) && !xsf.i(pointerType, types.a());
    }

    @Override
    public String getInspectorName() {
        return inspectorName;
    }
}
