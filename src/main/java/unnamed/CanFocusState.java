/*
 * A singleton component style whose colors, padding and transforms come from
 * ComponentStyleDefaults, each called with this instance. Focusability instead comes from a static
 * flag that must be written before getCanFocus is read. isCanFocusSet lets callers check the flag
 * first, and resetCanFocus returns it to the unset state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CanFocusState implements ComponentStyle {
    /**
     * Null means not yet written; being static, the flag is shared by every instance, not only
     * INSTANCE, and outlives any one use of it.
     */
    public static Boolean canFocus;
    public static final CanFocusState INSTANCE = new CanFocusState();

    @Override
    public ColorValue getContainerColor() {
        return ComponentStyleDefaults.containerColor(this);
    }

    @Override
    public ColorValue getDisabledContainerColor() {
        return ComponentStyleDefaults.disabledContainerColor(this);
    }

    @Override
    public ColorValue getPressedContainerColor() {
        return ComponentStyleDefaults.pressedContainerColor(this);
    }

    @Override
    public ColorValue getFocusedContainerColor() {
        return ComponentStyleDefaults.focusedContainerColor(this);
    }

    @Override
    public ColorValue getHoveredContainerColor() {
        return ComponentStyleDefaults.hoveredContainerColor(this);
    }

    @Override
    public ColorValue getDisabledIconColor() {
        return ComponentStyleDefaults.disabledIconColor(this);
    }

    @Override
    public boolean getCanFocus() {
        // Read once into a local so the null check and the returned value see the same flag even
        // if another caller resets it in between.
        Boolean canFocus = CanFocusState.canFocus;
        if (canFocus != null) {
            return canFocus;
        }
        // An unset flag is reported as an illegal state rather than quietly defaulting; the return
        // below is reached only if this call returns.
        ThrowHelpersKt.failIllegalState("canFocus is read before it is written");
        Diagnostics.unreachable();
        return false;
    }

    @Override
    public ColorValue getTextColor() {
        return ComponentStyleDefaults.textColor(this);
    }

    @Override
    public BoundsRect getPadding() {
        return ComponentStyleDefaults.padding(this);
    }

    @Override
    public Function1 getTransform() {
        return ComponentStyleDefaults.transform(this);
    }

    @Override
    public ColorValue getIconColor() {
        return ComponentStyleDefaults.iconColor(this);
    }

    @Override
    public Function1 getBorderTransform() {
        return ComponentStyleDefaults.borderTransform(this);
    }

    /**
     * Lets a caller test the flag without going through the illegal-state report in getCanFocus.
     */
    public final boolean isCanFocusSet() {
        return canFocus != null;
    }

    public final void resetCanFocus() {
        canFocus = null;
    }
}
