/*
 * Search state store that passes data work to a VoiceService and keeps UI state in two observables
 * and one event channel. Requests given to addItem are emitted on the channel and read back
 * through getItemsFlow. The result lists and the selected index live in resultsState and
 * progressState, which are returned directly as flows. The enabled flag also serves as the loading
 * state: isLoading reads it and setLoading writes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.collections.CollectionsKt;

public final class SessionRepository implements SearchStateStore {
    public final VoiceService source;
    public final Channel2<VoiceGuid> events;
    public Observable2<List<List<CacheItemSnapshot>>> resultsState;
    public Observable2<Integer> progressState;
    public boolean enabled;

    public SessionRepository(FeatureLogger logger, VoiceService source) {
        this.source = source;
        source.setLogger(logger);
        this.resultsState = new Observable2<>(null, 1, null);
        // Progress starts at 0, results start as null until setHistory runs, and the store starts
        // in the loading state.
        this.progressState = new Observable2<>(0);
        this.events = ChannelKt.create(0, 1, null, 5, null);
        setEnabled(true);
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public Flow<VoiceGuid> getItemsFlow() {
        return FlowKt.asReadOnly(events);
    }

    @Override
    public Flow<List<List<CacheItemSnapshot>>> getResultsFlow() {
        return resultsState;
    }

    @Override
    public void addItem(VoiceGuid request) {
        events.tryEmit(request);
    }

    @Override
    public void clear() {
        source.clear();
    }

    @Override
    public void retry() {
        // Setting results back to null clears them for anyone collecting getResultsFlow.
        resultsState.setValue(null);
    }

    @Override
    public void selectIndex(int index) {
        progressState.setValue(index);
    }

    @Override
    public boolean isLoading() {
        return enabled;
    }

    @Override
    public boolean isEmpty() {
        return source.isEmpty();
    }

    @Override
    public void setHistory(List<? extends List<CacheItemSnapshot>> history) {
        resultsState.setValue(history);
    }

    @Override
    public void setLoading(boolean loading) {
        setEnabled(loading);
    }

    @Override
    public Object fetchSuggestions(String query, String timestamp, boolean isHistory, Continuation<? super String> continuation) {
        // History lookups get the longer limit, 4000 against 2500 for live queries, and the value
        // is passed to fetch unchanged.
        long timeout = isHistory ? 4000L : 2500L;
        return source.fetch(query, timestamp, timeout, continuation);
    }

    @Override
    public Object loadDetails(List<CacheItemSnapshot> items, Continuation<? super Unit> continuation) {
        VoiceService voiceService = source;
        // Sizes the list from the item count, or 10 when the size is unknown, and keeps one
        // message per item in input order.
        List<String> messages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (CacheItemSnapshot item : items) {
            messages.add(item.getMessage());
        }
        Object result = voiceService.submit(messages, continuation);
        // A suspension marker must be returned unchanged so the coroutine can resume later. Any
        // other outcome is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Flow<Integer> getCountFlow() {
        return progressState;
    }
}
