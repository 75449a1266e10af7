package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.gamification.addComment.models.entities.request.CoordinateRequestModel;
import org.zenvevex.gamification.addComment.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentSearchItemResponseModel;
import org.zenvevex.gamification.addComment.models.repository.SearchRepository;

/**
 * Place search of the add-comment flow: searches the places around the reader's location for a
 * term and keeps the place chosen from the results or from the place picker.
 */
public final class AddCommentSearchViewModel extends ViewModel {
    public final SearchRepository repository;
    public final MutableLiveData<SearchUiState> uiState = new MutableLiveData<>(new SearchUiState(null, null, null, null));
    public LngLat location;
    /** Hash id of the row last tapped, or of the place the flow started with. */
    public String hashId;
    public List<String> layers;
    public Disposable searchDisposable;

    public AddCommentSearchViewModel(SearchRepository repository) {
        this.repository = repository;
    }

    public boolean hasLocation() {
        return location != null;
    }

    public LngLat getLocation() {
        return location;
    }

    public void setLocation(LngLat location) {
        this.location = location;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setAddress(String hashId) {
        this.hashId = hashId;
    }

    public void setLayers(List<String> layers) {
        this.layers = layers;
    }

    /**
     * Searches for term (blank lists the places around). A newer search cancels the one still
     * running. No results for a blank term shows the suggestions, for a term the empty message.
     */
    public void search(String term) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        SearchUiState current = uiState.getValue();
        uiState.setValue(new SearchUiState(current.results, new SingleEvent<>(true), null, current.place));
        CoordinateRequestModel userLocation = location != null ? new CoordinateRequestModel(location.getLongitude(), location.getLatitude()) : null;
        searchDisposable = repository.fetchRecommendLocations(new LocationRecommendationRequestModel(userLocation, term, layers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    response.ifSuccessful(items -> publishResults(term, items));
                    response.ifNotSuccessful(error -> publishResults(term, null));
                }, error -> publishResults(term, null));
    }

    public void publishResults(String term, List<CommentSearchItemResponseModel> items) {
        List<AddCommentSearchItem> results = new ArrayList<>();
        if (items != null) {
            for (CommentSearchItemResponseModel item : items) {
                results.add(toMarker(item));
            }
        }
        int emptyState = !results.isEmpty() ? 0 : (term == null || term.trim().isEmpty() ? 1 : 3);
        SearchUiState current = uiState.getValue();
        uiState.setValue(new SearchUiState(results, new SingleEvent<>(false), new SingleEvent<>(emptyState), current.place));
    }

    /** Same fields as AddCommentSearchItem.fromLocation: hash id, name, address, icon, distance in metres. */
    public AddCommentSearchItem toMarker(CommentSearchItemResponseModel item) {
        Integer distance = null;
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)
                && item.getLatitude() != null && item.getLongitude() != null) {
            distance = (int) new Coordinate4326(location.getLatitude(), location.getLongitude())
                    .equirectangularDistance(new Coordinate4326(item.getLatitude(), item.getLongitude()));
        }
        return new AddCommentSearchItem(item.getHashId(), item.getTitle(), item.getSubtitle(), item.getIconUrl(), distance, item.isReviewable());
    }

    /** Selecting takes the tapped row (by hash id) as the place; deselecting clears the place. */
    public void setPlaceSelected(boolean selected) {
        SearchUiState current = uiState.getValue();
        SelectedPoi place = null;
        if (selected && hashId != null && current.results != null) {
            for (AddCommentSearchItem marker : current.results) {
                if (hashId.equals(marker.getAddress())) {
                    place = new SelectedPoi(null, hashId, marker.getLabel());
                    break;
                }
            }
            if (place == null && current.place != null && hashId.equals(current.place.getHashId())) {
                place = current.place;
            }
        }
        uiState.setValue(new SearchUiState(current.results, null, null, place));
    }

    /** A place picked or added outside the search. */
    public void setPlace(String hashId, String name) {
        this.hashId = hashId;
        SearchUiState current = uiState.getValue();
        uiState.setValue(new SearchUiState(current.results, null, null, new SelectedPoi(null, hashId, name)));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    /** Builds AddCommentSearchViewModel with the comment place search repository. */
    public static final class Factory implements ViewModelProvider.Factory {
        public final SearchRepository repository;

        public Factory(SearchRepository repository) {
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(AddCommentSearchViewModel.class)) {
                return (T) new AddCommentSearchViewModel(repository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
