/*
 * Immutable set of twelve long fields with value equality: equals, hashCode and toString each
 * visit the fields in the same declaration order through z13 helpers. Instances are built by
 * passing all twelve values to the constructor, and the overload taking a DefaultConstructorMarker
 * forwards to it unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchColors
{
    public final long background;
    public final long onSurface;
    public final long onSurfaceSecondary;
    public final long onSurfaceMuted;
    public final long outline;
    public final long divider;
    public final long selectedContainer;
    public final long onSelectedContainer;
    public final long primary;
    public final long onPrimary;
    public final long danger;
    public final long actionBarSurface;

    public final long getActionBarSurface() {
        return actionBarSurface;
    }

    public final long getBackground() {
        return background;
    }

    public final long getDanger() {
        return danger;
    }

    public final long getDivider() {
        return divider;
    }

    public final long getOnPrimary() {
        return onPrimary;
    }

    public final long getOnSelectedContainer() {
        return onSelectedContainer;
    }

    public final long getOnSurface() {
        return onSurface;
    }

    public final long getOnSurfaceMuted() {
        return onSurfaceMuted;
    }

    public final long getOnSurfaceSecondary() {
        return onSurfaceSecondary;
    }

    public final long getOutline() {
        return outline;
    }

    public final long getPrimary() {
        return primary;
    }

    public final long getSelectedContainer() {
        return selectedContainer;
    }

    /**
     * Every argument is a long, so a swapped pair still compiles; callers must keep this order
     * from background through actionBarSurface.
     */
    public SearchColors(long background, long onSurface, long onSurfaceSecondary, long onSurfaceMuted, long outline, long divider, long selectedContainer, long onSelectedContainer, long primary, long onPrimary, long danger, long actionBarSurface) {
        super();
        this.background = background;
        this.onSurface = onSurface;
        this.onSurfaceSecondary = onSurfaceSecondary;
        this.onSurfaceMuted = onSurfaceMuted;
        this.outline = outline;
        this.divider = divider;
        this.selectedContainer = selectedContainer;
        this.onSelectedContainer = onSelectedContainer;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.danger = danger;
        this.actionBarSurface = actionBarSurface;
    }

    /**
     * marker is never read; the twelve values pass straight to the main constructor.
     */
    public SearchColors(long background, long onSurface, long onSurfaceSecondary, long onSurfaceMuted, long outline, long divider, long selectedContainer, long onSelectedContainer, long primary, long onPrimary, long danger, long actionBarSurface, DefaultConstructorMarker marker) {
        this(background, onSurface, onSurfaceSecondary, onSurfaceMuted, outline, divider, selectedContainer, onSelectedContainer, primary, onPrimary, danger, actionBarSurface);
    }

    /**
     * Identity returns true at once; otherwise each field pair goes through z13.m in declaration
     * order and the first false result ends the check.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof SearchColors)) {
            return false;
        }

        if (!z13.m(this.background, ((SearchColors) object).background)) {
            return false;
        }

        if (!z13.m(this.onSurface, ((SearchColors) object).onSurface)) {
            return false;
        }

        if (!z13.m(this.onSurfaceSecondary, ((SearchColors) object).onSurfaceSecondary)) {
            return false;
        }

        if (!z13.m(this.onSurfaceMuted, ((SearchColors) object).onSurfaceMuted)) {
            return false;
        }

        if (!z13.m(this.outline, ((SearchColors) object).outline)) {
            return false;
        }

        if (!z13.m(this.divider, ((SearchColors) object).divider)) {
            return false;
        }

        if (!z13.m(this.selectedContainer, ((SearchColors) object).selectedContainer)) {
            return false;
        }

        if (!z13.m(this.onSelectedContainer, ((SearchColors) object).onSelectedContainer)) {
            return false;
        }

        if (!z13.m(this.primary, ((SearchColors) object).primary)) {
            return false;
        }

        if (!z13.m(this.onPrimary, ((SearchColors) object).onPrimary)) {
            return false;
        }

        if (!z13.m(this.danger, ((SearchColors) object).danger)) {
            return false;
        }

        if (!z13.m(this.actionBarSurface, ((SearchColors) object).actionBarSurface)) {
            return false;
        }
        // Reached only when all twelve comparisons passed.
        return true;
    }

    @Override
    public int hashCode() {
        // Combines z13.s of each field as h = h * 31 + next, starting from background; if z13.s
        // gave 1, 2 and 3 for the first three fields, the partial hash would be (1 * 31 + 2) * 31
        // + 3 = 1026. Overflow wraps in int arithmetic.
        int hash = ((((((((((z13.s(this.background) * 0x1F + z13.s(this.onSurface)) * 0x1F + z13.s(this.onSurfaceSecondary)) * 0x1F + z13.s(this.onSurfaceMuted)) * 0x1F + z13.s(this.outline)) * 0x1F + z13.s(this.divider)) * 0x1F + z13.s(this.selectedContainer)) * 0x1F + z13.s(this.onSelectedContainer)) * 0x1F + z13.s(this.primary)) * 0x1F + z13.s(this.onPrimary)) * 0x1F + z13.s(this.danger)) * 0x1F + z13.s(this.actionBarSurface);
        return hash;
    }

    @Override
    public String toString() {
        // Each value is rendered through z13.t rather than as a raw long, in the same field order.
        return "SearchColors(background=" + z13.t(this.background) + ", onSurface=" + z13.t(this.onSurface) + ", onSurfaceSecondary=" + z13.t(this.onSurfaceSecondary) + ", onSurfaceMuted=" + z13.t(this.onSurfaceMuted) + ", outline=" + z13.t(this.outline) + ", divider=" + z13.t(this.divider) + ", selectedContainer=" + z13.t(this.selectedContainer) + ", onSelectedContainer=" + z13.t(this.onSelectedContainer) + ", primary=" + z13.t(this.primary) + ", onPrimary=" + z13.t(this.onPrimary) + ", danger=" + z13.t(this.danger) + ", actionBarSurface=" + z13.t(this.actionBarSurface) + ")";
    }
}
