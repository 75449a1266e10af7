/*
 * Search repository that calls SearchApi through the app's Retrofit instance and passes each
 * response body on as a SearchResponse. Requests are subscribed on the io scheduler, and results
 * are delivered on the main thread.
 */
package unnamed;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class ItemRepository2 implements SearchRepositoryContract {
    /**
     * Built once per repository from the app component, which must be ready before this class is
     * instantiated. The cast requires that provider to yield a Retrofit instance.
     */
    public final SearchApi api = ((Retrofit) AppComponent4.getInstance().getServices().getProvider().get()).create(SearchApi.class);

    @Override
    public Observable<SearchResponse> getItem(long id) {
        // The body is cast to SearchResponse. A null body ends the stream with an error, because
        // RxJava rejects null values from map.
        return api.fetchItem(id)
                .map(response -> (SearchResponse) response.body)
                .observeOn(UiSchedulers.mainThread())
                .subscribeOn(WorkSchedulers.io());
    }

    @Override
    public Observable<SearchResponse> getAllItems() {
        return api.fetchAll()
                .map(response -> (SearchResponse) response.body)
                .observeOn(UiSchedulers.mainThread())
                .subscribeOn(WorkSchedulers.io());
    }
}
