/*
 * Holds the state of the explore content screen: the loaded blocks and their page, the top
 * categories and their page, loading and error flags, and whether an animation is still pending.
 * ExploreContentStateBuilder copies an existing state through the copy constructor, changes
 * selected fields and returns the new object. A fresh state starts with empty lists, both page
 * counters at -1, hasPendingAnimation true and every other flag false.
 */
package org.zenvevex.belrotro.explore.views.states;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

public class ExploreContentState {
    /**
     * Same value as the starting explorePage and exploreTopCategoriesPage, so a page equal to this
     * constant means no page has been loaded yet.
     */
    public static final int EXPLORE_INITIAL_PAGE = -1;
    private List<BlockViewEntity> blocks;
    /**
     * Null until an error model is set; it is not cleared automatically when the loading or error
     * flags change.
     */
    private ExploreContentErrorModel error;
    private int explorePage = -1;
    private List<ExploreTopCategoryViewEntity> exploreTopCategories = new ArrayList<>();
    private int exploreTopCategoriesPage = -1;
    /**
     * Starts true, unlike the other flags, so a fresh state reports a pending animation until
     * something sets it false.
     */
    private boolean hasPendingAnimation = true;
    private boolean isLoading;
    private boolean noAnyContent;
    private boolean noAnyContentForTopCategory;
    /**
     * Main content and top categories each have their own error flag, so one section can show an
     * error while the other shows data.
     */
    private boolean showMainExploreErrorView;
    private boolean showTopCategoriesError;

    /**
     * Sets up the blocks list. The top-categories list is already set up by its field initializer,
     * so getters on a new state never return null lists.
     */
    public ExploreContentState() {
        this.blocks = new ArrayList<>();
    }

    public List<BlockViewEntity> getBlocks() {
        return blocks;
    }

    public ExploreContentErrorModel getError() {
        return error;
    }

    public int getExplorePage() {
        return explorePage;
    }

    public List<ExploreTopCategoryViewEntity> getExploreTopCategories() {
        return exploreTopCategories;
    }

    public int getExploreTopCategoriesPage() {
        return exploreTopCategoriesPage;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public boolean getShowMainExploreErrorView() {
        return showMainExploreErrorView;
    }

    public boolean getShowTopCategoriesError() {
        return showTopCategoriesError;
    }

    public boolean hasPendingAnimation() {
        return hasPendingAnimation;
    }

    public boolean isNoAnyContent() {
        return noAnyContent;
    }

    public boolean isNoAnyContentForTopCategory() {
        return noAnyContentForTopCategory;
    }

    /**
     * Stores the caller's list reference without copying it, and accepts null.
     */
    public void setBlocks(List<BlockViewEntity> blocks) {
        this.blocks = blocks;
    }

    public void setError(ExploreContentErrorModel error) {
        this.error = error;
    }

    public void setExplorePage(int explorePage) {
        this.explorePage = explorePage;
    }

    public void setExploreTopCategories(List<ExploreTopCategoryViewEntity> exploreTopCategories) {
        this.exploreTopCategories = exploreTopCategories;
    }

    public void setExploreTopCategoriesPage(int exploreTopCategoriesPage) {
        this.exploreTopCategoriesPage = exploreTopCategoriesPage;
    }

    public void setHasPendingAnimation(boolean hasPendingAnimation) {
        this.hasPendingAnimation = hasPendingAnimation;
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }

    public void setNoAnyContent(boolean noAnyContent) {
        this.noAnyContent = noAnyContent;
    }

    public void setNoAnyContentForTopCategory(boolean noAnyContentForTopCategory) {
        this.noAnyContentForTopCategory = noAnyContentForTopCategory;
    }

    public void setShowMainExploreErrorView(boolean showMainExploreErrorView) {
        this.showMainExploreErrorView = showMainExploreErrorView;
    }

    public void setShowTopCategoriesError(boolean showTopCategoriesError) {
        this.showTopCategoriesError = showTopCategoriesError;
    }

    /**
     * Copies every field, but the blocks and top-category lists and the error model are shared by
     * reference. Changing a list in place through one state therefore also changes it in the copy.
     * Replacing the list through a setter does not affect the copy.
     */
    public ExploreContentState(ExploreContentState stateToCopy) {
        this.blocks = stateToCopy.blocks;
        this.isLoading = stateToCopy.isLoading;
        this.error = stateToCopy.error;
        this.showMainExploreErrorView = stateToCopy.showMainExploreErrorView;
        this.showTopCategoriesError = stateToCopy.showTopCategoriesError;
        this.explorePage = stateToCopy.explorePage;
        this.noAnyContent = stateToCopy.noAnyContent;
        this.noAnyContentForTopCategory = stateToCopy.noAnyContentForTopCategory;
        this.exploreTopCategories = stateToCopy.exploreTopCategories;
        this.exploreTopCategoriesPage = stateToCopy.exploreTopCategoriesPage;
        this.hasPendingAnimation = stateToCopy.hasPendingAnimation;
    }
}
