/*
 * Immutable UI state for a takeover shown as a message, banner or confirm dialog.
 * isTakeoverVisible and isTakeoverDisplayed derive visibility from the view mode, the matching
 * payload and two flags. Changes go through withValues or copy$default, which return a new
 * instance. DEFAULT, reached through the companion, starts with showing allowed but no mode.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TakeoverUiState {
    public static final Companion Companion = new Companion(null);
    /**
     * With ViewMode.None and no payloads, the default state is neither visible nor displayed,
     * although showingAllowed is true.
     */
    public static final TakeoverUiState DEFAULT = new TakeoverUiState(true, false, false, null, null, null, ViewMode.None, false);
    public final boolean showingAllowed;
    public final boolean isDarkTheme;
    public final boolean isBatterySaverEnabled;
    public final TakeoverItem takeoverBannerStateData;
    public final TakeoverContent takeoverConfirmStateData;
    public final TakeoverBanner takeoverMessageStateData;
    public final ViewMode viewMode;
    public final boolean isBannerShowing;

    public TakeoverUiState(boolean showingAllowed, boolean isDarkTheme, boolean isBatterySaverEnabled, TakeoverItem takeoverBannerStateData, TakeoverContent takeoverConfirmStateData, TakeoverBanner takeoverMessageStateData, ViewMode viewMode, boolean isBannerShowing) {
        this.showingAllowed = showingAllowed;
        this.isDarkTheme = isDarkTheme;
        this.isBatterySaverEnabled = isBatterySaverEnabled;
        this.takeoverBannerStateData = takeoverBannerStateData;
        this.takeoverConfirmStateData = takeoverConfirmStateData;
        this.takeoverMessageStateData = takeoverMessageStateData;
        this.viewMode = viewMode;
        this.isBannerShowing = isBannerShowing;
    }

    public static final TakeoverUiState getDefaultState() {
        return DEFAULT;
    }

    public boolean isTakeoverVisible() {
        // Message mode needs takeoverMessageStateData, and banner mode needs
        // takeoverBannerStateData. ConfirmDialog and None modes are never visible here, and
        // takeoverConfirmStateData is not consulted. Example: showingAllowed true, Banner mode and
        // a non-null banner item gives true.
        return showingAllowed && ((takeoverMessageStateData != null && isMessage()) || (takeoverBannerStateData != null && isBanner()));
    }

    public boolean isTakeoverDisplayed() {
        // A banner also needs isBannerShowing. Any other visible mode counts as displayed as soon
        // as it is visible.
        return isTakeoverVisible() && (isBannerShowing || !isBanner());
    }

    public final boolean getShowingAllowed() {
        return this.showingAllowed;
    }

    public final TakeoverItem getTakeoverBannerStateData() {
        return this.takeoverBannerStateData;
    }

    public final TakeoverContent getTakeoverConfirmStateData() {
        return this.takeoverConfirmStateData;
    }

    public final TakeoverBanner getTakeoverMessageStateData() {
        return this.takeoverMessageStateData;
    }

    public final ViewMode getViewMode() {
        return this.viewMode;
    }

    public final boolean isDarkThemeOn() {
        return this.isDarkTheme;
    }

    public final boolean isBatterySaverEnabled() {
        return this.isBatterySaverEnabled;
    }

    public final boolean isMessage() {
        return this.viewMode == ViewMode.Message;
    }

    public final boolean isBanner() {
        return this.viewMode == ViewMode.Banner;
    }

    public final boolean isConfirmDialog() {
        return this.viewMode == ViewMode.ConfirmDialog;
    }

    public final TakeoverUiState withValues(boolean showingAllowed, boolean isDarkTheme, boolean isBatterySaverEnabled, TakeoverItem takeoverItem, TakeoverContent takeoverContent, TakeoverBanner takeoverBanner, ViewMode viewMode, boolean isBannerShowing) {
        return new TakeoverUiState(showingAllowed, isDarkTheme, isBatterySaverEnabled, takeoverItem, takeoverContent, takeoverBanner, viewMode, isBannerShowing);
    }

    /**
     * Bit i of the mask keeps the current value of the i-th field instead of the argument. For
     * example, mask 254 (every bit except 1) keeps everything except showingAllowed, which is
     * taken from z.
     */
    public static /* synthetic */ TakeoverUiState copy$default(TakeoverUiState takeoverUiState, boolean z, boolean z2, boolean z3, TakeoverItem takeoverItem, TakeoverContent takeoverContent, TakeoverBanner takeoverBanner, ViewMode viewMode, boolean z4, int i, Object obj) {
        return takeoverUiState.withValues((i & 1) != 0 ? takeoverUiState.showingAllowed : z, (i & 2) != 0 ? takeoverUiState.isDarkTheme : z2, (i & 4) != 0 ? takeoverUiState.isBatterySaverEnabled : z3, (i & 8) != 0 ? takeoverUiState.takeoverBannerStateData : takeoverItem, (i & 16) != 0 ? takeoverUiState.takeoverConfirmStateData : takeoverContent, (i & 32) != 0 ? takeoverUiState.takeoverMessageStateData : takeoverBanner, (i & 64) != 0 ? takeoverUiState.viewMode : viewMode, (i & 128) != 0 ? takeoverUiState.isBannerShowing : z4);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TakeoverUiState)) {
            return false;
        }
        TakeoverUiState takeoverUiState = (TakeoverUiState) obj;
        // Compares all eight fields: booleans and the enum by value, and the three payloads with
        // null-aware equals.
        if (this.showingAllowed != takeoverUiState.showingAllowed || this.isDarkTheme != takeoverUiState.isDarkTheme || this.isBatterySaverEnabled != takeoverUiState.isBatterySaverEnabled || !Intrinsics.areEqual(this.takeoverBannerStateData, takeoverUiState.takeoverBannerStateData) || !Intrinsics.areEqual(this.takeoverConfirmStateData, takeoverUiState.takeoverConfirmStateData) || !Intrinsics.areEqual(this.takeoverMessageStateData, takeoverUiState.takeoverMessageStateData) || this.viewMode != takeoverUiState.viewMode || this.isBannerShowing != takeoverUiState.isBannerShowing) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same 31-multiplier scheme as equals covers, with a null payload contributing 0; viewMode
        // is hashed directly, so it must not be null.
        int hashCode = ((((Boolean.hashCode(this.showingAllowed) * 31) + Boolean.hashCode(this.isDarkTheme)) * 31) + Boolean.hashCode(this.isBatterySaverEnabled)) * 31;
        TakeoverItem takeoverItem = this.takeoverBannerStateData;
        int i = 0;
        int hashCode2;
        if (takeoverItem == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = takeoverItem.hashCode();
        }
        int i2 = (hashCode + hashCode2) * 31;
        TakeoverContent takeoverContent = this.takeoverConfirmStateData;
        int hashCode3;
        if (takeoverContent == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = takeoverContent.hashCode();
        }
        int i3 = (i2 + hashCode3) * 31;
        TakeoverBanner takeoverBanner = this.takeoverMessageStateData;
        if (takeoverBanner != null) {
            i = takeoverBanner.hashCode();
        }
        return ((((i3 + i) * 31) + this.viewMode.hashCode()) * 31) + Boolean.hashCode(this.isBannerShowing);
    }

    public String toString() {
        return "TakeoverUiState(showingAllowed=" + this.showingAllowed + ", isDarkTheme=" + this.isDarkTheme + ", isBatterySaverEnabled=" + this.isBatterySaverEnabled + ", takeoverBannerStateData=" + this.takeoverBannerStateData + ", takeoverConfirmStateData=" + this.takeoverConfirmStateData + ", takeoverMessageStateData=" + this.takeoverMessageStateData + ", viewMode=" + this.viewMode + ", isBannerShowing=" + this.isBannerShowing + ')';
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; it only selects this overload.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TakeoverUiState getDefault() {
            return TakeoverUiState.getDefaultState();
        }

        public Companion() {
        }
    }
}
