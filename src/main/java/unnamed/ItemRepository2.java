package unnamed;

public class ItemRepository2 implements SearchRepositoryContract {
    /**
     * The API is looked up once, when the repository is constructed.
     */
    public final SearchApi api = ((ServiceLocator3) AppComponent4.getInstance().getServices().getProvider().get()).getService(SearchApi.class);

    @Override
    public Observable3<SearchResponse> getItem(long id) {
        // The request runs on the IO scheduler and its result arrives on the main thread, with the
        // body cast to SearchResponse.
        return api.fetchItem(id)
                .map(response -> (SearchResponse) response.body)
                .observeOn(UiSchedulers.mainThread())
                .subscribeOn(WorkSchedulers.io());
    }

    @Override
    public Observable3<SearchResponse> getAllItems() {
        return api.fetchAll()
                .map(response -> (SearchResponse) response.body)
                .observeOn(UiSchedulers.mainThread())
                .subscribeOn(WorkSchedulers.io());
    }
}
