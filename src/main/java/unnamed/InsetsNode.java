/*
 * Holds a mutable Insets value in an observable state holder and exposes its four edges through
 * the ContentColorLocal getters. Every read goes through getInsets, so each getter and toString
 * reflects the latest setInsets value.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsNode implements ContentColorLocal {
    public final String name;
    public final ValueState insetsState;

    public InsetsNode(Insets initialInsets, String name2) {
        this.name = name2;
        this.insetsState = FlowBuilders.stateFlowOf(initialInsets, null, 2, null);
    }

    public final Insets getInsets() {
        return (Insets) this.insetsState.getValue();
    }

    public final void setInsets(Insets value) {
        this.insetsState.setValue(value);
    }

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        return getInsets().getLeft();
    }

    @Override
    public int getTop(Density density) {
        return getInsets().getTop();
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return getInsets().getRight();
    }

    @Override
    public int getBottom(Density density) {
        return getInsets().getBottom();
    }

    @Override
    public String toString() {
        return this.name + "(left=" + getInsets().getLeft() + ", top=" + getInsets().getTop() + ", right=" + getInsets().getRight() + ", bottom=" + getInsets().getBottom() + ')';
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use only the current insets, not the name. Two nodes with equal insets
        // are therefore equal, and both results change after setInsets.
        if (other == this) {
            return true;
        }
        if (other instanceof InsetsNode) {
            return Intrinsics.areEqual(getInsets(), ((InsetsNode) other).getInsets());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getInsets());
    }
}
