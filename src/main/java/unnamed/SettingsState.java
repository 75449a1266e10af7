/*
 * Wraps an ObservingNode store and reports itself enabled when the store's state is active.
 * RESET_ACTION is exposed statically and through the Companion. It refreshes the store only while
 * enabled and does nothing otherwise.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SettingsState implements EnabledScope {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public static final Function1<SettingsState, Unit> RESET_ACTION = SettingsState::resetIfNeeded;
    public final ObservingNode store;

    public SettingsState(ObservingNode settingsPreferences) {
        this.store = settingsPreferences;
    }

    /**
     * Returning Unit.INSTANCE lets this method fit the Kotlin Function1 type through the method
     * reference above.
     */
    public static Unit resetIfNeeded(SettingsState settings) {
        if (settings.isEnabled()) {
            settings.store.refresh();
        }
        return Unit.INSTANCE;
    }

    public static final Function1 getResetAction() {
        return RESET_ACTION;
    }

    @Override
    public boolean isEnabled() {
        return store.getState().isActive();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Function1<SettingsState, Unit> getResetAction() {
            return SettingsState.getResetAction();
        }

        public Companion() {
        }
    }
}
