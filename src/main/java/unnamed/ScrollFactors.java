/*
 * Stateless singleton that returns the scaled horizontal and vertical scroll factors from a given
 * ViewConfiguration.
 */
package unnamed;

import android.view.ViewConfiguration;

/**
 * Reads the scaled scroll factors of a ViewConfiguration.
 */
public final class ScrollFactors {
    /**
     * Created in the static initializer; the class holds no state, so all callers can share this
     * one instance.
     */
    public static final ScrollFactors INSTANCE;

    public final float horizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public final float verticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    static {
        ScrollFactors instance = new ScrollFactors();
        INSTANCE = instance;
    }
}
