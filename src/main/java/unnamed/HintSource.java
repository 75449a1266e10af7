package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Gives access to an AppTheme and lets callers replace it.
 */
public interface HintSource {
    StateFlow<AppTheme> getStateHolder();

    LiveData<AppTheme> getStateData();

    void setState(AppTheme configState);
}
