/*
 * View model that loads a one-time list of search-history places for a picker, drops those that
 * are already bookmarked, and exposes the result as a StateFlow of PinPickerState. The constructor
 * starts load at once. load reads history on the io scheduler, converts and filters it, replaces
 * any error with an empty list, and writes the final list to the state on the main thread.
 * onCleared disposes the pending subscription, so no update arrives after the view model is
 * cleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.zenvevex.belrotro.bookmark.data.repositories.BookmarkRepository;
import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasource;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.core.domain.repository.ThemeRepository;
import org.zenvevex.core.domain.repository.entity.AppTheme;

/**
 * The add-bookmark picker: lists the search history's places that are not bookmarked yet, for the
 * bookmark type the picker was opened with.
 */
public final class PinPickerViewModel extends ViewModel {
    public final BookmarkRepository bookmarkRepository;
    /**
     * Starts as PIN1. Callers change it with setCurrentPin.
     */
    public BookmarkType currentPin;
    public final ThemeRepository themeRepository;
    public final MutableStateFlow<PinPickerState> mutableState;
    public final HistoryDatasource repository;
    /**
     * Read-only view of mutableState. Both fields refer to the same flow object.
     */
    public final StateFlow<PinPickerState> state;
    public Disposable subscription;

    public PinPickerViewModel(HistoryDatasource repository, BookmarkRepository bookmarkRepository, ThemeRepository themeRepository) {
        this.repository = repository;
        this.bookmarkRepository = bookmarkRepository;
        this.themeRepository = themeRepository;
        this.currentPin = BookmarkType.PIN1;
        // Seeding with an empty Loaded list means collectors see an empty picker, not a missing
        // state, until the first load finishes.
        MutableStateFlow<PinPickerState> mutableStateFlow = StateFlowKt.MutableStateFlow(new PinPickerState.Loaded(CollectionsKt.emptyList()));
        this.mutableState = mutableStateFlow;
        this.state = mutableStateFlow;
        load();
    }

    public static final List load$lambda$1(Function1 tmp0, Object p0) {
        return (List) tmp0.invoke(p0);
    }

    // Keeps only places whose hash id is not bookmarked yet.
    public static final List load$lambda$2(PinPickerViewModel pinPickerViewModel, List list) {
        // Order is kept, and entries with a null id are dropped as well. Example: A (id 1,
        // bookmarked), B (no id) and C (id 3, not bookmarked) give [C].
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            String key = ((LocationHistoryModel) obj).getPoiId();
            if (key != null && !pinPickerViewModel.bookmarkRepository.isBookmark(key)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static final List load$lambda$3(Function1 tmp0, Object p0) {
        return (List) tmp0.invoke(p0);
    }

    /**
     * Any error, whether from the history source or from the bookmark check, ends in an empty
     * list. A failure therefore looks the same as having nothing to add.
     */
    public static final List load$lambda$4(Throwable it) {
        return new ArrayList();
    }

    public static final Unit load$lambda$5(PinPickerViewModel pinPickerViewModel, List list) {
        pinPickerViewModel.mutableState.setValue(new PinPickerState.Loaded(list));
        return Unit.INSTANCE;
    }

    public static final void load$lambda$6(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Converts the entities one by one, in order. An empty history gives an empty list.
     */
    private static List<LocationHistoryModel> toLocations(List<SearchHistoryEntity> entities) {
        List<LocationHistoryModel> locations = new ArrayList<>();
        for (SearchHistoryEntity entity : entities) {
            locations.add(LocationHistoryModel.Companion.fromSearchHistoryEntity(entity));
        }
        return locations;
    }

    public final BookmarkType getCurrentPin() {
        return this.currentPin;
    }

    public final void setCurrentPin(BookmarkType bookmarkType) {
        this.currentPin = bookmarkType;
    }

    public final StateFlow<PinPickerState> getState() {
        return this.state;
    }

    public final LiveData<AppTheme> getLifecycleData() {
        return this.themeRepository.getAppThemeLiveData();
    }

    public final void load() {
        // Disposing the previous subscription first means only the newest load can write the
        // state.
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        // One snapshot of the stored places, so a later history change does not reload the list.
        Single<List<LocationHistoryModel>> single = this.repository.getAllLocation().firstOrError()
                .map(PinPickerViewModel::toLocations).subscribeOn(Schedulers.io());
        Function1 filter = (Function1<List, List>) list -> load$lambda$2(this, list);
        Single<List> filtered = single.map(value -> load$lambda$1(filter, value));
        Function1 fallback = (Function1<Throwable, List>) PinPickerViewModel::load$lambda$4;
        // observeOn comes after onErrorReturn, so both the normal result and the fallback reach
        // the main thread before the state is set.
        Single<List> observed = filtered.onErrorReturn(value -> load$lambda$3(fallback, value)).observeOn(AndroidSchedulers.mainThread());
        Function1 update = (Function1<List, Unit>) list -> load$lambda$5(this, list);
        this.subscription = observed.subscribe(value -> load$lambda$6(update, value));
    }
}
