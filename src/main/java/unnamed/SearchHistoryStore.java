package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Items and state are exposed through ValueHolder. Key arguments must not be null.
 */
public interface SearchHistoryStore {

    ValueHolder<List<SearchHistoryItem>> observeItems();

    ValueHolder<SkinInfo> observeState();

    boolean contains(@NonNull String key);

    void clear();

    boolean remove(@NonNull String key);
}
