/*
 * Drives a paged category details screen. getCategory stores the requested category, posts a
 * loading state, then asks the explore repository for the stored page plus one with the current
 * sort slug. The result goes through sendCategoryResponseResult either to onCategoryResponse,
 * which appends mapped items to the accumulated list, or to sendErrorState, which shows a
 * full-screen error on an empty list and a toast otherwise. All screen state sits in one
 * ExploreDetailsState held by pStateLiveDate, and every change builds a new state from the current
 * value through a Builder. setSortType resets page and list before requesting again, and
 * sendItemClickLog reports a click's position within the accumulated list.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.MainThread;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.domain.model.requests.CategoryRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.CategoryResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.CategorySortResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreItemResponseModel;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.states.ExploreDetailsState;
import org.zenvevex.belrotro.explore.presentation.utils.base.BaseViewModel;
import org.zenvevex.belrotro.explore.presentation.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreDetailsViewModel extends BaseViewModel {
    /**
     * Starts with a default ExploreDetailsState, so getValue() has a state before any request;
     * stateLiveData exposes this same object typed as LiveData, so observers cannot set it.
     */
    private final MutableLiveData<ExploreDetailsState> pStateLiveDate = new MutableLiveData<>(new ExploreDetailsState());
    public LiveData<ExploreDetailsState> stateLiveData = pStateLiveDate;
    private final ExploreRepository exploreRepository;
    private final LogRepository logRepository;
    private final CompositeDisposable compositeDisposable;
    /**
     * Set true when a page request starts and false when its result or error is handled, so a
     * caller can check isLoading() before asking for another page.
     */
    private boolean isLoading = false;

    public ExploreDetailsViewModel(ExploreRepository exploreRepository, LogRepository logRepository) {
        this.exploreRepository = exploreRepository;
        this.logRepository = logRepository;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCleared() {
        // Disposes pending repository subscriptions so their callbacks stop reaching this
        // ViewModel once it is cleared.
        compositeDisposable.clear();
        super.onCleared();
    }

    @MainThread
    public void getCategory(CategoryRequestModel categoryRequestModel) {
        ExploreDetailsState.Builder builder = new ExploreDetailsState.Builder(stateLiveData.getValue());
        builder.setCurrentCategory(categoryRequestModel);
        // setValue applies at once, unlike postValue, so the state read for the request below
        // already holds this category; it must run on the main thread, hence @MainThread.
        pStateLiveDate.setValue(builder.build());

        sendLoadingState();
        // Asks for page = stored page + 1, so after setSortType stores -1 the first request is for
        // page 0; the sort slug stays null until a sort is chosen or taken from a response.
        compositeDisposable.add(exploreRepository
                .getCategory(new CategoryRequestModel(categoryRequestModel.getId(),
                        stateLiveData.getValue().getPage() + 1,
                        categoryRequestModel.getUserCoordinate(),
                        categoryRequestModel.getMapCoordinate(),
                        stateLiveData.getValue().getCurrentSort() != null ?
                                stateLiveData.getValue().getCurrentSort().getSlug() : null))
                .subscribe(this::sendCategoryResponseResult, this::onCategoryError));
    }

    /**
     * True for a missing state, a missing list or an empty list; this picks first-load behaviour
     * over paging behaviour in the loading and error states.
     */
    private boolean categoryListIsEmpty() {
        return stateLiveData.getValue() == null || stateLiveData.getValue().getCategoryList() == null || stateLiveData.getValue().getCategoryList().isEmpty();
    }

    /**
     * Drops DIVIDER and SHOW_MORE rows so click positions count only content items: [A, DIVIDER,
     * B] becomes [A, B], giving B position 1. Null input returns null.
     */
    private List<ExploreItemViewEntity> filterContentItems(List<ExploreItemViewEntity> itemList){
        List<ExploreItemViewEntity> result;
        if (itemList == null) return null;

        result = new ArrayList<>();
        for (ExploreItemViewEntity item : itemList){
            if (item.getDisplayType().equals("DIVIDER") ||
                item.getDisplayType().equals("SHOW_MORE"))
                continue;
            result.add(item);
        }
        return result;
    }

    private void onCategoryError(Throwable throwable) {
        // Every stream error is reported as END_OF_DATA: with items shown this gives no toast, and
        // on an empty list it shows the not-found title.
        sendErrorState("END_OF_DATA");
    }

    private void onCategoryResponse(CategoryResponseModel categoryResponseModel) {
        ExploreDetailsState.Builder builder = new ExploreDetailsState.Builder(stateLiveData.getValue());

        // Clears every loading and error indicator first, whatever the response holds.
        builder
                .setShowPagingLoadingAnimation(new SingleEvent<>(false))
                .setShowLoadingAnimation(new SingleEvent<>(false))
                .setShowViewError(new SingleEvent<>(false))
                .setShowLoadingText(new SingleEvent<>(null))
                .setShowLoadingSubtext(new SingleEvent<>(null))
                .setShowRetryButton(new SingleEvent<>(false));
        // An empty or null page sets SendOnScrollEnd only when items are already listed; on a
        // first load only the indicators change.
        if (!hasItem(categoryResponseModel)){
            if (!categoryListIsEmpty()){
                if (!hasItem(categoryResponseModel))
                    builder.setSendOnScrollEnd(new SingleEvent<>(true));
            }
        }else {
            List<ExploreItemViewEntity> responseViewEntityList = new ArrayList<>();
            for (ExploreItemResponseModel content : categoryResponseModel.getExploreItemList()) {
                responseViewEntityList.add(ExploreItemViewEntity.fromResponseModel(content));
            }
            // Appends into the list object of the current state and hands that same list to the
            // builder, so earlier pages stay in front. The page only advances when items arrive:
            // after page 2 returns nothing, the next request asks for page 3 again.
            stateLiveData.getValue().getCategoryList().addAll(responseViewEntityList);
            builder.setCategoryList(stateLiveData.getValue().getCategoryList());
            builder.setPage(stateLiveData.getValue().getPage() + 1);
            builder.setSortModels(categoryResponseModel.getSortOptions());
        }
        // The first sort option becomes current only while no sort is set, so a sort picked
        // through setSortType is kept for later pages.
        if (categoryResponseModel.getSortOptions() != null && !categoryResponseModel.getSortOptions().isEmpty() &&
                pStateLiveDate.getValue() != null && pStateLiveDate.getValue().getCurrentSort() == null){
            builder.setCurrentSort(categoryResponseModel.getSortOptions().get(0));
        }

        // postValue can be called from any thread and hands the state to observers later on the
        // main thread.
        pStateLiveDate.postValue(builder.build());
    }

    private boolean hasItem(CategoryResponseModel categoryResponseModel) {
        return categoryResponseModel != null
                && categoryResponseModel.getExploreItemList() != null
                && !categoryResponseModel.getExploreItemList().isEmpty();
    }

    /**
     * Success data goes to onCategoryResponse and a failure's error-type string goes to
     * sendErrorState.
     */
    private void sendCategoryResponseResult(Response<CategoryResponseModel, String> response) {
        isLoading = false;
        response.ifSuccessful(data -> onCategoryResponse((CategoryResponseModel) data));
        response.ifNotSuccessful(this::sendErrorState);
    }

    private void sendErrorState(String errorType) {
        isLoading = false;
        ExploreDetailsState.Builder builder = new ExploreDetailsState.Builder(stateLiveData.getValue());

        builder.setShowLoadingAnimation(new SingleEvent<>(false));
        builder.setShowPagingLoadingAnimation(new SingleEvent<>(false));

        // With nothing on screen, the error fills the screen with a retry button, and its texts
        // depend on errorType.
        if (categoryListIsEmpty()) {
            builder.setShowViewError(new SingleEvent<>(true));
            builder.setShowRetryButton(new SingleEvent<>(true));
            setCategoryListEmptyErrorMessages(builder, errorType);
            pStateLiveDate.postValue(builder.build());
            return;
        }

        // With items already shown, the list stays visible, the error view and retry button are
        // hidden, and the problem is reported as a toast.
        builder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_empty));
        builder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_empty));
        builder.setShowViewError(new SingleEvent<>(false));
        builder.setShowRetryButton(new SingleEvent<>(false));
        setHttpErrorToastMessage(builder, errorType);

        pStateLiveDate.postValue(builder.build());
    }

    private void sendLoadingState() {
        isLoading = true;
        // With 20 items already listed, the paging spinner is shown and the full-screen spinner is
        // not; on an empty list it is the reverse.
        pStateLiveDate.postValue(new ExploreDetailsState.Builder(stateLiveData.getValue())
                .setShowPagingLoadingAnimation(new SingleEvent<>(!categoryListIsEmpty()))
                .setShowLoadingAnimation(new SingleEvent<>(categoryListIsEmpty()))
                .setShowViewError(new SingleEvent<>(false))
                .setShowRetryButton(new SingleEvent<>(false))
                .setShowLoadingText(new SingleEvent<>(R.string.explore_module_empty))
                .setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_empty))
                .build());
    }

    private void setCategoryListEmptyErrorMessages(ExploreDetailsState.Builder builder, String errorType) {
        // END_OF_DATA and NOT_FOUND set only the title and leave the subtitle as it was;
        // unrecognised types fall back to the server error texts.
        switch (errorType) {
            case "END_OF_DATA":
            case "NOT_FOUND": {
                builder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_not_found_explore_message_title));
                break;
            }
            case "SERVER": {
                builder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_server_error_title));
                builder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_server_error_subtitle));
                break;
            }
            case "TIMEOUT":
            case "INTERNET_CONNECTION": {
                builder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_timeout_title));
                builder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_timeout_subtitle));
                break;
            }
            default: {
                builder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_server_error_title));
                builder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_server_error_subtitle));
            }
        }
    }

    private void setHttpErrorToastMessage(ExploreDetailsState.Builder builder, String errorType) {
        // Unrecognised types get the unknown-error toast, whereas the empty-list path reuses the
        // server texts for them.
        switch (errorType) {
            case "NOT_FOUND": {
                builder.setShowToast(new SingleEvent<>(R.string.explore_module_not_found_explore_message_title));
                break;
            }
            // Reaching the end of the list shows no toast
            case "END_OF_DATA":
                break;
            case "SERVER": {
                builder.setShowToast(new SingleEvent<>(R.string.explore_module_server_error_title));
                break;
            }
            case "TIMEOUT":
            case "INTERNET_CONNECTION": {
                builder.setShowToast(new SingleEvent<>(R.string.explore_module_timeout_title));
                break;
            }
            default: {
                builder.setShowToast(new SingleEvent<>(R.string.explore_module_unknown_error_title));
            }
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void sendItemClickLog(String itemClickedId, String requestId) {
        if (stateLiveData.getValue() == null)
            return;

        if (stateLiveData.getValue().getCategoryList().isEmpty())
            return;

        // Stays 0 when no item matches, so an unknown id logs the same position as the first item.
        int clickedItemIndex = 0;
        // Positions are counted in the content-only list, so the logged index skips DIVIDER and
        // SHOW_MORE rows.
        List<ExploreItemViewEntity> itemList = filterContentItems(stateLiveData.getValue().getCategoryList());
        for (int i=0; i<itemList.size(); i++){
            if (itemList.get(i).getId() != null && itemList.get(i).getId().equals(itemClickedId)){
                clickedItemIndex = i;
                break;
            }
        }
        logRepository.sendItemClickLog(new ItemClickLogRequestModel(itemClickedId, requestId, -1, clickedItemIndex));
    }

    @MainThread
    public void setSortType(CategorySortResponseModel sort) {
        // Compares references: selecting the same sort object again does nothing, while a
        // different object holding the same sort still reloads.
        if (sort == stateLiveData.getValue().getCurrentSort())
            return;

        ExploreDetailsState.Builder builder = new ExploreDetailsState.Builder(stateLiveData.getValue());
        builder.setCurrentSort(sort);
        // Page -1 with an empty list makes getCategory ask for page 0 and sendLoadingState show
        // the full-screen spinner.
        builder.setPage(-1);
        builder.setCategoryList(new ArrayList<>());
        pStateLiveDate.setValue(builder.build());

        // Re-requests the category last passed to getCategory, read back from the state that
        // setValue has just applied, using the new sort.
        getCategory(stateLiveData.getValue().getCurrentCategory());
    }
}
