/*
 * Holds the explore screen's state as one immutable ExploreMainState, publishes it through
 * LiveData, and drives paged category loading and title lookup through the repositories. Every
 * change copies latestState with ExploreMainStateBuilder, alters a few fields and goes out through
 * postState, which updates latestState before posting. getExplore raises the loading flags and
 * requests the next page; each SingleEvent result is unwrapped into a Response, then into appended
 * categories, an error view or an end-of-data mark. resetData returns paging to the start, and
 * onCleared disposes every subscription.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import static org.zenvevex.belrotro.explore.presentation.utils.Constants.INITIAL_PAGE_NUMBER;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rallevia.core.MapPos;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.requests.Coordinate;
import org.zenvevex.belrotro.explore.domain.model.requests.ExploreRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ExploreTitleRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreCategory;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;
import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.presentation.states.ExploreMainErrorState;
import org.zenvevex.belrotro.explore.presentation.states.ExploreMainState;
import org.zenvevex.belrotro.explore.presentation.states.ExploreMainStateBuilder;
import org.zenvevex.belrotro.explore.presentation.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.utils.GeometryUtils;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreViewModel extends ViewModel {

    private final ExploreRepository exploreRepository;
    private final LogRepository logRepository;
    /**
     * Holds the explore and title subscriptions; disposing it in onCleared stops their handlers
     * from posting state once the ViewModel is cleared.
     */
    private final CompositeDisposable compositeDisposable;

    /**
     * Starts from a default ExploreMainState, so getValue is not null unless a null is posted;
     * observers read it through stateLiveData.
     */
    private final MutableLiveData<ExploreMainState> pStateLiveData = new MutableLiveData<>(new ExploreMainState());
    public LiveData<ExploreMainState> stateLiveData = pStateLiveData;
    // The last state handed to postValue(), so new states are built on it and not on an earlier
    // value that is still shown.
    private volatile ExploreMainState latestState = pStateLiveData.getValue();

    /**
     * Set before a page request and cleared on its result or failure; while it is true getExplore
     * returns at once, so a second call is ignored while a page is in flight.
     */
    public boolean isExploreLoading;
    /**
     * Distance between the map coordinates of the last two getExplore calls that passed the
     * guards, rounded down to hundreds; it stays 0 until a second such call.
     */
    private double flightDistance = 0.0;
    private Coordinate lastMapCoordinates;

    public ExploreViewModel(ExploreRepository exploreRepository, LogRepository logRepository) {
        this.exploreRepository = exploreRepository;
        this.logRepository = logRepository;
        this.compositeDisposable = new CompositeDisposable();
    }

    public void getExplore(Coordinate userCoordinates, Coordinate mapCoordinates, boolean isLoadMore) {
        // Each guard drops the call: no state, end of data already reached, a page already
        // loading, or a load-more with nothing loaded yet.
        if (stateLiveData.getValue() == null) return;
        if (latestState.isNoAnyContent()) return;
        if (isExploreLoading) return;
        if (isLoadMore && latestState.getExploreCategories().isEmpty()) return;

        isExploreLoading = true;

        dispatchLoadingState(true);
        dispatchErrorState(false);

        // The page sent is one past the current page: after resetData the page is
        // INITIAL_PAGE_NUMBER, -1, so the first request asks for page 0. The page itself advances
        // only when the response arrives. There is no observeOn here, so handlers run on the
        // thread the repository emits on, which postValue allows.
        compositeDisposable.add(exploreRepository.getExplore(new ExploreRequestModel(latestState.getPage() + 1, userCoordinates, mapCoordinates))
                        .subscribe(this::handleExploreEvent, this::handleExploreFailure)
        );
        // Runs after the request is started. With no earlier coordinates the previous distance is
        // kept, then rounded; for example 1249.7 becomes 1200.
        if (lastMapCoordinates != null)
            flightDistance = GeometryUtils.getDistance(new MapPos(mapCoordinates.getX(), mapCoordinates.getY()), new MapPos(lastMapCoordinates.getX(), lastMapCoordinates.getY()));
        // Round the distance down to whole hundreds
        flightDistance = ((int) (flightDistance / 100)) * 100;
        lastMapCoordinates = mapCoordinates;
    }

    public void getExploreTitle(double longitude, double latitude, float zoom) {
        // The title loading flag is raised first and lowered again by each of the success, error
        // and failure handlers.
        postState(new ExploreMainStateBuilder(latestState).setIsTitleLoading(new SingleEvent<>(true)).build());

        // Observed on the main thread, unlike the explore request.
        compositeDisposable.add(exploreRepository.getExploreTitle(new ExploreTitleRequestModel(longitude, latitude, zoom))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleTitleEvent, this::handleTitleFailure)
        );
    }

    public void sendItemClickLog(String id, String type, int position, int page) {
        // ItemClickLogRequestModel takes page before position, the reverse of this method's
        // parameter order.
        logRepository.sendItemClickLog(new ItemClickLogRequestModel(id, type, page, position));
    }

    public double getFlightDistance() {
        return flightDistance;
    }

    private void handleExploreEvent(SingleEvent event) {
        event.ifNotHandled(object -> handleExploreResult((Response) object));
    }

    private void handleExploreResult(Response result) {
        // The loading flag is cleared for both outcomes and before the page moves. As a result,
        // dispatchLoadingState lowers the same loader, main or paging, that getExplore raised.
        isExploreLoading = false;
        dispatchLoadingState(false);
        result.ifSuccessful(object -> handleExploreResponse((ExploreResponseModel) object));

        result.ifNotSuccessful(object -> handleExploreError((String) object));
    }

    private void handleExploreResponse(ExploreResponseModel exploreResponseModel) {
        // A missing or empty list shows the NOT_FOUND error but still advances the page below, so
        // the next request asks for the page after it.
        if (exploreResponseModel.getExploreLists() == null || exploreResponseModel.getExploreLists().isEmpty()) {
            postState(new ExploreMainStateBuilder(latestState).setShowErrorView(new SingleEvent<>(true)).setError(ExploreMainErrorState.parseErrorString("NOT_FOUND")).build());
        } else {
            // A copy of the current state's list, with the new categories appended to it.
            List<ExploreCategoryViewEntity> categories = new ArrayList<>(latestState.getExploreCategories());
            for (ExploreCategory category : exploreResponseModel.getExploreLists())
                categories.add(ExploreCategoryViewEntity.fromResponseModel(category));
            postState(new ExploreMainStateBuilder(latestState).setExploreCategories(categories).build());
        }

        // Built from the latestState that the branch above just set, so the new categories or the
        // error survive; for example, page 0 becomes 1.
        postState(new ExploreMainStateBuilder(latestState).setPage(latestState.getPage() + 1).build());
    }

    private void handleExploreError(String error) {
        // Once categories are shown, an error is dropped entirely, END_OF_DATA included, so the
        // list stays and later getExplore calls are not blocked; only an empty screen gets the
        // error view.
        if (latestState.getExploreCategories() != null && !latestState.getExploreCategories().isEmpty())
            return;
        postState(new ExploreMainStateBuilder(latestState)
                .setShowErrorView(new SingleEvent<>(true))
                .setError(ExploreMainErrorState.parseErrorString(error))
                .setNoAnyContent(error.equals("END_OF_DATA"))
                .build());
    }

    /**
     * Clears isExploreLoading so a later request can run, and hides the loader.
     */
    private void handleExploreFailure(Throwable throwable) {
        throwable.printStackTrace();
        isExploreLoading = false;
        dispatchLoadingState(false);
    }

    private void handleTitleEvent(SingleEvent event) {
        event.ifNotHandled(object -> handleTitleResult((Response) object));
    }

    private void handleTitleResult(Response result) {
        result.ifSuccessful(object -> handleTitleSuccess((ExploreTitleResponseModel) object));

        result.ifNotSuccessful(object -> handleTitleError((String) object));
    }

    private void handleTitleSuccess(ExploreTitleResponseModel response) {
        postState(new ExploreMainStateBuilder(latestState).setIsTitleLoading(new SingleEvent<>(false)).setSetExploreTitle(new SingleEvent<>(response.getTitle())).build());
    }

    private void handleTitleError(String s) {
        postState(new ExploreMainStateBuilder(latestState).setIsTitleLoading(new SingleEvent<>(false)).build());
    }

    private void handleTitleFailure(Throwable throwable) {
        throwable.printStackTrace();
        postState(new ExploreMainStateBuilder(latestState).setIsTitleLoading(new SingleEvent<>(false)).build());
    }

    public void resetData() {
        // Back to INITIAL_PAGE_NUMBER with an empty list and noAnyContent cleared, so the next
        // getExplore requests page 0.
        postState(new ExploreMainStateBuilder(latestState).setExploreCategories(new ArrayList<>()).setPage(INITIAL_PAGE_NUMBER).setNoAnyContent(false).build());
    }

    /**
     * latestState is set before posting because postValue applies the value later on the main
     * thread. The next builder therefore starts from this state even while the LiveData still
     * holds the old one. Quick successive posts may reach observers only as the last one.
     */
    private void postState(ExploreMainState state) {
        latestState = state;
        pStateLiveData.postValue(state);
    }

    private void dispatchErrorState(boolean isError) {
        postState(new ExploreMainStateBuilder(latestState).setShowErrorView(new SingleEvent<>(isError)).build());
    }

    // The first page uses the main loader, later pages the paging loader
    public void dispatchLoadingState(boolean isLoading) {
        ExploreMainStateBuilder builder = new ExploreMainStateBuilder(latestState);
        // For example, page -1 sets isLoading, while page 0 or later sets isNewPageLoading.
        if (latestState.getPage() != INITIAL_PAGE_NUMBER)
            builder.setIsNewPageLoading(new SingleEvent<>(isLoading));
        else builder.setIsLoading(new SingleEvent<>(isLoading));
        postState(builder.build());
    }

    public void goToLoadingState() {
        // Empties the list and shows the main loader but leaves page and noAnyContent as they are.
        postState(new ExploreMainStateBuilder(latestState).setExploreCategories(new ArrayList<>()).setIsLoading(new SingleEvent<>(true)).build());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (compositeDisposable.isDisposed()) return;
        compositeDisposable.dispose();
    }

}
