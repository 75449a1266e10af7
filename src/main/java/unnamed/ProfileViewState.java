package unnamed;

import androidx.core.util.Consumer;

import org.zenvevex.profile.api.model.response.ProfileModel;

/**
 * What the profile header shows: whether a load is running, and the loaded profile or the load
 * error, each handed out once so that a re-observed state doesn't bind or report twice.
 */
public class ProfileViewState {
    private final boolean enabled;
    private final Once<ProfileModel> primaryFlow;
    private final Once<ApiError> secondaryFlow;

    public ProfileViewState(boolean enabled, ProfileModel profile, ApiError error) {
        this.enabled = enabled;
        this.primaryFlow = profile == null ? null : new Once<>(profile);
        this.secondaryFlow = error == null ? null : new Once<>(error);
    }

    /**
     * True while the profile is being loaded.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public Once<ProfileModel> getPrimaryFlow() {
        return primaryFlow;
    }

    public Once<ApiError> getSecondaryFlow() {
        return secondaryFlow;
    }

    /**
     * A value that is given to the first handler only.
     */
    public static class Once<T> {
        private final T value;
        private boolean handled;

        public Once(T value) {
            this.value = value;
        }

        public void handle(Consumer<T> handler) {
            if (!handled) {
                handled = true;
                handler.accept(value);
            }
        }
    }
}
