/*
 * Bundles two Observables: one emitting outcomes of an entity list paired with a string, or a
 * Throwable, and one emitting the loading flag.
 */
package unnamed;

import java.util.List;
import io.reactivex.Observable;

public class PagedResult {
    public Observable<Outcome<Pair4<List<Entity>, String>, Throwable>> resultFlow;
    public Observable<Boolean> loadingFlow;

    public PagedResult(Observable<Outcome<Pair4<List<Entity>, String>, Throwable>> results, Observable<Boolean> loading) {
        this.resultFlow = results;
        this.loadingFlow = loading;
    }

    public Observable<Boolean> getLoading() {
        return loadingFlow;
    }

    public Observable<Outcome<Pair4<List<Entity>, String>, Throwable>> getResults() {
        return resultFlow;
    }
}
