/*
 * Abstract base with empty constructors and one constant, ZERO, equal to 0.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DrawStyle {
    public static final int ZERO = 0;

    public DrawStyle() {
    }

    public DrawStyle(DefaultConstructorMarker marker) {
        this();
    }
}
