package unnamed;

import java.util.List;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;

/**
 * Copies a PhotoSearchState and changes only the values set on it.
 */
public final class PhotoSearchStateBuilder {
    public List<PhotoItem3> photos;
    public List<PhotoItem3> extraItems;
    public List<PhotoItem3> selectedPhotos;
    public List<RecommendLocationViewEntity> suggestions;
    public RecommendLocationViewEntity selectedPoi;
    public SingleEvent<Boolean> loading;
    public SingleEvent<Integer> resultStatus;
    public SingleEvent<Boolean> placeholderMode;
    public boolean multiSelect;
    public boolean searchMode;

    /**
     * A null state starts from an empty one.
     */
    public PhotoSearchStateBuilder(PhotoSearchState state) {
        if (state == null) state = new PhotoSearchState();
        photos = state.photos;
        extraItems = state.extraItems;
        selectedPhotos = state.selectedPhotos;
        suggestions = state.suggestions;
        selectedPoi = state.selectedPoi;
        loading = state.loading;
        resultStatus = state.resultStatus;
        placeholderMode = state.placeholderMode;
        multiSelect = state.multiSelect;
        searchMode = state.searchMode;
    }

    public PhotoSearchStateBuilder setPhotos(List<PhotoItem3> photos) {
        this.photos = photos;
        return this;
    }

    public PhotoSearchStateBuilder setExtraItems(List<PhotoItem3> extraItems) {
        this.extraItems = extraItems;
        return this;
    }

    public PhotoSearchStateBuilder setSelectedPhotos(List<PhotoItem3> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        return this;
    }

    public PhotoSearchStateBuilder setSuggestions(List<RecommendLocationViewEntity> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    public PhotoSearchStateBuilder setSelectedPoi(RecommendLocationViewEntity selectedPoi) {
        this.selectedPoi = selectedPoi;
        return this;
    }

    public PhotoSearchStateBuilder setLoading(SingleEvent<Boolean> loading) {
        this.loading = loading;
        return this;
    }

    public PhotoSearchStateBuilder setResultStatus(SingleEvent<Integer> resultStatus) {
        this.resultStatus = resultStatus;
        return this;
    }

    public PhotoSearchStateBuilder setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public PhotoSearchStateBuilder setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        return this;
    }

    public PhotoSearchState build() {
        return new PhotoSearchState(photos, extraItems, selectedPhotos, suggestions, selectedPoi,
                loading, resultStatus, placeholderMode, multiSelect, searchMode);
    }
}
