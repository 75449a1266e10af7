package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import androidx.annotation.NonNull;
import androidx.lifecycle.o;
import kotlin.LazyKt;

public final class ThemeStore implements HintSource {

    /**
     * Starts as LIGHT. setHint writes here, and themeLiveData mirrors it.
     */
    public final lzc<AppTheme> mutableTheme = eok.a(AppTheme.LIGHT);
    // LiveData view of the theme flow, created on first use
    public final ReadableState themeLiveData = LazyKt.lazy(() -> FlowBridge.toLiveData(hintFlow(), null, 0L, 3, null));

    @Override
    public void setHint(AppTheme state) {
        hintFlow().setValue(state);
    }

    @Override
    public o<AppTheme> hintLiveData() {
        return getThemeLiveData();
    }

    @Override
    public lzc<AppTheme> hintFlow() {
        return mutableTheme;

    }

    @NonNull
    public final o<AppTheme> getThemeLiveData() {
        // An unchecked cast of the lazily built LiveData.
        return (o) themeLiveData.getValue();
    }
}
