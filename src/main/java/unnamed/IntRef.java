/*
 * A mutable int holder with a getter, a setter and a debug string showing the value and the
 * hexadecimal hash code.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.CharsKt;

public final class IntRef {
    public int element;

    public IntRef() {
        this(0, 1, null);
    }

    /**
     * This is a default-argument constructor. If bit 0 of mask is set, element is ignored and 0 is
     * used, so the no-argument constructor's mask of 1 gives element 0.
     */
    public IntRef(int element, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : element);
    }

    public IntRef(int n) {
        this.element = n;
    }

    public final int getElement() {
        return this.element;
    }

    public final void setElement(int n) {
        this.element = n;
    }

    @Override
    public String toString() {
        return "IntRef(element = " + this.element + ")@" + Integer.toString(hashCode(), CharsKt.checkRadix(16));
    }
}
