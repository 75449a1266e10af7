package unnamed;

/**
 * Resolves the resources used for a button based on its state.
 */
public final class ButtonStyleResolver {
    public final boolean isPressed;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final boolean isFocused;

    public ButtonStyleResolver(boolean isPressed, boolean isEnabled, boolean isChecked, boolean isFocused) {
        this.isPressed = isPressed;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.isFocused = isFocused;
    }

    /**
     * Null when unchecked. Checked states reuse the surface resources for the check mark.
     */
    public final Integer getCheckMarkRes() {
        return this.isChecked ? (Integer) (this.isPressed ? ButtonRes.surfaceCheckedPressed : ButtonRes.surfaceChecked) : null;
    }

    /**
     * Focused plus checked wins over pressed. When unchecked, enabled beats pressed, so the
     * pressed icon appears only for disabled buttons. Focus has no effect unless checked.
     */
    public final int getIconColorRes() {
        // If we are focused and checked
        if (this.isFocused && this.isChecked) return ButtonRes.iconFocusedChecked;
        // Otherwise, analyze the state
        return this.isChecked ?
                (this.isPressed ? ButtonRes.iconCheckedPressed : ButtonRes.iconChecked) :
                (this.isEnabled ? ButtonRes.iconEnabled : (this.isPressed ? ButtonRes.iconPressed : ButtonRes.iconDefault));
    }

    /**
     * Same precedence as the icon color: focused plus checked first, then checked, then enabled
     * before pressed.
     */
    public final int getSurfaceColorRes() {
        // If we are focused and checked
        if (this.isFocused && this.isChecked) return ButtonRes.surfaceFocusedChecked;
        // Otherwise, analyze the state
        return this.isChecked ?
                (this.isPressed ? ButtonRes.surfaceCheckedPressed : ButtonRes.surfaceChecked) :
                (this.isEnabled ? ButtonRes.surfaceEnabled : (this.isPressed ? ButtonRes.surfacePressed : ButtonRes.surfaceDefault));
    }
}
