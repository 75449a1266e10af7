/*
 * Drives an explore feed screen by keeping one ExploreContentState in LiveData, always replaced
 * with a new copy built through ExploreContentStateBuilder, alongside a separate LiveData of
 * one-shot events. On the first page, getData requests top categories unless only experiences are
 * shown, and that request chains into the paged block request whatever its outcome; later calls
 * page blocks directly. resetData sets both page counters to -1, each successful page adds one,
 * and each request asks for the counter plus one. Loading flags and a CompositeDisposable keep
 * requests from overlapping, and results are applied on the Android main thread, where
 * LiveData.setValue must be called.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.CoordinateRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.ExploreTopCategoryRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTopCategoryItemResponseModel;
import org.zenvevex.belrotro.explore.models.repository.CommentRepository;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.utils.ExploreHttpUtils;
import org.zenvevex.belrotro.explore.utils.GeometryUtils;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.utils.logger.ExploreEventLoggerHandler;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreRequestDataEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.events.ExploreContentEvent;
import org.zenvevex.belrotro.explore.views.states.ExploreContentErrorModel;
import org.zenvevex.belrotro.explore.views.states.ExploreContentState;
import org.zenvevex.belrotro.explore.views.states.ExploreContentStateBuilder;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ExploreContentViewModel extends ViewModel {
    /**
     * Only this class writes the state; the view observes stateLiveData, which exposes the same
     * object as read-only LiveData.
     */
    private final MutableLiveData<ExploreContentState> pStateLiveData = new MutableLiveData<>(new ExploreContentState());
    public LiveData<ExploreContentState> stateLiveData = pStateLiveData;
    /**
     * Carries one-off signals, a ShowAnimation or a RevertExperienceLike, rather than lasting
     * screen state.
     */
    private final MutableLiveData<SingleEvent<ExploreContentEvent>> pEventLiveData = new MutableLiveData<>();
    public LiveData<SingleEvent<ExploreContentEvent>> eventLiveData = pEventLiveData;
    private final ExploreRepository exploreRepository;
    private final CommentRepository commentRepository;
    private final CompositeDisposable compositeDisposable;
    /**
     * Holds the last user location, last map location and zoom that every explore and category
     * request sends; replaced through setExploreRequestDataEntity.
     */
    private ExploreRequestDataEntity exploreRequestDataEntity;
    private boolean onlyExperiences = false;
    private boolean isRefreshed = false;
    private MapPos lastMapPos;
    //this var is used to determine how much a map moved
    private double flightDistanceToLastMapCenterPos = 0;
    /**
     * Both flags are set when a request starts and cleared in its callbacks, in resetData and in
     * titleErrorHappened; while one is true, getExplore or getExploreTopCategories returns without
     * requesting.
     */
    private boolean isExploreLoading = false;
    private boolean isTopCategoryLoading = false;
    /**
     * Kept so that a new explore subscription first removes, and so disposes, the one before it.
     */
    private Disposable exploreDisposable;

    public ExploreContentViewModel(ExploreRepository exploreRepository, CommentRepository commentRepository) {
        this.exploreRepository = exploreRepository;
        this.commentRepository = commentRepository;
        compositeDisposable = new CompositeDisposable();
        exploreRequestDataEntity = new ExploreRequestDataEntity();
    }

    public void setOnlyExperiences(boolean onlyExperiences) {
        this.onlyExperiences = onlyExperiences;
    }

    public boolean isOnlyExperiences() {
        return onlyExperiences;
    }

    public boolean isRefreshed() {
        return isRefreshed;
    }

    /**
     * True while the page counter is below 0, so a null state also counts as the first page.
     */
    private boolean exploreIsLoadingFirstPage() {
        return stateLiveData.getValue() == null || stateLiveData.getValue().getExplorePage() < 0;
    }

    public ExploreRequestDataEntity getExploreRequestDataEntity() {
        return exploreRequestDataEntity;
    }

    public double getFlightDistanceToLastMapCenterPos() {
        return flightDistanceToLastMapCenterPos;
    }

    /**
     * Shimmer entries are placeholder rows; this returns a new mutable list of the others, empty
     * when there is no state or no list, so callers can append to it without changing the current
     * state.
     */
    private List<ExploreTopCategoryViewEntity> getRealExistingTopCategories() {
        if (stateLiveData.getValue() == null) return new ArrayList<>();
        if (stateLiveData.getValue().getExploreTopCategories() == null) return new ArrayList<>();

        List<ExploreTopCategoryViewEntity> fullTopCategories = stateLiveData.getValue().getExploreTopCategories();
        List<ExploreTopCategoryViewEntity> realCategories = new ArrayList<>();

        for (ExploreTopCategoryViewEntity category : fullTopCategories) if (!category.isShimmer()) realCategories.add(category);

        return realCategories;
    }

    private boolean isBlocksListEmpty() {
        return stateLiveData.getValue() == null || stateLiveData.getValue().getBlocks() == null || stateLiveData.getValue().getBlocks().isEmpty();
    }

    /**
     * Blocks a second category request while one is in flight, and stops category paging once
     * END_OF_DATA has set noAnyContentForTopCategory.
     */
    private boolean canRequestToCategory() {
        return !isTopCategoryLoading && stateLiveData.getValue() != null && !stateLiveData.getValue().isNoAnyContentForTopCategory();
    }

    /**
     * Copies the list so the current state's list is not changed, then appends a sentinel block of
     * type PAGINATION_LOADING with a null payload as the in-list spinner; needs a non-null state
     * and block list.
     */
    private List<BlockViewEntity> getBlockListWithPaginationLoading() {
        List<BlockViewEntity> blocks = new ArrayList<>(stateLiveData.getValue().getBlocks());
        blocks.add(new BlockViewEntity("PAGINATION_LOADING", null));
        return blocks;
    }

    /**
     * Removes every sentinel, not only the last one; each block must have a non-null type.
     */
    private List<BlockViewEntity> getBlockListWithoutPaginationLoading() {
        List<BlockViewEntity> blocks = new ArrayList<>(stateLiveData.getValue().getBlocks());
        Iterator<BlockViewEntity> iterator = blocks.iterator();
        while (iterator.hasNext()) if (iterator.next().getType().equals("PAGINATION_LOADING")) iterator.remove();
        return blocks;
    }

    /**
     * Both endpoints take the same arguments; the page sent is explorePage plus one, so -1
     * requests page 0. Needs the last user and map locations to be set.
     */
    private Observable<Response<List<ExploreBlockResponseModel>, String>> getProperExploreRequest() {
        if (onlyExperiences) {
            return exploreRepository.getExperiences(new Location(exploreRequestDataEntity.getLastUserLocation().getX(), exploreRequestDataEntity.getLastUserLocation().getY()),
                    new Location(exploreRequestDataEntity.getLastMapLocation().getX(), exploreRequestDataEntity.getLastMapLocation().getY()),
                    stateLiveData.getValue().getExplorePage() + 1, exploreRequestDataEntity.getLastZoom()
            );
        } else {
            return exploreRepository.getExplore(new Location(exploreRequestDataEntity.getLastUserLocation().getX(), exploreRequestDataEntity.getLastUserLocation().getY()),
                    new Location(exploreRequestDataEntity.getLastMapLocation().getX(), exploreRequestDataEntity.getLastMapLocation().getY()),
                    stateLiveData.getValue().getExplorePage() + 1, exploreRequestDataEntity.getLastZoom()
            );
        }
    }

    /**
     * On the first page, meaning a null state or page -1, this toggles the full-screen loading
     * flag; on later pages it adds or removes the spinner row at the end of the block list.
     */
    public void dispatchLoadingState(boolean isLoading) {
        ExploreContentStateBuilder stateBuilder = new ExploreContentStateBuilder(stateLiveData.getValue());
        if (stateLiveData.getValue() == null || stateLiveData.getValue().getExplorePage() == -1) {
            stateBuilder.setIsLoading(isLoading);
        } else {
            if (isLoading) stateBuilder.setBlocks(getBlockListWithPaginationLoading());
            else stateBuilder.setBlocks(getBlockListWithoutPaginationLoading());
        }
        pStateLiveData.setValue(stateBuilder.build());
    }

    private void dispatchErrorState(boolean errorState) {
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setShowErrorView(errorState)
                .build());
    }

    /**
     * The first successful page reads this flag, fires ShowAnimation once and clears it.
     */
    public void changeExploreActivation(boolean hasPendingAnimation) {
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setHasPendingAnimation(hasPendingAnimation)
                .build());
    }

    /**
     * Example: after resetData, page -1 and not only experiences, so categories load and then call
     * getExplore(false); once page 0 has arrived, calls go straight to getExplore.
     */
    public void getData(boolean shouldShowLoading) {
        if (exploreIsLoadingFirstPage() && !isOnlyExperiences())
            getExploreTopCategories();
        else getExplore(shouldShowLoading);
    }

    public void getExplore(boolean shouldShowLoading) {
        // Set before the guards, so it reflects the latest call even when the request is skipped.
        isRefreshed = !shouldShowLoading;
        // noAnyContent ends paging: after END_OF_DATA or an empty page, no further explore request
        // is made until resetData.
        if (stateLiveData.getValue() == null || stateLiveData.getValue().isNoAnyContent()) return;
        if (isExploreLoading) return;
        // With shouldShowLoading true, an empty list means the first page has not arrived, so only
        // a call with false, such as the one from the category callback, can start it.
        if (shouldShowLoading && stateLiveData.getValue().getBlocks().isEmpty()) return;

        isExploreLoading = true;
        dispatchLoadingState(true);
        dispatchErrorState(false);
        ExploreEventLoggerHandler.exploreRequestCalled(1);
        // CompositeDisposable.remove also disposes, so the response of a superseded request never
        // reaches the handlers.
        if (exploreDisposable != null) compositeDisposable.remove(exploreDisposable);
        exploreDisposable = getProperExploreRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            isExploreLoading = false;
                            // The spinner row must go before the handlers run, because success
                            // appends to the current block list and a leftover sentinel would end
                            // up among the real blocks.
                            dispatchLoadingState(false);
                            response.ifSuccessful(this::handleExploreSuccessfulResponse);
                            response.ifNotSuccessful(this::handleExploreFailureResponse);
                        }, e -> {
                            isExploreLoading = false;
                            e.printStackTrace();
                            dispatchLoadingState(false);
                            // The throwable is turned into an error string and handled like an
                            // unsuccessful response.
                            handleExploreFailureResponse(ExploreHttpUtils.ExceptionToExploreError(e));
                        }
                );
        compositeDisposable.add(exploreDisposable);
    }

    public void getExploreTopCategories() {
        if (!canRequestToCategory()) return;
        isTopCategoryLoading = true;
        // The category request sends map location, then user location, then zoom and
        // topCategoriesPage plus one.
        compositeDisposable.add(exploreRepository.getExploreTopCategory(new ExploreTopCategoryRequestModel(
                        new CoordinateRequestModel(exploreRequestDataEntity.getLastMapLocation().getX(), exploreRequestDataEntity.getLastMapLocation().getY()),
                        new CoordinateRequestModel(exploreRequestDataEntity.getLastUserLocation().getX(), exploreRequestDataEntity.getLastUserLocation().getY()),
                        exploreRequestDataEntity.getLastZoom(), stateLiveData.getValue().getExploreTopCategoriesPage() + 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            isTopCategoryLoading = false;
                            response.ifSuccessful(this::handleExploreCategoriesSuccessfulResponse);
                            response.ifNotSuccessful(this::handleExploreCategoriesFailureResponse);
                            // Blocks are requested after categories whether or not the category
                            // response succeeded.
                            getExplore(false);
                        }, e -> {
                            isTopCategoryLoading = false;
                            e.printStackTrace();
                            // On a thrown error, shimmer placeholders are dropped and only real
                            // categories stay.
                            pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                                    .setTopCategories(getRealExistingTopCategories())
                                    .build()
                            );
                            getExplore(false);
                        }
                )
        );
    }

    public void likeExperienceComment(String commentId, boolean isLiked) {
        // Unlike the explore requests, this one subscribes on the io scheduler. Success changes
        // nothing; an unsuccessful response or a throwable emits RevertExperienceLike with the
        // comment id, so the view can undo its like state for that comment.
        compositeDisposable.add(commentRepository.likeComment(new CommentLikeRequestModel(commentId, isLiked))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> response.ifNotSuccessful(e -> {
                    e.printStackTrace();
                    pEventLiveData.setValue(new SingleEvent<>(new ExploreContentEvent.RevertExperienceLike(commentId)));
                }), e -> {
                    e.printStackTrace();
                    pEventLiveData.setValue(new SingleEvent<>(new ExploreContentEvent.RevertExperienceLike(commentId)));
                })
        );
    }

    public void titleErrorHappened(String message) {
        // Clears both flags so the next request is not blocked; subscriptions already in flight
        // are not cancelled.
        isExploreLoading = false;
        isTopCategoryLoading = false;
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setIsLoading(false)
                .setShowErrorView(true)
                .setError(ExploreContentErrorModel.parseErrorString(isOnlyExperiences(), message))
                .build());
    }

    private void handleExploreCategoriesSuccessfulResponse(List<ExploreTopCategoryItemResponseModel> topCategories) {
        // Appends the new categories after the real ones, dropping shimmer rows, and moves the
        // page on by one, e.g. -1 to 0.
        List<ExploreTopCategoryViewEntity> exploreTopCategories = getRealExistingTopCategories();
        for (ExploreTopCategoryItemResponseModel topCategory : topCategories) exploreTopCategories.add(ExploreTopCategoryViewEntity.fromResponseModel(topCategory));
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setTopCategories(exploreTopCategories)
                .setTopCategoriesPage(stateLiveData.getValue().getExploreTopCategoriesPage() + 1)
                .build()
        );
    }

    private void handleExploreCategoriesFailureResponse(String error) {
        // Read before handleExploreFailureResponse, which sets noAnyContent to true on END_OF_DATA
        // while no blocks exist; writing the old value back keeps a category END_OF_DATA from
        // blocking the getExplore(false) that follows.
        boolean noAnyContent = stateLiveData.getValue() != null && stateLiveData.getValue().isNoAnyContent();
        handleExploreFailureResponse(error);
        // With no categories shown, shimmer rows are cleared and the category error flag is set;
        // in both branches END_OF_DATA sets noAnyContentForTopCategory, which makes
        // canRequestToCategory false.
        if (stateLiveData.getValue() == null || stateLiveData.getValue().getExploreTopCategories().isEmpty())
            pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                    .setTopCategories(getRealExistingTopCategories())
                    .setTopCategoriesError(true)
                    .setNoAnyContentForTopCategory(error.equals("END_OF_DATA"))
                    .setNoAnyContent(noAnyContent)
                    .build());
        else pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setNoAnyContentForTopCategory(error.equals("END_OF_DATA"))
                .setNoAnyContent(noAnyContent)
                .build()
        );
    }

    private void handleExploreSuccessfulResponse(List<ExploreBlockResponseModel> blocks) {
        ExploreEventLoggerHandler.exploreResponseReceived(1);
        // An empty page counts as the end of data: noAnyContent becomes true and stops paging, and
        // the NOT_FOUND error view appears only when no blocks are on screen.
        if (blocks.isEmpty()) {
            ExploreContentStateBuilder stateBuilder = new ExploreContentStateBuilder(stateLiveData.getValue());
            if (isBlocksListEmpty()) {
                stateBuilder.setShowErrorView(true);
                stateBuilder.setIsLoading(false);
                stateBuilder.setError(ExploreContentErrorModel.parseErrorString(isOnlyExperiences(), "NOT_FOUND"));
            }
            pStateLiveData.setValue(stateBuilder.setNoAnyContent(true).build());
            return;
        }

        // Appends to the list held by the current state, then publishes it again with the page
        // moved on by one.
        List<BlockViewEntity> exploreBlocks = stateLiveData.getValue().getBlocks();
        for (ExploreBlockResponseModel block : blocks) exploreBlocks.add(BlockViewEntity.fromResponseModel(block));

        // Fires only for the first page, -1 before the increment, and only when an animation is
        // pending; the event is set before the new state.
        boolean showAnimation = stateLiveData.getValue().getExplorePage() == -1 && stateLiveData.getValue().hasPendingAnimation();
        if (showAnimation) pEventLiveData.setValue(new SingleEvent<>(new ExploreContentEvent.ShowAnimation()));
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setIsLoading(false)
                .setShowErrorView(false)
                .setNoAnyContent(false)
                .setHasPendingAnimation(false)
                .setBlocks(exploreBlocks)
                .setExplorePage(stateLiveData.getValue().getExplorePage() + 1)
                .build()
        );
    }

    /**
     * Once blocks are shown, a failed page leaves them and shows no error view. END_OF_DATA marks
     * noAnyContent in both cases, which ends paging.
     */
    private void handleExploreFailureResponse(String error) {
        ExploreEventLoggerHandler.exploreResponseReceived(1);
        // Needs a non-null state.
        if (stateLiveData.getValue().getBlocks() == null || stateLiveData.getValue().getBlocks().isEmpty()) pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setShowErrorView(true)
                .setIsLoading(false)
                .setError(ExploreContentErrorModel.parseErrorString(isOnlyExperiences(), error))
                .setNoAnyContent(error.equals("END_OF_DATA"))
                .build());
        else if (error.equals("END_OF_DATA")) pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setNoAnyContent(true)
                .build());
    }

    public void setExploreRequestDataEntity(ExploreRequestDataEntity exploreRequestDataEntity) {
        // No distance is computed on the first call, since there is no earlier center; the field
        // keeps its value, 0 at first. Each later call measures from the previous map center to
        // the new one.
        if (lastMapPos != null)
            flightDistanceToLastMapCenterPos = GeometryUtils.getDistance(lastMapPos, exploreRequestDataEntity.getLastMapLocation());
        this.exploreRequestDataEntity = exploreRequestDataEntity;
        this.lastMapPos = exploreRequestDataEntity.getLastMapLocation();
    }

    public void cancelExploreRequests() {
        // clear disposes every subscription but leaves the composite usable for new requests,
        // unlike dispose in onCleared.
        compositeDisposable.clear();
    }

    /**
     * Both pages go back to -1, so the next getData starts with categories again; isLoading and
     * hasPendingAnimation are left as they were.
     */
    public void resetData() {
        isExploreLoading = false;
        isTopCategoryLoading = false;
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setBlocks(new ArrayList<>())
                .setTopCategories(new ArrayList<>())
                .setExplorePage(-1)
                .setTopCategoriesPage(-1)
                .setNoAnyContent(false)
                .setNoAnyContentForTopCategory(false)
                .setTopCategoriesError(false)
                .setShowErrorView(false)
                .setError(null)
                .build()
        );
    }

    public void goToLoadingState() {
        // Empties both lists and shows full-screen loading, but keeps page counters and
        // noAnyContent flags.
        pStateLiveData.setValue(new ExploreContentStateBuilder(stateLiveData.getValue())
                .setBlocks(new ArrayList<>())
                .setTopCategories(new ArrayList<>())
                .setIsLoading(true)
                .setShowErrorView(false)
                .setError(null)
                .build()
        );
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After dispose, a CompositeDisposable at once disposes anything added to it.
        if (compositeDisposable.isDisposed()) return;
        compositeDisposable.dispose();
    }
}
