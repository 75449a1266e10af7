/*
 * Builds a new ExploreContentState from an earlier one by copying it and then changing selected
 * fields through chained setters. Passing null starts from a fresh default state instead. Each
 * setter writes straight into one internal state object and returns the builder, so calls can be
 * chained in any order before build().
 */
package org.zenvevex.belrotro.explore.views.states;

import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

public class ExploreContentStateBuilder {

    /**
     * The only state this builder writes to; it is created once in the constructor and never
     * replaced.
     */
    private final ExploreContentState state;

    /**
     * With a previous state, lists and the error model are shared with it through the copy
     * constructor; with null, defaults apply.
     */
    public ExploreContentStateBuilder(ExploreContentState stateToCopy) {
        if (stateToCopy != null) {
            state = new ExploreContentState(stateToCopy);
        } else {
            state = new ExploreContentState();
        }
    }

    /**
     * Returns the internal object itself, not a copy, so setter calls made after build() still
     * change the returned state.
     */
    public ExploreContentState build() {
        return state;
    }

    public ExploreContentStateBuilder setBlocks(List<BlockViewEntity> data) {
        state.setBlocks(data);
        return this;
    }

    public ExploreContentStateBuilder setError(ExploreContentErrorModel errorModel) {
        state.setError(errorModel);
        return this;
    }

    public ExploreContentStateBuilder setExplorePage(int page) {
        state.setExplorePage(page);
        return this;
    }

    public ExploreContentStateBuilder setHasPendingAnimation(boolean hasPendingAnimation) {
        state.setHasPendingAnimation(hasPendingAnimation);
        return this;
    }

    public ExploreContentStateBuilder setIsLoading(boolean isLoading) {
        state.setIsLoading(isLoading);
        return this;
    }

    public ExploreContentStateBuilder setNoAnyContent(boolean noAnyContent) {
        state.setNoAnyContent(noAnyContent);
        return this;
    }

    public ExploreContentStateBuilder setNoAnyContentForTopCategory(boolean noAnyContentForTopCategory) {
        state.setNoAnyContentForTopCategory(noAnyContentForTopCategory);
        return this;
    }

    /**
     * Writes to showMainExploreErrorView; the top-categories error flag is set separately through
     * setTopCategoriesError.
     */
    public ExploreContentStateBuilder setShowErrorView(boolean showErrorView) {
        state.setShowMainExploreErrorView(showErrorView);
        return this;
    }

    /**
     * Replaces the list reference rather than adding items to the existing list.
     */
    public ExploreContentStateBuilder setTopCategories(List<ExploreTopCategoryViewEntity> topCategoryViewEntityList) {
        state.setExploreTopCategories(topCategoryViewEntityList);
        return this;
    }

    public ExploreContentStateBuilder setTopCategoriesError(boolean showTopCategoriesError) {
        state.setShowTopCategoriesError(showTopCategoriesError);
        return this;
    }

    public ExploreContentStateBuilder setTopCategoriesPage(int exploreTopCategoriesPage) {
        state.setExploreTopCategoriesPage(exploreTopCategoriesPage);
        return this;
    }
}
