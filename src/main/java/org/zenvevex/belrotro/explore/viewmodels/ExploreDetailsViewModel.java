/*
 * Manages a paged list of blocks for one explore list, plus likes on comments. The whole screen
 * state is one ExploreDetailsState in LiveData, and every change builds a new one through an
 * ExploreDetailsStateBuilder seeded with the current value. importArguments fills in the list id,
 * locations and zoom. fetchBlocks posts a loading state that appends a placeholder block and
 * requests the next page. The success or error handler then strips the placeholder and merges in
 * items, sort options and title. setSortType and resetState clear the blocks and set the page to
 * -1, so the next fetch asks for page 0.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.ExpandedListRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreSortOptionResponseModel;
import org.zenvevex.belrotro.explore.models.repository.CommentRepository;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.SortOptionViewEntity;
import org.zenvevex.belrotro.explore.views.states.ExploreDetailsState;
import org.zenvevex.belrotro.explore.views.states.ExploreDetailsStateBuilder;
import org.zenvevex.belrotro.explore.views.utils.base.BaseViewModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ExploreDetailsViewModel extends BaseViewModel {
    private final ExploreRepository exploreRepository;
    private final CommentRepository commentRepository;
    private final CompositeDisposable compositeDisposable;

    /**
     * Starts with a default state, so the getValue() null checks below normally pass even before
     * importArguments runs.
     */
    private final MutableLiveData<ExploreDetailsState> pStateLiveDate = new MutableLiveData<>(new ExploreDetailsState());
    public LiveData<ExploreDetailsState> stateLiveData = pStateLiveDate;

    /**
     * Carries the uuid of a comment whose like request failed; the event is one-shot so the view
     * reverts that like only once.
     */
    private final MutableLiveData<SingleEvent<String>> pRevertExperienceLikeLiveData = new MutableLiveData<>();
    public LiveData<SingleEvent<String>> revertExperienceLikeLiveData = pRevertExperienceLikeLiveData;

    /**
     * Set true in sendLoadingState and false in both result handlers; fetchBlocks returns early
     * while it is true, so only one page request runs at a time.
     */
    private boolean isLoading = false;

    public ExploreDetailsViewModel(ExploreRepository exploreRepository, CommentRepository commentRepository) {
        this.exploreRepository = exploreRepository;
        this.commentRepository = commentRepository;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCleared() {
        // Disposes pending requests so their handlers do not post state after the ViewModel is
        // gone.
        compositeDisposable.clear();
        super.onCleared();
    }

    public void fetchBlocks() {
        // Also stops once a successful response came back with no body, which sets noAnyContent;
        // only setSortType and resetState clear that flag again.
        if (isLoading || stateLiveData.getValue() == null || stateLiveData.getValue().isNoAnyContent())
            return;

        // isLoading is set here synchronously, so a second call returns at the guard even before
        // the posted loading state is applied.
        sendLoadingState();
        // Requests the page after the stored one: after a reset the page is -1, so this asks for
        // page 0. The sort slug is null when no sort is chosen, and any thrown error is shown as
        // END_OF_DATA.
        compositeDisposable.add(exploreRepository.getCategory(new ExpandedListRequestModel(
                        stateLiveData.getValue().getListId(),
                        stateLiveData.getValue().getPage() + 1,
                        stateLiveData.getValue().getUserLocation(),
                        stateLiveData.getValue().getMapLocation(),
                        stateLiveData.getValue().getZoomLevel(),
                        stateLiveData.getValue().getCurrentSort() != null
                                ? stateLiveData.getValue().getCurrentSort().getSlug() : null))
                .subscribe(this::sendCategoryResponseResult,
                        throwable -> sendErrorState("END_OF_DATA")));
    }

    private void sendLoadingState() {
        isLoading = true;

        ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
        // With existing blocks a placeholder row is appended for the next page and the full-screen
        // animation stays off; with none, the animation is shown instead. For example, 10 blocks
        // become 11 entries with the placeholder last.
        if (!blocksListIsEmpty()) stateBuilder.setBlocks(getBlockListWithPaginationLoading());
        pStateLiveDate.postValue(stateBuilder.setShowLoadingAnimation(new SingleEvent<>(blocksListIsEmpty()))
                .setShowViewError(false)
                .setShowRetryButton(false)
                .setShowLoadingText(new SingleEvent<>(R.string.explore_module_empty))
                .setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_empty))
                .build());
    }

    private void sendErrorState(String errorType) {
        isLoading = false;

        // Posts with postValue, like the other result paths, so it may be called from whatever
        // thread the repository delivers on.
        ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
        stateBuilder.setShowLoadingAnimation(new SingleEvent<>(false));
        stateBuilder.setBlocks(getBlockListWithoutPaginationLoading());

        // Empty means no real blocks: the placeholder is only appended to a list that already had
        // blocks, so an empty list stays empty while loading.
        if (blocksListIsEmpty()) {
            stateBuilder.setShowViewError(true);
            stateBuilder.setShowRetryButton(true);
            // A full-screen error with retry replaces the empty list, and its texts depend on
            // errorType.
            setExpandedListEmptyErrorMessages(stateBuilder, errorType);

            pStateLiveDate.postValue(stateBuilder.build());
            return;
        }

        // With blocks already shown, the error only removes the placeholder and clears the loading
        // texts, so the list stays visible.
        stateBuilder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_empty));
        stateBuilder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_empty));
        stateBuilder.setShowViewError(false);
        stateBuilder.setShowRetryButton(false);

        pStateLiveDate.postValue(stateBuilder.build());
    }

    private void sendCategoryResponseResult(Response<ExploreExpandedListResponseModel,
            String> exploreBeyondSearchResponseModelS) {
        // The Response carries either a body or an error string; exactly one of the two branches
        // below is expected to run.
        isLoading = false;
        exploreBeyondSearchResponseModelS.ifSuccessful(exploreBeyondSearchResponseModel -> {
            ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
            stateBuilder.setShowLoadingAnimation(new SingleEvent<>(false))
                    .setShowViewError(false)
                    .setShowLoadingText(new SingleEvent<>(null))
                    .setShowLoadingSubtext(new SingleEvent<>(null))
                    .setShowRetryButton(false);

            // A success with no body means the list has no more content: noAnyContent blocks any
            // further fetchBlocks until a reset.
            if (exploreBeyondSearchResponseModel == null) {
                stateBuilder.setNoAnyContent(true);
                stateBuilder.setBlocks(getBlockListWithoutPaginationLoading());
            }
            else {

                // New items are appended after the placeholder is removed, and the page advances
                // by one. For example, page 0 plus 20 items gives page 1 and 20 more blocks.
                if (hasItem(exploreBeyondSearchResponseModel)) {
                    List<BlockViewEntity> blocks = getBlockListWithoutPaginationLoading();
                    for (ExploreBlockResponseModel model : exploreBeyondSearchResponseModel.getItems()) {
                        blocks.add(BlockViewEntity.fromResponseModel(model));
                    }
                    stateBuilder.setBlocks(blocks);
                    stateBuilder.setPage(stateLiveData.getValue().getPage() + 1);

                    // Sort options are only refreshed when the page brought items.
                    if (exploreBeyondSearchResponseModel.getSortOptions() != null) {
                        List<SortOptionViewEntity> sortModels = new ArrayList<>();
                        for (ExploreSortOptionResponseModel optionModel : exploreBeyondSearchResponseModel.getSortOptions()) {
                            sortModels.add(SortOptionViewEntity.fromResponseModel(optionModel));
                        }
                        stateBuilder.setSortModels(sortModels);
                    }
                } else if (!blocksListIsEmpty()) {
                    // No items, so the placeholder is stripped but the page stays put, and the
                    // next fetchBlocks asks for the same page again.
                    stateBuilder.setBlocks(getBlockListWithoutPaginationLoading());
                }

                // Defaults the current sort to the first option only when none is chosen yet, so a
                // user's pick is never overwritten.
                if (exploreBeyondSearchResponseModel.getSortOptions() != null &&
                        !exploreBeyondSearchResponseModel.getSortOptions().isEmpty() &&
                        pStateLiveDate.getValue() != null &&
                        pStateLiveDate.getValue().getCurrentSort() == null) {
                    stateBuilder.setCurrentSort(SortOptionViewEntity.fromResponseModel(
                            exploreBeyondSearchResponseModel.getSortOptions().get(0)));
                }

                // Replaces any title passed in through importArguments with the response's title.
                stateBuilder.setListTitle(exploreBeyondSearchResponseModel.getTitle());
            }


            pStateLiveDate.postValue(stateBuilder.build());
        });

        // The error string becomes the errorType mapped in setExpandedListEmptyErrorMessages.
        exploreBeyondSearchResponseModelS.ifNotSuccessful(errorMessage -> sendErrorState(errorMessage));
    }

    private boolean hasItem(ExploreExpandedListResponseModel responseModel) {
        // True only for a non-null response with a non-null, non-empty item list.
        return responseModel != null && responseModel.getItems() != null && !responseModel.getItems().isEmpty();
    }

    /**
     * Uses setValue, so it must run on the main thread, and it should run before the first
     * fetchBlocks, which reads these fields.
     */
    public void importArguments(String listId, String listTitle, Location mapCenter, Location userLocation, Float zoomLevel, int levelNumber) {
        pStateLiveDate.setValue(new ExploreDetailsStateBuilder(stateLiveData.getValue())
                .setListId(listId)
                .setListTitle(listTitle)
                .setMapLocation(mapCenter)
                .setUserLocation(userLocation)
                .setZoomLevel(zoomLevel)
                .setLevelNumber(levelNumber)
                .build());
    }

    public void setSortType(SortOptionViewEntity sortViewEntity) {
        // Compares by reference, so passing the same instance does nothing, while an equal but
        // distinct instance still triggers a reload.
        if (stateLiveData.getValue() == null || sortViewEntity == stateLiveData.getValue().getCurrentSort()) return;

        ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
        stateBuilder.setCurrentSort(sortViewEntity);
        stateBuilder.setPage(-1);
        stateBuilder.setNoAnyContent(false);
        stateBuilder.setBlocks(new ArrayList<>());

        // setValue applies at once, so the fetchBlocks call below already sees page -1 and
        // requests page 0 with the new sort.
        pStateLiveDate.setValue(stateBuilder.build());
        fetchBlocks();
    }

    private boolean blocksListIsEmpty() {
        // A null state or null block list counts as empty.
        return stateLiveData.getValue() == null || stateLiveData.getValue().getBlocks() == null || stateLiveData.getValue().getBlocks().isEmpty();
    }

    private List<BlockViewEntity> getBlockListWithPaginationLoading() {
        // Only called when blocksListIsEmpty() is false, so getBlocks() is non-null; the copy
        // keeps the current state's list unchanged.
        List<BlockViewEntity> blockViewEntityList = new ArrayList<>(stateLiveData.getValue().getBlocks());
        // Placeholder block shown at the end of the list while the next page loads
        blockViewEntityList.add(new BlockViewEntity("PAGINATION_LOADING", null));
        return blockViewEntityList;
    }

    private List<BlockViewEntity> getBlockListWithoutPaginationLoading() {
        // Returns a fresh copy with every PAGINATION_LOADING entry removed, so callers can append
        // to it; each block's type must be non-null for the equals check.
        List<BlockViewEntity> blockViewEntityList = new ArrayList<>(stateLiveData.getValue().getBlocks());
        Iterator<BlockViewEntity> blockViewEntityIterator = blockViewEntityList.iterator();
        while (blockViewEntityIterator.hasNext()) {
            if (blockViewEntityIterator.next().getType().equals("PAGINATION_LOADING"))
                blockViewEntityIterator.remove();
        }

        return blockViewEntityList;
    }

    /**
     * NOT_FOUND and END_OF_DATA set only the title and leave the subtext carried over from the
     * current state; unrecognised types fall back to the server error texts.
     */
    private void setExpandedListEmptyErrorMessages(ExploreDetailsStateBuilder baseExploreStateBuilder, String errorType) {
        switch (errorType) {
            case "TIMEOUT":
            case "INTERNET_CONNECTION":
                baseExploreStateBuilder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_timeout_title));
                baseExploreStateBuilder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_timeout_subtitle));
                break;
            case "SERVER":
                baseExploreStateBuilder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_server_error_title));
                baseExploreStateBuilder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_server_error_subtitle));
                break;
            case "NOT_FOUND":
            case "END_OF_DATA":
                baseExploreStateBuilder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_not_found_explore_message_title));
                break;
            default:
                baseExploreStateBuilder.setShowLoadingText(new SingleEvent<>(R.string.explore_module_server_error_title));
                baseExploreStateBuilder.setShowLoadingSubtext(new SingleEvent<>(R.string.explore_module_server_error_subtitle));
        }
    }

    public void likeExperienceComment(String uuid, boolean revertStatusIfFailed) {
        // Runs on the io scheduler and delivers on the main thread, which setValue requires. A
        // failed response or a thrown error both emit the uuid so the view can revert its like,
        // while success emits nothing.
        compositeDisposable.add(commentRepository.likeComment(new CommentLikeRequestModel(uuid, revertStatusIfFailed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResponse -> stringResponse.ifNotSuccessful(s -> {
                            s.printStackTrace();
                            pRevertExperienceLikeLiveData.setValue(new SingleEvent<>(uuid));
                        }), throwable -> {
                            throwable.printStackTrace();
                            pRevertExperienceLikeLiveData.setValue(new SingleEvent<>(uuid));

                        })
        );
    }

    /**
     * Clears the blocks, sets the page to -1 and lifts noAnyContent so fetchBlocks can run again,
     * but does not fetch by itself.
     */
    public void resetState() {
        ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
        stateBuilder.setPage(-1);
        stateBuilder.setNoAnyContent(false);
        stateBuilder.setBlocks(new ArrayList<>());
        pStateLiveDate.setValue(stateBuilder.build());
    }

    public void setListId(String listId) {
        // Updates only the list id, synchronously through setValue, leaving the blocks and page
        // untouched.
        ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
        stateBuilder.setListId(listId);
        pStateLiveDate.setValue(stateBuilder.build());
    }

    public void setListTitle(String title) {
        // Same pattern as setListId: a synchronous main-thread update of just the title.
        ExploreDetailsStateBuilder stateBuilder = new ExploreDetailsStateBuilder(stateLiveData.getValue());
        stateBuilder.setListTitle(title);
        pStateLiveDate.setValue(stateBuilder.build());
    }
}
