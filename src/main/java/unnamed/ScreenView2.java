/*
 * Screen view contract: show events, read or apply state, toggle loading and enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ScreenView2 {
    void showState(UiEvent state);

    @NonNull
    ScreenState getState();

    void setLoading(boolean loading);
    void setEnabled(boolean enabled);

    void applyState(@NonNull ScreenState state);
}
