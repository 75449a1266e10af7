package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.zenvevex.belrotro.offline.model.DownloadUpdate;
import org.zenvevex.belrotro.offline.model.MapItem;
import org.zenvevex.belrotro.offline.repository.DownloadRepository;

/**
 * The offline maps screen's state, shared by its two lists: the server's map list (the first map
 * is Iran, whose provinces make the Iran list; the others make the normal list) with the state of
 * each download, and the actions on a map. While alive it reads the downloads' progress every
 * second.
 */
public class DownloadViewModel extends ViewModel {

    /** Actions posted by the lists, each run off the main thread. */
    public static class Events<T> {
        public final Consumer<T> handler;

        public Events(Consumer<T> handler) {
            this.handler = handler;
        }

        public void post(T value) {
            handler.accept(value);
        }
    }

    public final DownloadSource source;
    public final DownloadRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Written from the io threads, so serialized. */
    public final Subject<DownloadListState> state = BehaviorSubject.<DownloadListState>create().toSerialized();
    public final Subject<List<DownloadUpdate>> updates = BehaviorSubject.<List<DownloadUpdate>>createDefault(Collections.emptyList()).toSerialized();
    public volatile List<MapItem> maps;
    public volatile boolean loaded;
    public boolean hasContent;

    public final Events<ItemAction> removeEvents = new Events<>(action -> run(() -> DownloadViewModel.this.source.remove(action.getId())));
    public final Events<ItemAction> pauseEvents = new Events<>(action -> run(() -> DownloadViewModel.this.source.pause(action.getId())));
    public final Events<StatusInfo> deleteEvents = new Events<>(info -> run(() -> {
        try {
            info.getPayload().releaseMap(info.getCount());
        } catch (IOException e) {
            e.printStackTrace();
        }
        DownloadViewModel.this.source.remove(info.getCount());
    }));

    public DownloadViewModel(DownloadSource source, DownloadRepository repository) {
        this.source = source;
        this.repository = repository;
        disposables.add(Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .flatMapMaybe(tick -> source.updates().toMaybe()
                        .doOnError(Throwable::printStackTrace)
                        .onErrorComplete())
                .subscribe(list -> {
                    updates.onNext(list);
                    if (maps != null) publish(DownloadListState.Mode.IDLE_MODE, null);
                }, Throwable::printStackTrace));
    }

    public Observable<DownloadListState> getStateFlow() {
        return state;
    }

    public Observable<List<DownloadUpdate>> getItemsLiveData() {
        return updates;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    /** Loads the map list from the server; a failure keeps the list already shown, if any. */
    public void loadMapDatabases() {
        state.onNext(new DownloadListState(null, null, DownloadListState.Mode.LOADING_MODE, null));
        disposables.add(source.loadMaps()
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    maps = list;
                    loaded = true;
                    publish(DownloadListState.Mode.IDLE_MODE, null);
                }, error -> {
                    DownloadListState.Message message = new DownloadListState.Message(String.valueOf(error.getMessage()));
                    if (maps != null) publish(DownloadListState.Mode.IDLE_MODE, message);
                    else state.onNext(new DownloadListState(null, null, null, message));
                }));
    }

    /** Without network: the list loaded before, if any, else the empty-cache state. */
    public void showPermissionRequired() {
        if (maps != null) {
            run(() -> publish(DownloadListState.Mode.IDLE_MODE, null));
        } else {
            state.onNext(new DownloadListState(null, null, DownloadListState.Mode.CACHE_LIST_EMPTY, null));
        }
    }

    /** Starts, or starts again, the download of the map. */
    public void resumeItem(boolean isIranMap, int id) {
        MapItem map = findMap(id);
        if (map != null) run(() -> source.download(map));
    }

    public void cancelItem(boolean isIranMap, int id) {
        run(() -> source.cancel(id));
    }

    public final MapItem findMap(long id) {
        if (maps == null) return null;
        for (MapItem map : maps) {
            if (map.getId() == id) return map;
            if (map.getComponents() == null) continue;
            for (MapItem component : map.getComponents()) {
                if (component.getId() == id) return component;
            }
        }
        return null;
    }

    /** Builds both lists from the maps and the downloads' states; call off the main thread. */
    public final void publish(DownloadListState.Mode mode, DownloadListState.Message message) {
        List<MapItem> all = maps;
        if (all == null) return;
        List<MapItem> iran = all.isEmpty() || all.get(0).getComponents() == null ? new ArrayList<>() : all.get(0).getComponents();
        List<MapItem> others = all.isEmpty() ? new ArrayList<>() : all.subList(1, all.size());
        state.onNext(new DownloadListState(source.toItems(others, false), source.toItems(iran, true), mode, message));
    }

    /** Runs the action on the io thread, then shows the lists again. */
    public final void run(Action action) {
        disposables.add(Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> publish(DownloadListState.Mode.IDLE_MODE, null), Throwable::printStackTrace));
    }

    @Override
    public void onCleared() {
        disposables.clear();
    }

    public static class Factory implements ViewModelProvider.Factory {
        public final DownloadSource source;
        public final DownloadRepository repository;

        public Factory(DownloadSource source, DownloadRepository repository) {
            this.source = source;
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return modelClass.cast(new DownloadViewModel(source, repository));
        }
    }
}
