package unnamed;

import java.util.List;

/**
 * Pairs a stream of entity lists plus a String, or an error, with a loading stream. Both fields
 * are public and can be replaced.
 */
public class PagedResult {
    public Observable3<ResultOrError<Pair4<List<Entity>, String>, Throwable>> resultFlow;
    public Observable3<Boolean> loadingFlow;

    public PagedResult(Observable3<ResultOrError<Pair4<List<Entity>, String>, Throwable>> results, Observable3<Boolean> loading) {
        this.resultFlow = results;
        this.loadingFlow = loading;
    }

    public Observable3<Boolean> getLoading() {
        return loadingFlow;
    }

    public Observable3<ResultOrError<Pair4<List<Entity>, String>, Throwable>> getResults() {
        return resultFlow;
    }
}
