package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Items and state are exposed as StateFlows. Key arguments must not be null.
 */
public interface SearchHistoryStore {

    StateFlow<List<SkinItem>> observeItems();

    StateFlow<SkinInfo> observeState();

    boolean contains(@NonNull String key);

    void clear();

    boolean remove(@NonNull String key);
}
