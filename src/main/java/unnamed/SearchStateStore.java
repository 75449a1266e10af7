/*
 * Contract for search state. It exposes flows of items, counts and grouped results, and offers
 * calls to fetch suggestions and load details that take a Kotlin Continuation. It also has setters
 * for history, selected index and enabled state, plus clear and retry.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public interface SearchStateStore {
    void addItem(VoiceGuid item);

    void clear();

    Object fetchSuggestions(String query, String geoBias, boolean isVoice, Continuation<? super String> continuation);

    Flow<Integer> getCountFlow();

    Flow<VoiceGuid> getItemsFlow();

    Flow<List<List<CacheItemSnapshot>>> getResultsFlow();

    boolean isEmpty();

    boolean isLoading();

    Object loadDetails(List<CacheItemSnapshot> items, Continuation<? super Unit> continuation);

    void retry();

    void selectIndex(int index);

    void setEnabled(boolean isEnabled);

    void setHistory(List<? extends List<CacheItemSnapshot>> results);
}
