/*
 * Holds the state of a photo picker and place-suggestion screen in one PhotoSearchState LiveData,
 * replaced through PhotoSearchStateBuilder copies. Photos arrive as files, as content URIs copied
 * into a storage directory, or are picked by path; the state's photo lists are edited in place and
 * then republished. Search text passes through a PublishSubject debounced by 500 ms, and each
 * settled query calls loadMediaItems. loadMediaItems sends the start and end range, the query and
 * selectedPaths to the repository, then maps the results to suggestions with a result status and a
 * loading flag. Each running job is held in its own Disposable, and cancelPendingJobs disposes all
 * of them when the model is cleared.
 */
package unnamed;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;
import android.app.Application;
import android.content.ContentResolver;
import android.location.Location;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.rallevia.core.MapPos;

import org.zenvevex.gamification.addPhoto.models.entities.error.LocationSearchNotFoundError;
import org.zenvevex.gamification.addPhoto.models.entities.request.CoordinateRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.SearchItemResponseModel;
import org.zenvevex.gamification.addPhoto.models.repository.SearchRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class MediaPickerViewModel extends AndroidViewModel {
    public final SearchRepository repository;

    public final MutableLiveData<PhotoSearchState> mutableState = new MutableLiveData<>(new PhotoSearchState());
    public final LiveData<PhotoSearchState> state = mutableState;

    /**
     * Receives every query from setSearchQuery; the debounced subscription reads the searchQuery
     * field rather than the emitted value.
     */
    public final PublishSubject<String> queryInput;
    public Disposable queryDisposable;
    public Disposable loadDisposable;
    public Disposable thumbnailDisposable;
    public Disposable saveDisposable;
    public Disposable importDisposable;

    public MapPos startRange;
    public MapPos endRange;
    public String searchQuery;
    public List<String> selectedPaths = new ArrayList<>();

    public MediaPickerViewModel(Application application, SearchRepository repository) {
        super(application);
        this.repository = repository;
        queryInput = PublishSubject.create();
        // Only the last query of a burst typed within 500 ms triggers a load. Errors are printed
        // and end the subscription.
        queryDisposable = queryInput
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    loadMediaItems();
                }, throwable -> {
                    throwable.printStackTrace();
                });

        // The initial photos get a camera item at index 0, unless one is already there, and an add
        // button at index 1.
        List<PhotoItem3> photoItems = state.getValue().getPhotos();
        if (!hasCameraItem(photoItems)) {
            photoItems.add(0, PhotoItem3.createCamera(true));
        }
        photoItems.add(1, PhotoItem3.createAddButton(true));
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue()).setPhotos(photoItems).build());
    }

    /**
     * Fixed at one item.
     */
    public int getSelectionLimit() {
        return 1;
    }

    /**
     * Returns the first item whose path equals fileName, or null; items without a path never
     * match.
     */
    public final PhotoItem3 findInList(String fileName, List<PhotoItem3> photoItems) {
        for (PhotoItem3 photoItem : photoItems) {
            if (photoItem.getPath() != null && photoItem.getPath().equals(fileName)) {
                return photoItem;
            }
        }
        return null;
    }

    /**
     * Searches only the extra items, not the base photos list.
     */
    public final PhotoItem3 findItemByUri(String uri) {
        if (state.getValue() == null) return null;
        List<PhotoItem3> photoItems = state.getValue().getExtraItems();
        for (PhotoItem3 photoItem : photoItems) {
            if (photoItem.getUri() != null && photoItem.getUri().equals(uri)) {
                return photoItem;
            }
        }
        return null;
    }

    public MapPos getStartRange() {
        return startRange;
    }

    /**
     * The new item has id -1, goes to the front of the extra items and is selected at once; a
     * missing or null file is ignored.
     */
    public void addFile(File file) {
        if (file == null || !file.exists()) return;
        List<PhotoItem3> photoItems = state.getValue().getExtraItems();
        List<PhotoItem3> selected = state.getValue().getSelectedPhotos();
        PhotoItem3 photoItem = new PhotoItem3(-1, Uri.fromFile(file).toString(), file.getPath());
        photoItems.add(0, photoItem);
        selected.add(photoItem);
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setExtraItems(photoItems)
                .setSelectedPhotos(selected)
                .build());
    }

    /**
     * Copies each content URI into storageDir and appends the results to both the extra items and
     * the selection. A null or empty list does nothing.
     */
    public void importPaths(ContentResolver contentResolver, File storageDir, List<String> paths) {
        if (paths == null || paths.isEmpty()) return;
        // Files are saved on the io scheduler and the state is updated on the main thread. A file
        // that fails to save is skipped, but an exception ends the whole batch and nothing is added.
        Callable<List<PhotoItem3>> callable = () -> {
            List<PhotoItem3> newItems = new ArrayList<>();
            for (String uriString : paths) {
                InputStream inputStream = contentResolver.openInputStream(Uri.parse(uriString));
                File file = PhotoStorage.saveStreamToFile(storageDir, inputStream);
                if (file == null || !file.exists()) continue;
                newItems.add(new PhotoItem3(-1, uriString, file.getPath()));
            }
            return newItems;
        };
        importDisposable = Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newItems -> {
                    // The state is read when the result is delivered, so changes made while the
                    // files were being saved are kept.
                    List<PhotoItem3> allPhotos = state.getValue().getExtraItems();
                    List<PhotoItem3> selected = state.getValue().getSelectedPhotos();
                    allPhotos.addAll(newItems);
                    selected.addAll(newItems);
                    mutableState.setValue(new PhotoSearchStateBuilder(state.getValue()).setExtraItems(allPhotos).setSelectedPhotos(selected).build());
                }, Throwable::printStackTrace);
    }

    public final boolean hasCameraItem(List<PhotoItem3> photoItems) {
        for (PhotoItem3 photoItem : photoItems) {
            if (photoItem.isCameraItem()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a selected place with a non-null hash id; for example, a custom item added with a
     * null id gives false.
     */
    public boolean hasSelectedPoi() {
        return state.getValue() != null &&
                state.getValue().getSelectedPoi() != null &&
                state.getValue().getSelectedPoi().getHashId() != null;
    }

    /**
     * A blank or whitespace-only query counts as no query: "  " gives false.
     */
    public final boolean hasSearchQuery() {
        return this.searchQuery != null && !this.searchQuery.trim().isEmpty();
    }

    /**
     * True only when both coordinates of startRange are strictly positive: (3, 4) gives true, and
     * (0, 5) or (3, -1) gives false.
     */
    public boolean hasPositiveRange() {
        if (startRange == null) return false;
        if (startRange.getY() <= 0) return false;
        return !(startRange.getX() <= 0);
    }

    /**
     * Runs on the calling thread. A URI whose string already matches an extra item is skipped, and
     * a URI that cannot be opened is printed and skipped. The state is republished once at the
     * end, even if nothing was added.
     */
    public void importUris(ContentResolver contentResolver, File storageDir, List<Uri> uris) {
        List<PhotoItem3> photos = state.getValue().getExtraItems();
        List<PhotoItem3> selected = state.getValue().getSelectedPhotos();
        for (Uri uri : uris) {
            try {
                PhotoItem3 existing = findItemByUri(uri.toString());
                if (existing != null) {
                    continue;
                }
                InputStream inputStream = contentResolver.openInputStream(uri);
                File file = PhotoStorage.saveStreamToFile(storageDir, inputStream);
                if (file == null) continue;
                PhotoItem3 photoItem = new PhotoItem3(-1, uri.toString(), file.getPath());
                photos.add(photoItem);
                selected.add(photoItem);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setExtraItems(photos)
                .setSelectedPhotos(selected)
                .build());
    }

    /**
     * The field is set before emitting, so the debounced load reads the latest text.
     */
    public void setSearchQuery(String query) {
        this.searchQuery = query;
        queryInput.onNext(query);
    }

    /**
     * Skipped while the state reports loading. Otherwise it clears the suggestions, sets status 0
     * and the loading flag, then sends the request.
     */
    public final void loadMediaItems() {
        if (state.getValue() != null && state.getValue().isLoading()) return;
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue()).setSuggestions(new ArrayList<>()).build());
        setStatus(0);
        setMultiSelectEvent(true);
        loadDisposable = repository
                .fetchRecommendedLocations(new LocationRecommendationRequestModel(CoordinateRequestModel.fromViewEntity(startRange), CoordinateRequestModel.fromViewEntity(endRange), searchQuery, selectedPaths))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    response.ifSuccessful(results -> {
                        List<RecommendLocationViewEntity> suggestions = new ArrayList<>();
                        // Null results leave an empty suggestion list, which can still receive the
                        // custom entry below.
                        if (results != null) for (SearchItemResponseModel result : results) {
                            // Each suggestion is built with the start range converted to a
                            // Location; a null range passes null.
                            RecommendLocationViewEntity suggestionItem = RecommendLocationViewEntity.fromSearchItem(result, toLocation(startRange));
                            suggestions.add(suggestionItem);
                        }
                        // No custom item in place mode, where the search bar is disabled.
                        if (hasSearchQuery() && !state.getValue().isSearchMode()) {
                            // The custom entry has a null id and sits at index min(size, 7): with
                            // 3 results it goes last at index 3, with 10 results at index 7.
                            suggestions.add(Math.min(suggestions.size(), 7), new RecommendLocationViewEntity(null, searchQuery, "", "", null));
                        }
                        // Success clears the loading flag and sets status 0.
                        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                                .setSuggestions(suggestions)
                                .setLoading(new SingleEvent<>(false))
                                .setResultStatus(new SingleEvent<>(0))
                                .build());
                    });
                    response.ifNotSuccessful(error -> {
                        // Failure clears the loading flag before setting the status.
                        setMultiSelectEvent(false);
                        // Not found sets status 1; any other failure sets status 3.
                        if (error instanceof LocationSearchNotFoundError) {
                            setStatus(1);
                        } else {
                            setStatus(3);
                        }
                    });
                }, throwable -> {
                    // A thrown error is treated like a non-not-found failure: status 3.
                    throwable.printStackTrace();
                    setStatus(3);
                    setMultiSelectEvent(false);
                });
    }

    /**
     * Finds the first suggestion whose hash id equals id, where null matches null, and stores it
     * as selectedPoi. No match leaves the state unchanged.
     */
    public void deselectItem(String id) {
        if (state.getValue() == null) return;
        RecommendLocationViewEntity itemToRemove = null;
        for (RecommendLocationViewEntity item : state.getValue().getSuggestions()) {
            if (java.util.Objects.equals(item.getHashId(), id)) {
                itemToRemove = item;
                break;
            }
        }
        if (itemToRemove == null) return;
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setSelectedPoi(itemToRemove)
                .build());
    }

    /**
     * Searches the extra items first, then the base photos. The match is appended with no check
     * for duplicates, and an unknown path does nothing.
     */
    public void addSelectedItem(String path) {
        if (path == null || state.getValue() == null) return;
        List<PhotoItem3> photoItems = state.getValue().getSelectedPhotos();
        PhotoItem3 selectedItem = findInList(path, state.getValue().getExtraItems());
        if (selectedItem == null) {
            selectedItem = findInList(path, state.getValue().getPhotos());
        }
        if (selectedItem == null) return;
        photoItems.add(selectedItem);
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setSelectedPhotos(photoItems)
                .build());
    }

    /**
     * The start range as a fix, x being the longitude and y the latitude; null stays null.
     */
    private static Location toLocation(MapPos point) {
        if (point == null) return null;
        Location location = new Location("");
        location.setLongitude(point.getX());
        location.setLatitude(point.getY());
        return location;
    }

    /**
     * Stores the list reference itself; it is sent with the next load request.
     */
    public void setSelectedPaths(List<String> paths) {
        this.selectedPaths = paths;
    }

    /**
     * Each call replaces the whole state, so observers are notified once per status change.
     */
    public final void setStatus(int status) {
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setResultStatus(new SingleEvent<>(status))
                .build());
    }

    /**
     * Sets the state's loading flag to enabled.
     */
    public final void setMultiSelectEvent(boolean enabled) {
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setLoading(new SingleEvent<>(enabled))
                .build());
    }

    public void setEndRange(MapPos endRange) {
        this.endRange = endRange;
    }

    public void setMultiSelect(boolean isMultiSelect) {
        if (state.getValue() == null) return;
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setMultiSelect(isMultiSelect)
                .build());
    }

    /**
     * Entering search mode also clears the suggestions; leaving it keeps them.
     */
    public void setSearchMode(boolean isSearchMode) {
        if (state.getValue() == null) return;
        if (isSearchMode) {
            mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                    .setSuggestions(new ArrayList<>())
                    .setSearchMode(true)
                    .build());
        } else {
            mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                    .setSearchMode(false)
                    .build());
        }
    }

    /**
     * Selects a new place item built from id and name, with empty strings and null for its other
     * fields.
     */
    public void addCustomItem(String id, String name) {
        if (state.getValue() == null) return;
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue())
                .setSelectedPoi(new RecommendLocationViewEntity(id, name, "", "", null))
                .build());
    }

    /**
     * postValue allows calls from a background thread, but the builder copies the current value at
     * the time of the call.
     */
    public void setSelectedItems(List<PhotoItem3> items) {
        if (items == null) return;
        mutableState.postValue(new PhotoSearchStateBuilder(state.getValue()).setSelectedPhotos(items).build());
    }

    public void setStartRange(MapPos startRange) {
        this.startRange = startRange;
    }

    /**
     * Stops the jobs before disposing the repository, so no pending callback runs against a
     * disposed repository.
     */
    @Override
    public void onCleared() {
        cancelPendingJobs();
        repository.dispose();
        super.onCleared();
    }

    public void clearSelection() {
        // Replaces the selection with a new empty list; the previous list object is left
        // untouched.
        mutableState.setValue(new PhotoSearchStateBuilder(state.getValue()).setSelectedPhotos(new ArrayList<>()).build());
    }

    /**
     * Removes every selected item with that path from the current list in place, then sets the
     * same state object again so observers are notified.
     */
    public void removeSelectedItem(String photoToRemove) {
        if (photoToRemove == null || state.getValue() == null) return;
        Iterator<PhotoItem3> iterator = state.getValue().getSelectedPhotos().iterator();
        while (iterator.hasNext()) {
            PhotoItem3 existingItem = iterator.next();
            if (existingItem.getPath() != null && existingItem.getPath().equals(photoToRemove)) {
                iterator.remove();
            }
        }
        mutableState.setValue(state.getValue());
    }

    /**
     * Each Disposable is disposed and set to null, so calling this again does nothing.
     */
    public final void cancelPendingJobs() {
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
            queryDisposable = null;
        }
        if (thumbnailDisposable != null && !thumbnailDisposable.isDisposed()) {
            thumbnailDisposable.dispose();
            thumbnailDisposable = null;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
            saveDisposable = null;
        }
        if (importDisposable != null && !importDisposable.isDisposed()) {
            importDisposable.dispose();
            importDisposable = null;
        }
    }
}
