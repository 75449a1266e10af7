package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.o;
import kotlin.LazyKt;

public final class ThemeStore implements HintSource {

    /**
     * Starts as LIGHT. setHint writes here, and themeLiveData mirrors it.
     */
    public final lzc<ConfigState> mutableTheme = eok.a(ConfigState.LIGHT);
    // LiveData view of the theme flow, created on first use
    public final ReadableState themeLiveData = LazyKt.lazy(() -> FlowBridge.toLiveData(hintFlow(), null, 0L, 3, null));

    @Override
    public void setHint(ConfigState state) {
        hintFlow().setValue(state);
    }

    @Override
    public o<ConfigState> hintLiveData() {
        return getThemeLiveData();
    }

    @Override
    public lzc<ConfigState> hintFlow() {
        return mutableTheme;

    }

    @NonNull
    public final o<ConfigState> getThemeLiveData() {
        // An unchecked cast of the lazily built LiveData.
        return (o) themeLiveData.getValue();
    }
}
