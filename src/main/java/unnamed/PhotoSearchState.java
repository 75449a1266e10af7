package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;

/**
 * What the add-photo search screen shows: the grid's photos (the camera and add cells first),
 * the photos the user added, the selection, the place suggestions and the chosen place, and the
 * one-shot loading, result-status and placeholder events. Never changed in place: each change
 * builds a new one with PhotoSearchStateBuilder.
 */
public final class PhotoSearchState {
    public final List<PhotoItem3> photos;
    public final List<PhotoItem3> extraItems;
    public final List<PhotoItem3> selectedPhotos;
    public final List<RecommendLocationViewEntity> suggestions;
    public final RecommendLocationViewEntity selectedPoi;
    public final SingleEvent<Boolean> loading;
    public final SingleEvent<Integer> resultStatus;
    public final SingleEvent<Boolean> placeholderMode;
    public final boolean multiSelect;
    public final boolean searchMode;

    public PhotoSearchState() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null,
                null, null, null, false, false);
    }

    public PhotoSearchState(List<PhotoItem3> photos, List<PhotoItem3> extraItems,
                            List<PhotoItem3> selectedPhotos, List<RecommendLocationViewEntity> suggestions,
                            RecommendLocationViewEntity selectedPoi, SingleEvent<Boolean> loading,
                            SingleEvent<Integer> resultStatus, SingleEvent<Boolean> placeholderMode,
                            boolean multiSelect, boolean searchMode) {
        this.photos = photos;
        this.extraItems = extraItems;
        this.selectedPhotos = selectedPhotos;
        this.suggestions = suggestions;
        this.selectedPoi = selectedPoi;
        this.loading = loading;
        this.resultStatus = resultStatus;
        this.placeholderMode = placeholderMode;
        this.multiSelect = multiSelect;
        this.searchMode = searchMode;
    }

    public List<PhotoItem3> getPhotos() {
        return photos;
    }

    public List<PhotoItem3> getExtraItems() {
        return extraItems;
    }

    public List<PhotoItem3> getSelectedPhotos() {
        return selectedPhotos;
    }

    public List<RecommendLocationViewEntity> getSuggestions() {
        return suggestions;
    }

    public RecommendLocationViewEntity getSelectedPoi() {
        return selectedPoi;
    }

    public SingleEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleEvent<Integer> getResultStatus() {
        return resultStatus;
    }

    public SingleEvent<Boolean> getPlaceholderMode() {
        return placeholderMode;
    }

    /**
     * True while the last loading event said a search is running, whether or not it was handled.
     */
    public boolean isLoading() {
        return loading != null && Boolean.TRUE.equals(loading.value);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isSearchMode() {
        return searchMode;
    }
}
