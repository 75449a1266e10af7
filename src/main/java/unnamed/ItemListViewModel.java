/*
 * Loads pages of PhotoItem2 for a keyword and region from a repository and publishes them as
 * ItemListState through LiveData. refresh starts a load for the current page. subscribeToResult
 * appends the page and advances page, and onLoadError posts an error state. The loading and
 * endReached flags make refresh a no-op while a load is marked in progress or after a null page.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;

public class ItemListViewModel extends ViewModel {
    public String keyword;
    public String regionId;
    public String query;
    public MutableLiveData<ItemListState> state = new MutableLiveData<>(new ItemListState());
    public final RouteRepository repository;
    public int page = 0;
    public boolean loading = false;
    public boolean endReached = false;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ItemListViewModel() {
        repository = new VenueRepository();
    }

    public LiveData<ItemListState> getState() {
        return state;
    }

    public String getQuery() {
        return query;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Ignored unless both keyword and regionId are set. Passing true restarts at page 0 and clears
     * both gates, so it proceeds even while an earlier load is still marked in progress.
     */
    public void refresh(boolean showLoading) {
        if (keyword != null && regionId != null) {
            if (showLoading) {
                page = 0;
                loading = false;
                endReached = false;
            }
            if (loading || endReached) return;
            loading = true;
            // The second flag is set only for page 0 and the third only for later pages, so a
            // first load and a further-page load post different states.
            state.postValue(new SearchFilterBuilder(state.getValue())
                    .setSecondPredicate(new SingleEvent2<>(page == 0))
                    .setFirstPredicate(new SingleEvent2<>(false))
                    .setFourthPredicate(new SingleEvent2<>(false))
                    .setThirdPredicate(new SingleEvent2<>(page > 0))
                    .copyDelegate());

            // The handle from this chain is kept in disposables alongside earlier ones.
            disposables.add(repository.fetchPage(keyword, regionId, page)
                    .K(AndroidSchedulers.mainThread())
                    .Y(this::subscribeToResult, this::onLoadError));
        }
    }

    public final void subscribeToResult(Outcome<List<PhotoItem2>, Throwable> categories) {
        categories.onSuccess(appsCategoryRes -> {
            // A null page marks the end of the list, while its items are still treated as none.
            if (appsCategoryRes == null) {
                endReached = true;
            }
            List<PhotoItem2> list;
            // Page 0 starts a fresh list. Later pages add to the list returned by getCategories.
            if (page == 0 || state.getValue() == null || state.getValue().getCategories() == null) list = new ArrayList<>();
            else list = state.getValue().getCategories();

            if (appsCategoryRes != null) {
                list.addAll(appsCategoryRes);
            }
            state.postValue(new SearchFilterBuilder(state.getValue())
                    .setSecondPredicate(new SingleEvent2<>(false))
                    .setFirstPredicate(new SingleEvent2<>(false))
                    .setFourthPredicate(new SingleEvent2<>(false))
                    .setThirdPredicate(new SingleEvent2<>(false))
                    .setCategories(list)
                    .copyDelegate());
            // page advances even after a null page, but endReached then blocks refresh until
            // refresh(true) clears it.
            page++;
            loading = false;
        });
        categories.onFailure(this::onLoadError);
    }

    /**
     * page is not advanced, so the next refresh retries the same page.
     */
    public final void onLoadError(Throwable throwable) {
        state.postValue(new SearchFilterBuilder(state.getValue())
                .setSecondPredicate(new SingleEvent2<>(false))
                .setFirstPredicate(new SingleEvent2<>(true))
                .setFourthPredicate(new SingleEvent2<>(true))
                .setThirdPredicate(new SingleEvent2<>(false))
                .copyDelegate());
        loading = false;
    }
}
