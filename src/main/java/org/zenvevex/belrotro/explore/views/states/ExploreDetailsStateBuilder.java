/*
 * Builds a new ExploreDetailsState by copying a given state and changing selected fields through
 * chained setters. Each setter writes into one internal copy and returns the builder. Unlike the
 * content builder, it needs an existing state because it has no null fallback.
 */
package org.zenvevex.belrotro.explore.views.states;

import java.util.List;

import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.SortOptionViewEntity;

public class ExploreDetailsStateBuilder {


    /**
     * The copy being edited; it is made once in the constructor and returned as-is by build().
     */
    private final ExploreDetailsState state;

    /**
     * stateToCopy must not be null, because the copy constructor reads its fields directly.
     */
    public ExploreDetailsStateBuilder(ExploreDetailsState stateToCopy) {
        state = new ExploreDetailsState(stateToCopy);
    }

    /**
     * Returns the internal instance, not a snapshot, so setter calls after build() still change
     * the returned state.
     */
    public ExploreDetailsState build() {
        return state;
    }

    public ExploreDetailsStateBuilder setBlocks(List<BlockViewEntity> data) {
        state.setBlocks(data);
        return this;
    }

    public ExploreDetailsStateBuilder setCurrentSort(SortOptionViewEntity data) {
        state.setCurrentSort(data);
        return this;
    }

    public ExploreDetailsStateBuilder setLevelNumber(int levelNumber) {
        state.setLevelNumber(levelNumber);
        return this;
    }

    public ExploreDetailsStateBuilder setListId(String listId) {
        state.setListId(listId);
        return this;
    }

    public ExploreDetailsStateBuilder setListTitle(String listTitle) {
        state.setListTitle(listTitle);
        return this;
    }

    public ExploreDetailsStateBuilder setMapLocation(Location mapLocation) {
        state.setMapLocation(mapLocation);
        return this;
    }

    public ExploreDetailsStateBuilder setNoAnyContent(boolean noAnyContent) {
        state.setNoAnyContent(noAnyContent);
        return this;
    }

    public ExploreDetailsStateBuilder setPage(int page) {
        state.setPage(page);
        return this;
    }

    public ExploreDetailsStateBuilder setShowLoadingAnimation(SingleEvent<Boolean> singleEvent) {
        state.setShowLoadingAnimation(singleEvent);
        return this;
    }

    public ExploreDetailsStateBuilder setShowLoadingSubtext(SingleEvent<Integer> singleEvent) {
        state.setShowLoadingSubtext(singleEvent);
        return this;
    }

    public ExploreDetailsStateBuilder setShowLoadingText(SingleEvent<Integer> singleEvent) {
        state.setShowLoadingText(singleEvent);
        return this;
    }

    public ExploreDetailsStateBuilder setShowRetryButton(boolean showRetryButton) {
        state.setShowRetryButton(showRetryButton);
        return this;
    }

    /**
     * Sets the showErrorView field; only the builder's method name differs from the state's setter
     * name.
     */
    public ExploreDetailsStateBuilder setShowViewError(boolean showErrorView) {
        state.setShowErrorView(showErrorView);
        return this;
    }

    /**
     * Stores the list reference as given; a null list is accepted and kept.
     */
    public ExploreDetailsStateBuilder setSortModels(List<SortOptionViewEntity> data) {
        state.setSortModels(data);
        return this;
    }

    public ExploreDetailsStateBuilder setUserLocation(Location userLocation) {
        state.setUserLocation(userLocation);
        return this;
    }

    /**
     * Accepts null, which leaves the state with no zoom level.
     */
    public ExploreDetailsStateBuilder setZoomLevel(Float value) {
        state.setZoomLevel(value);
        return this;
    }
}
