package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import androidx.lifecycle.LiveData;

/**
 * Gives access to an AppTheme and lets callers replace it.
 */
public interface HintSource {
    ValueHolder<AppTheme> getStateHolder();

    LiveData<AppTheme> getStateData();

    void setState(AppTheme configState);
}
