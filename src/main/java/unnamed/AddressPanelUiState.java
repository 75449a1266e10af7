/*
 * Immutable snapshot of the address panel's display inputs, plus derived rules that turn them into
 * decisions. getSheetMode maps panelSize and lane availability to a PanelState. isLocationLost
 * combines locationStatus with route matching. isPanelCollapsible and canShowAddressPanel gate the
 * panel on bottom clearance, the step list, rerouting and whether an address is present. Every
 * field is final, so a change means building a new instance through copy or copy$default. equals
 * and hashCode cover all ten fields, so two states holding the same values compare equal. DEFAULT
 * is the starting state, reached statically or through Companion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddressPanelUiState {
    public final AddressPanelStateData addressPanelStateData;
    public final boolean hasLanes;
    public final boolean isLandscape;
    public final boolean isLocationMatchToRoute;
    public final boolean isPanelBottomClear;
    public final boolean isPedestrian;
    public final boolean isRerouting;
    public final boolean isStepListExpanded;
    public final PanelSize panelSize;
    public final UpdateChannel locationStatus;

    /**
     * Parameter order differs from the field declaration order and is shared with copy and
     * copy$default, so positional calls must follow it: the second argument is isStepListExpanded
     * and the fourth is hasLanes.
     */
    public AddressPanelUiState(
            AddressPanelStateData addressPanelStateData,
            boolean isStepListExpanded,
            boolean isLandscape,
            boolean hasLanes,
            PanelSize panelSize,
            boolean isPanelBottomClear,
            UpdateChannel locationStatus,
            boolean isRerouting,
            boolean isPedestrian,
            boolean isLocationMatchToRoute
    ) {
        this.addressPanelStateData = addressPanelStateData;
        this.isStepListExpanded = isStepListExpanded;
        this.isLandscape = isLandscape;
        this.hasLanes = hasLanes;
        this.panelSize = panelSize;
        this.isPanelBottomClear = isPanelBottomClear;
        this.locationStatus = locationStatus;
        this.isRerouting = isRerouting;
        this.isPedestrian = isPedestrian;
        this.isLocationMatchToRoute = isLocationMatchToRoute;
    }

    /**
     * Returns the same shared DEFAULT instance on every call.
     */
    public static final AddressPanelUiState getDefault() {
        return DEFAULT;
    }

    public final AddressPanelUiState copy(
            AddressPanelStateData addressPanelStateData,
            boolean isStepListExpanded,
            boolean isLandscape,
            boolean hasLanes,
            PanelSize panelSize,
            boolean isPanelBottomClear,
            UpdateChannel locationStatus,
            boolean isRerouting,
            boolean isPedestrian,
            boolean isLocationMatchToRoute
    ) {
        return new AddressPanelUiState(addressPanelStateData, isStepListExpanded, isLandscape, hasLanes, panelSize, isPanelBottomClear, locationStatus, isRerouting, isPedestrian, isLocationMatchToRoute);
    }

    public final AddressPanelStateData getAddressPanelStateData() {
        return this.addressPanelStateData;
    }

    public final boolean getHasLanes() {
        return this.hasLanes;
    }

    /**
     * Lane info pushes the sheet one step smaller. LARGE gives NORMAL without lanes and
     * SEMI_COMPACT with them; MEDIUM gives SEMI_COMPACT or COMPACT; SMALL is COMPACT either way. A
     * null panelSize makes the switch throw NullPointerException.
     */
    public final PanelState getSheetMode() {
        switch (panelSize) {
            case LARGE:
                return isLaneInfoAvailable() ? PanelState.SEMI_COMPACT : PanelState.NORMAL;
            case MEDIUM:
                return isLaneInfoAvailable() ? PanelState.COMPACT : PanelState.SEMI_COMPACT;
            case SMALL:
                return PanelState.COMPACT;
            default:
                WhenBranches.noMatch();
                return null;
        }
    }

    public final boolean isPanelBottomClear() {
        return this.isPanelBottomClear;
    }

    public final boolean isStepListExpanded() {
        return this.isStepListExpanded;
    }

    /**
     * Only UNSTABLE depends on route matching. With UNSTABLE and isLocationMatchToRoute true the
     * location counts as kept, and with it false as lost. STABLE is never lost and UNAVAILABLE
     * always is.
     */
    public final boolean isLocationLost() {
        switch (this.locationStatus) {
            case STABLE:
                return false;
            case UNSTABLE:
                return !this.isLocationMatchToRoute;
            case UNAVAILABLE:
                return true;
            default:
                WhenBranches.noMatch();
                return false;
        }
    }

    public final boolean isRerouting() {
        return this.isRerouting;
    }

    public final UpdateChannel getLocationStatus() {
        return this.locationStatus;
    }

    public final PanelSize getPanelSize() {
        return this.panelSize;
    }

    public final boolean isLocationMatchToRoute() {
        return this.isLocationMatchToRoute;
    }

    public final boolean isPedestrian() {
        return this.isPedestrian;
    }

    public final boolean isLandscape() {
        return this.isLandscape;
    }

    /**
     * True only when the bottom is clear, the step list is collapsed and no reroute is running.
     * For DEFAULT (bottom clear, not expanded, not rerouting) it is true; setting isRerouting
     * alone makes it false.
     */
    public final boolean isPanelCollapsible() {
        return (!this.isPanelBottomClear || this.isStepListExpanded || this.isRerouting) ? false : true;
    }

    /**
     * hasLanes is the single source for both lane queries; hasNoLanes is just its negation.
     */
    public final boolean isLaneInfoAvailable() {
        return this.hasLanes;
    }

    public final boolean hasNoLanes() {
        return !isLaneInfoAvailable();
    }

    public final boolean canShowAddressPanel() {
        // A null address hides the panel whatever the other flags say; with an address present,
        // the result equals isPanelCollapsible.
        return (this.addressPanelStateData.getAddress() == null || !isPanelCollapsible()) ? false : true;
    }

    /**
     * Each set bit in the mask keeps the current field instead of the argument: bit 1 is
     * addressPanelStateData, bit 2 is isStepListExpanded, and so on up to bit 512 for
     * isLocationMatchToRoute. For example, mask 1021 (all ten bits except 2) copies everything and
     * replaces only isStepListExpanded.
     */
    public static /* synthetic */ AddressPanelUiState copy$default(AddressPanelUiState addressPanelUiState, AddressPanelStateData addressPanelStateData, boolean z, boolean z2, boolean z3, PanelSize panelSize, boolean z4, UpdateChannel updateChannel, boolean z5, boolean z6, boolean z7, int i, Object obj) {
        return addressPanelUiState.copy((i & 1) != 0 ? addressPanelUiState.addressPanelStateData : addressPanelStateData, (i & 2) != 0 ? addressPanelUiState.isStepListExpanded : z, (i & 4) != 0 ? addressPanelUiState.isLandscape : z2, (i & 8) != 0 ? addressPanelUiState.hasLanes : z3, (i & 16) != 0 ? addressPanelUiState.panelSize : panelSize, (i & 32) != 0 ? addressPanelUiState.isPanelBottomClear : z4, (i & 64) != 0 ? addressPanelUiState.locationStatus : updateChannel, (i & 128) != 0 ? addressPanelUiState.isRerouting : z5, (i & 256) != 0 ? addressPanelUiState.isPedestrian : z6, (i & 512) != 0 ? addressPanelUiState.isLocationMatchToRoute : z7);
    }

    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + next, starting from
        // addressPanelStateData. A null addressPanelStateData, panelSize or locationStatus throws
        // NullPointerException here.
        return Boolean.hashCode(this.isLocationMatchToRoute) + ((Boolean.hashCode(this.isPedestrian) + ((Boolean.hashCode(this.isRerouting) + ((this.locationStatus.hashCode() + ((Boolean.hashCode(this.isPanelBottomClear) + ((this.panelSize.hashCode() + ((Boolean.hashCode(this.hasLanes) + ((Boolean.hashCode(this.isLandscape) + ((Boolean.hashCode(this.isStepListExpanded) + (this.addressPanelStateData.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressPanelUiState)) {
            return false;
        }
        AddressPanelUiState addressPanelUiState = (AddressPanelUiState) obj;
        // Enum fields are compared by identity. Only addressPanelStateData goes through Intrinsics.areEqual.
        return Intrinsics.areEqual((Object) this.addressPanelStateData, (Object) addressPanelUiState.addressPanelStateData) && this.isStepListExpanded == addressPanelUiState.isStepListExpanded && this.isLandscape == addressPanelUiState.isLandscape && this.hasLanes == addressPanelUiState.hasLanes && this.panelSize == addressPanelUiState.panelSize && this.isPanelBottomClear == addressPanelUiState.isPanelBottomClear && this.locationStatus == addressPanelUiState.locationStatus && this.isRerouting == addressPanelUiState.isRerouting && this.isPedestrian == addressPanelUiState.isPedestrian && this.isLocationMatchToRoute == addressPanelUiState.isLocationMatchToRoute;
    }

    public String toString() {
        // Fields appear in constructor order, not in declaration order.
        return "AddressPanelUiState(addressPanelStateData=" + this.addressPanelStateData + ", isStepListExpanded=" + this.isStepListExpanded + ", isLandscape=" + this.isLandscape + ", hasLanes=" + this.hasLanes + ", panelSize=" + this.panelSize + ", isPanelBottomClear=" + this.isPanelBottomClear + ", locationStatus=" + this.locationStatus + ", isRerouting=" + this.isRerouting + ", isPedestrian=" + this.isPedestrian + ", isLocationMatchToRoute=" + this.isLocationMatchToRoute + ')';
    }

    public static final AddressPanelUiStateCompanion Companion = new AddressPanelUiStateCompanion(null);

    /**
     * Starts as a large panel with clear bottom, stable location and a route match, with every
     * other flag false. That gives sheet mode NORMAL, isLocationLost false and isPanelCollapsible
     * true; whether it can show depends on the default data's address.
     */
    public static final AddressPanelUiState DEFAULT = new AddressPanelUiState(AddressPanelStateData.Companion.getDefault(), false, false, false, PanelSize.LARGE, true, UpdateChannel.STABLE, false, false, true);

    /**
     * Static access path mirroring getDefault. The marker-taking constructor only delegates to the
     * no-arg one and is what the Companion field initializer calls with null.
     */
    public static final class AddressPanelUiStateCompanion {
        public AddressPanelUiStateCompanion() {}
        public /* synthetic */ AddressPanelUiStateCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AddressPanelUiState getDefault() {
            return AddressPanelUiState.getDefault();
        }
    }
}
