/*
 * Changes an ExploreMainState through chained setters and hands out snapshots with build(). Each
 * setter writes into the wrapped state itself, so the state passed to the constructor is modified.
 * build() returns a new ExploreMainState made by the shallow copy constructor.
 */
package org.zenvevex.belrotro.explore.presentation.states;

import java.util.List;

import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreMainStateBuilder {

    private ExploreMainState state;

    /**
     * A null argument is replaced with a fresh default state, so build and the setters never
     * dereference null.
     */
    public ExploreMainStateBuilder(ExploreMainState state) {
        if (state != null) {
            this.state = state;
        } else {
            this.state = new ExploreMainState();
        }
    }

    /**
     * Later setter calls change the wrapped state but not an instance already returned, though
     * both still share the same list and event objects. For example, setPage(3).build() followed
     * by setPage(4) leaves the built copy at page 3.
     */
    public ExploreMainState build() {
        return new ExploreMainState(state);
    }

    public ExploreMainStateBuilder setError(ExploreMainErrorState error) {
        state.setError(error);
        return this;
    }

    public ExploreMainStateBuilder setExploreCategories(List<ExploreCategoryViewEntity> exploreCategories) {
        state.setExploreCategories(exploreCategories);
        return this;
    }

    public ExploreMainStateBuilder setIsLoading(SingleEvent<Boolean> isLoading) {
        state.setIsLoading(isLoading);
        return this;
    }

    public ExploreMainStateBuilder setIsNewPageLoading(SingleEvent<Boolean> isNewPageLoading) {
        state.setIsNewPageLoading(isNewPageLoading);
        return this;
    }

    public ExploreMainStateBuilder setIsTitleLoading(SingleEvent<Boolean> isTitleLoading) {
        state.setIsTitleLoading(isTitleLoading);
        return this;
    }

    public ExploreMainStateBuilder setNoAnyContent(boolean noAnyContent) {
        state.setNoAnyContent(noAnyContent);
        return this;
    }

    public ExploreMainStateBuilder setPage(int page) {
        state.setPage(page);
        return this;
    }

    public ExploreMainStateBuilder setSetExploreTitle(SingleEvent<String> setExploreTitle) {
        state.setSetExploreTitle(setExploreTitle);
        return this;
    }

    public ExploreMainStateBuilder setShowErrorView(SingleEvent<Boolean> showErrorView) {
        state.setShowErrorView(showErrorView);
        return this;
    }
}
