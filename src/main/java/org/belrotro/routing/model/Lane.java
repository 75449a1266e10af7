package org.belrotro.routing.model;

/**
 * One lane of a step's lane guidance, as parsed by Instruction from the "ln" array.
 */
public class Lane {

    /**
     * True when the route may use this lane ("v").
     */
    private final boolean valid;

    /**
     * Drawable of the lane's arrow, taken from the lane icons array by the direction code ("d").
     */
    private final int iconResId;

    public Lane(boolean valid, int iconResId) {
        this.valid = valid;
        this.iconResId = iconResId;
    }

    public boolean isValid() {
        return valid;
    }

    public int getIconResId() {
        return iconResId;
    }
}
