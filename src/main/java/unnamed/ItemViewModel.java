package unnamed;

import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

public class ItemViewModel extends ViewModel {
    public final DisposableBag disposables = new DisposableBag();
    public final LiveValue<ArrayList<ItemEntry>> itemsLiveData = new LiveValue<>();
    public final LiveValue<LoadState> stateLiveData = new LiveValue<>(new LoadState(2));
    public final ItemRepository repository = new ItemRepository();
    public Long itemId;

    private void handleError(Throwable error) {
        stateLiveData.o(new LoadState(-1));
    }

    @Override
    public void onCleared() {
        repository.clear();
        disposables.clear();
        super.onCleared();
    }

    public void resetState() {
        LiveValue<LoadState> lifecycleOwnerLiveData = this.stateLiveData;
        LoadState currentState = (LoadState)lifecycleOwnerLiveData.getValue();
        // Writes 2 only when a state exists and differs from 2, so an unset value stays unset and
        // no duplicate is written.
        if (currentState != null && currentState.getState() != 2) {
            lifecycleOwnerLiveData.o(new LoadState(2));
        }
    }

    public void loadItem() {
        // Without an id nothing loads and the state is left unchanged.
        if (itemId == null) {
            return;
        }

        stateLiveData.o(new LoadState(1));

        ItemViewModel itemViewModel = this;
        // The subscription is kept in disposables, which onCleared clears along with the
        // repository.
        disposables.add(repository.load(itemId).c0(SchedulerPool.io()).Y(result -> itemViewModel.handleResult(result), error -> itemViewModel.handleError(error)));
    }

    public LiveData<LoadState> getState() {
        return stateLiveData;
    }

    public LiveData<ArrayList<ItemEntry>> getItems() {
        return itemsLiveData;
    }

    public final void handleResult(Outcome<ResponseBody, Throwable> result) {
        if (result.isSuccessful()) {
            // State 0 is written before the items. A failed result leaves the items untouched.
            stateLiveData.o(new LoadState(0));
            itemsLiveData.o(RouteMapper.mapGroups((RouteGroup) ((Success) result).getValue()));
        } else {
            handleError((Throwable) ((Failure) result).getValue());
        }
    }

    public void setItemId(Long id) {
        // Null only clears the id. Any non-null id reloads, even an unchanged one.
        itemId = id;
        if (id != null) loadItem();
    }
}
