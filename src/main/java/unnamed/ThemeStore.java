/*
 * Holds the current app theme in one MutableStateFlow and exposes it through both the HintSource
 * and ThemeRepository interfaces. Every setter writes that flow, and every getter returns either
 * the flow or a LiveData built from it. The LiveData is created from the flow on first request and
 * then reused, so all LiveData observers share one instance.
 */
package unnamed;

import org.zenvevex.core.domain.repository.ThemeRepository;
import org.zenvevex.core.domain.repository.entity.AppTheme;

import androidx.annotation.NonNull;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ThemeStore implements HintSource, ThemeRepository {

    /**
     * Starts as LIGHT. setState writes here, and themeLiveData mirrors it.
     */
    public final MutableStateFlow<AppTheme> mutableTheme = StateFlowKt.MutableStateFlow(AppTheme.LIGHT);
    // LiveData view of the theme flow, created on first use
    public final Lazy<LiveData<AppTheme>> themeLiveData = LazyKt.lazy(() -> FlowLiveDataConversions.asLiveData(getStateHolder()));

    @Override
    public void setState(AppTheme state) {
        mutableTheme.setValue(state);
    }

    @Override
    public LiveData<AppTheme> getStateData() {
        return getThemeLiveData();
    }

    @Override
    public StateFlow<AppTheme> getStateHolder() {
        return mutableTheme;

    }

    @NonNull
    public final LiveData<AppTheme> getThemeLiveData() {
        return themeLiveData.getValue();
    }

    @Override
    public void updateAppTheme(@NonNull AppTheme appTheme) {
        setState(appTheme);
    }

    @NonNull
    @Override
    public LiveData<AppTheme> getAppThemeLiveData() {
        return getStateData();
    }

    @NonNull
    @Override
    public StateFlow<AppTheme> getAppThemeFlow() {
        return mutableTheme;
    }
}
