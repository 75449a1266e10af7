/*
 * Immutable menu screen state that holds option items, a login header, night and developer-tool
 * flags, and optional update info, with value equality over all five fields. The mask-taking
 * methods use one bit per parameter in declaration order: bit 1 options, 2 header, 4 isNight, 8
 * devToolsActive and 16 appUpdate. In the default-filling constructor a set bit picks the default
 * value. In copyDefault a set bit keeps the existing field, so changing one field means clearing
 * only its bit.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuUiState {
    public final List<MenuOptionsItem> options;
    public final LoginState header;
    public final boolean isNight;
    public final boolean devToolsActive;
    public final AppUpdateInfo appUpdate;

    public MenuUiState() {
        // 31 sets all five bits, giving an empty list, LoginState.Default, false, false and null.
        this(null, null, false, false, null, 31, null);
    }

    public MenuUiState(List<MenuOptionsItem> options, LoginState loginState, boolean isNight, boolean devToolsActive, AppUpdateInfo appUpdate) {
        this.options = options;
        this.header = loginState;
        this.isNight = isNight;
        this.devToolsActive = devToolsActive;
        this.appUpdate = appUpdate;
    }

    public MenuUiState(List options, LoginState loginState, boolean isNight, boolean devToolsActive, AppUpdateInfo appUpdate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Lists.empty() : options, (mask & 2) != 0 ? LoginState.Default.INSTANCE : loginState, (mask & 4) != 0 ? false : isNight, (mask & 8) != 0 ? false : devToolsActive, (mask & 16) != 0 ? null : appUpdate);
    }

    /**
     * Example: mask 30 (every bit except 1) with a new list returns a state where only options
     * differ from menuUiState; the trailing Object is never read.
     */
    public static MenuUiState copyDefault(MenuUiState menuUiState, List<MenuOptionsItem> options, LoginState loginState, boolean isNight, boolean devToolsActive, AppUpdateInfo appUpdate, int mask, Object unused) {
        return menuUiState.copy((mask & 1) != 0 ? menuUiState.options : options, (mask & 2) != 0 ? menuUiState.header : loginState, (mask & 4) != 0 ? menuUiState.isNight : isNight, (mask & 8) != 0 ? menuUiState.devToolsActive : devToolsActive, (mask & 16) != 0 ? menuUiState.appUpdate : appUpdate);
    }

    /**
     * Builds a new instance from exactly the given values; no field is taken from this.
     */
    public final MenuUiState copy(List<MenuOptionsItem> options, LoginState loginState, boolean isNight, boolean devToolsActive, AppUpdateInfo appUpdate) {
        MenuUiState state = new MenuUiState(options, loginState, isNight, devToolsActive, appUpdate);
        return state;
    }

    public final AppUpdateInfo getAppUpdate() {
        return this.appUpdate;
    }

    public final boolean isDevToolsActive() {
        return this.devToolsActive;
    }

    public final LoginState getHeader() {
        return this.header;
    }

    public final List<MenuOptionsItem> getOptions() {
        return this.options;
    }

    public final boolean isNight() {
        return this.isNight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuUiState)) {
            return false;
        }
        MenuUiState state = (MenuUiState)other;
        // Intrinsics.areEqual compares null-safely through equals, so lists holding equal items in
        // the same order match.
        if (!Intrinsics.areEqual(this.options, state.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, state.header)) {
            return false;
        }
        if (this.isNight != state.isNight) {
            return false;
        }
        if (this.devToolsActive != state.devToolsActive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appUpdate, state.appUpdate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 mix; options and header are dereferenced directly, so both
        // must be non-null here, while a null appUpdate contributes 0.
        int result = this.options.hashCode();
        result = (result * 31 + this.header.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.isNight)) * 31;
        result = (result + Boolean.hashCode(this.devToolsActive)) * 31;
        AppUpdateInfo appUpdate = this.appUpdate;
        return result + (appUpdate == null ? 0 : appUpdate.hashCode());
    }

    @Override
    public String toString() {
        List options = this.options;
        LoginState header = this.header;
        boolean isNight = this.isNight;
        boolean devToolsActive = this.devToolsActive;
        AppUpdateInfo appUpdate = this.appUpdate;
        String text = "MenuUiState(options=" + options + ", header=" + header + ", isNight=" + isNight + ", devToolsActive=" + devToolsActive + ", appUpdate=" + appUpdate + ")";
        return text;
    }
}
