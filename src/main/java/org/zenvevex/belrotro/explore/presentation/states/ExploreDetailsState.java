/*
 * Holds the view state of an explore details screen: one-shot UI events for loading, paging,
 * error, toast, retry and scroll-end signals, plus the loaded category items, the sort options,
 * the chosen sort and category, and the current page. The nested Builder wraps an existing
 * instance and writes each change straight into it. Its build() then returns a new instance that
 * carries the same field references, so the list, events and models are shared between the wrapped
 * and built objects rather than copied.
 */
package org.zenvevex.belrotro.explore.presentation.states;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.requests.CategoryRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.CategorySortResponseModel;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreDetailsState {
    /**
     * The Boolean and Integer event wrappers have no initializer and stay null until set through a
     * setter, the full constructor or the Builder, so code reading them through the getters must
     * handle null.
     */
    private SingleEvent<Boolean> showLoadingAnimation;
    private SingleEvent<Boolean> showPagingLoadingAnimation;
    private SingleEvent<Boolean> showErrorView;
    private SingleEvent<Integer> showLoadingText;
    private SingleEvent<Integer> showLoadingSubtext;
    private SingleEvent<Boolean> sendOnScrollEnd;
    private SingleEvent<Integer> showToast;
    private SingleEvent<Boolean> showRetryButton;
    /**
     * Starts as an empty ArrayList, so a fresh instance returns a non-null list; sortModels,
     * currentSort and currentCategory start as null.
     */
    private List<ExploreItemViewEntity> categoryList = new ArrayList<>();
    private List<CategorySortResponseModel> sortModels;
    private CategorySortResponseModel currentSort;
    private CategoryRequestModel currentCategory;
    /**
     * Starts at -1, the same value as ExploreMainState.INITIAL_PAGE, and changes only through
     * setPage or the full constructor.
     */
    private int page = -1;

    public ExploreDetailsState() {
    }

    public List<ExploreItemViewEntity> getCategoryList() {
        // Returns the live list rather than a copy, so edits made by the caller show up in this
        // state and in any state built from it.
        return categoryList;
    }

    public CategoryRequestModel getCurrentCategory() {
        return currentCategory;
    }

    public CategorySortResponseModel getCurrentSort() {
        return currentSort;
    }

    public int getPage() {
        return page;
    }

    public SingleEvent<Boolean> getSendOnScrollEnd() {
        return sendOnScrollEnd;
    }

    public SingleEvent<Boolean> getShowErrorView() {
        return showErrorView;
    }

    public SingleEvent<Boolean> getShowLoadingAnimation() {
        return showLoadingAnimation;
    }

    public SingleEvent<Integer> getShowLoadingSubtext() {
        return showLoadingSubtext;
    }

    public SingleEvent<Integer> getShowLoadingText() {
        return showLoadingText;
    }

    public SingleEvent<Boolean> getShowPagingLoadingAnimation() {
        return showPagingLoadingAnimation;
    }

    public SingleEvent<Boolean> getShowRetryButton() {
        return showRetryButton;
    }

    public SingleEvent<Integer> getShowToast() {
        return showToast;
    }

    public List<CategorySortResponseModel> getSortModels() {
        return sortModels;
    }

    /**
     * Stores the reference as given; passing null replaces the default empty list, and
     * getCategoryList then returns null.
     */
    public void setCategoryList(List<ExploreItemViewEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCurrentCategory(CategoryRequestModel currentCategory) {
        this.currentCategory = currentCategory;
    }

    public void setCurrentSort(CategorySortResponseModel currentSort) {
        this.currentSort = currentSort;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSendOnScrollEnd(SingleEvent<Boolean> sendOnScrollEnd) {
        this.sendOnScrollEnd = sendOnScrollEnd;
    }

    public void setShowErrorView(SingleEvent<Boolean> showErrorView) {
        this.showErrorView = showErrorView;
    }

    public void setShowLoadingAnimation(SingleEvent<Boolean> showLoadingAnimation) {
        this.showLoadingAnimation = showLoadingAnimation;
    }

    public void setShowLoadingSubtext(SingleEvent<Integer> showLoadingSubtext) {
        this.showLoadingSubtext = showLoadingSubtext;
    }

    public void setShowLoadingText(SingleEvent<Integer> showLoadingText) {
        this.showLoadingText = showLoadingText;
    }

    public void setShowPagingLoadingAnimation(SingleEvent<Boolean> showPagingLoadingAnimation) {
        this.showPagingLoadingAnimation = showPagingLoadingAnimation;
    }

    public void setShowRetryButton(SingleEvent<Boolean> showRetryButton) {
        this.showRetryButton = showRetryButton;
    }

    public void setShowToast(SingleEvent<Integer> showToast) {
        this.showToast = showToast;
    }

    public void setSortModels(List<CategorySortResponseModel> sortModels) {
        this.sortModels = sortModels;
    }

    /**
     * Assigns every argument by reference, with no copying or null checks. Builder.build passes
     * the wrapped state's getter results in this exact parameter order, so a new field needs a
     * parameter here and a matching argument there.
     */
    public ExploreDetailsState(SingleEvent<Boolean> showLoadingAnimation, SingleEvent<Boolean> showPagingLoadingAnimation, SingleEvent<Boolean> showErrorView, SingleEvent<Integer> showLoadingText, SingleEvent<Integer> showLoadingSubtext, SingleEvent<Boolean> sendOnScrollEnd, SingleEvent<Integer> showToast, SingleEvent<Boolean> showRetryButton, List<ExploreItemViewEntity> categoryList, List<CategorySortResponseModel> sortModels, CategorySortResponseModel currentSort, CategoryRequestModel currentCategory, int page) {
        this.showLoadingAnimation = showLoadingAnimation;
        this.showPagingLoadingAnimation = showPagingLoadingAnimation;
        this.showErrorView = showErrorView;
        this.showLoadingText = showLoadingText;
        this.showLoadingSubtext = showLoadingSubtext;
        this.sendOnScrollEnd = sendOnScrollEnd;
        this.showToast = showToast;
        this.showRetryButton = showRetryButton;
        this.categoryList = categoryList;
        this.sortModels = sortModels;
        this.currentSort = currentSort;
        this.currentCategory = currentCategory;
        this.page = page;
    }

    /**
     * Keeps no values of its own and forwards every setter to the wrapped state, so the object
     * given to the constructor is changed in place.
     */
    public static class Builder {

        /**
         * Public and mutable, so code outside the Builder can read or replace the wrapped state
         * between setter calls.
         */
        public ExploreDetailsState state;

        /**
         * The state must not be null, because build and every setter dereference it without a
         * check, which ends in a NullPointerException on first use.
         */
        public Builder(ExploreDetailsState state) {
            this.state = state;
        }

        public ExploreDetailsState build() {
            // Makes a shallow copy. Later Builder setters change the wrapped state but not the
            // fields of an instance already built, while edits to the contents of a shared list
            // show up in both.
            return new ExploreDetailsState(
                    state.getShowLoadingAnimation(),
                    state.getShowPagingLoadingAnimation(),
                    state.getShowErrorView(),
                    state.getShowLoadingText(),
                    state.getShowLoadingSubtext(),
                    state.getSendOnScrollEnd(),
                    state.getShowToast(),
                    state.getShowRetryButton(),
                    state.getCategoryList(),
                    state.getSortModels(),
                    state.getCurrentSort(),
                    state.getCurrentCategory(),
                    state.getPage()
            );
        }

        /**
         * Each setter returns this so calls can be chained. For example, new
         * Builder(s).setPage(2).build() leaves page 2 in both s and the built copy.
         */
        public Builder setCategoryList(List<ExploreItemViewEntity> categoryList) {
            state.setCategoryList(categoryList);
            return this;
        }

        public Builder setCurrentCategory(CategoryRequestModel currentCategory) {
            state.setCurrentCategory(currentCategory);
            return this;
        }

        public Builder setCurrentSort(CategorySortResponseModel currentSort) {
            state.setCurrentSort(currentSort);
            return this;
        }

        public Builder setPage(int page) {
            state.setPage(page);
            return this;
        }

        public Builder setSendOnScrollEnd(SingleEvent<Boolean> sendOnScrollEnd) {
            state.setSendOnScrollEnd(sendOnScrollEnd);
            return this;
        }

        public Builder setShowLoadingAnimation(SingleEvent<Boolean> showLoadingAnimation) {
            state.setShowLoadingAnimation(showLoadingAnimation);
            return this;
        }

        public Builder setShowLoadingSubtext(SingleEvent<Integer> showLoadingSubtext) {
            state.setShowLoadingSubtext(showLoadingSubtext);
            return this;
        }

        public Builder setShowLoadingText(SingleEvent<Integer> showLoadingText) {
            state.setShowLoadingText(showLoadingText);
            return this;
        }

        public Builder setShowPagingLoadingAnimation(SingleEvent<Boolean> showPagingLoadingAnimation) {
            state.setShowPagingLoadingAnimation(showPagingLoadingAnimation);
            return this;
        }

        public Builder setShowRetryButton(SingleEvent<Boolean> showRetryButton) {
            state.setShowRetryButton(showRetryButton);
            return this;
        }

        public Builder setShowToast(SingleEvent<Integer> showToast) {
            state.setShowToast(showToast);
            return this;
        }

        /**
         * Writes the showErrorView field through setShowErrorView, despite the different method
         * name.
         */
        public Builder setShowViewError(SingleEvent<Boolean> showErrorView) {
            state.setShowErrorView(showErrorView);
            return this;
        }

        public Builder setSortModels(List<CategorySortResponseModel> sortModels) {
            state.setSortModels(sortModels);
            return this;
        }

    }
}
