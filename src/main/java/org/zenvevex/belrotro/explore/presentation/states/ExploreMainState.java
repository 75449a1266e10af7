/*
 * Holds the view state of the main explore screen: the loaded categories, one-shot events for the
 * title text, for title and page loading and for the error view, the mapped error resources, the
 * current page and a flag for having no content. ExploreMainStateBuilder produces each new state
 * through the copy constructor, which shares every reference with its source.
 */
package org.zenvevex.belrotro.explore.presentation.states;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreMainState {

    /**
     * The page value of a fresh state, kept until setPage stores another page.
     */
    public static final int INITIAL_PAGE = -1;

    /**
     * Starts as an empty ArrayList so a fresh state has a non-null list; every other object field
     * starts as null, and noAnyContent starts as false.
     */
    private List<ExploreCategoryViewEntity> exploreCategories = new ArrayList<>();
    private SingleEvent<String> setExploreTitle;
    private SingleEvent<Boolean> isTitleLoading;
    private SingleEvent<Boolean> isLoading;
    private SingleEvent<Boolean> isNewPageLoading;
    private ExploreMainErrorState error;
    private SingleEvent<Boolean> showErrorView;
    private int page = INITIAL_PAGE;
    private boolean noAnyContent;

    public ExploreMainState() {
    }

    public ExploreMainErrorState getError() {
        return error;
    }

    public List<ExploreCategoryViewEntity> getExploreCategories() {
        return exploreCategories;
    }

    public SingleEvent<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleEvent<Boolean> getIsNewPageLoading() {
        return isNewPageLoading;
    }

    public SingleEvent<Boolean> getIsTitleLoading() {
        return isTitleLoading;
    }

    public int getPage() {
        return page;
    }

    public SingleEvent<String> getSetExploreTitle() {
        return setExploreTitle;
    }

    public SingleEvent<Boolean> getShowErrorView() {
        return showErrorView;
    }

    public boolean isNoAnyContent() {
        return noAnyContent;
    }

    public void setError(ExploreMainErrorState error) {
        this.error = error;
    }

    public void setExploreCategories(List<ExploreCategoryViewEntity> exploreCategories) {
        this.exploreCategories = exploreCategories;
    }

    public void setIsLoading(SingleEvent<Boolean> isLoading) {
        this.isLoading = isLoading;
    }

    public void setIsNewPageLoading(SingleEvent<Boolean> isNewPageLoading) {
        this.isNewPageLoading = isNewPageLoading;
    }

    public void setIsTitleLoading(SingleEvent<Boolean> isTitleLoading) {
        this.isTitleLoading = isTitleLoading;
    }

    public void setNoAnyContent(boolean noAnyContent) {
        this.noAnyContent = noAnyContent;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSetExploreTitle(SingleEvent<String> setExploreTitle) {
        this.setExploreTitle = setExploreTitle;
    }

    public void setShowErrorView(SingleEvent<Boolean> showErrorView) {
        this.showErrorView = showErrorView;
    }

    /**
     * Copies field by field without duplicating anything, so the new state and its source share
     * the same category list and event objects. A field added to the class needs a matching line
     * here, or the copy loses it.
     */
    public ExploreMainState(ExploreMainState state) {
        this.exploreCategories = state.exploreCategories;
        this.setExploreTitle = state.setExploreTitle;
        this.isTitleLoading = state.isTitleLoading;
        this.isLoading = state.isLoading;
        this.isNewPageLoading = state.isNewPageLoading;
        this.error = state.error;
        this.showErrorView = state.showErrorView;
        this.page = state.page;
        this.noAnyContent = state.noAnyContent;
    }
}
