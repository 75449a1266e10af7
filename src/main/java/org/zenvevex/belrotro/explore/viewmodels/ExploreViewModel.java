/*
 * Holds the explore screen's UI state and one-shot events as LiveData, and loads the title for the
 * current request data through ExploreRepository. Each state change copies the current
 * ExploreMainState into an ExploreMainStateBuilder, changes a few fields and publishes the result,
 * so fields that are not set keep their earlier values. getExploreTitle sends a request built from
 * exploreRequestDataEntity. Its response is observed on the main thread and, while the screen is
 * active, it updates the title, polygon id and suggestion, and stores the move-map hint settings
 * in ExploreSettingsRepository, which showExploreHintAnimation later reads back. Pending requests
 * live in one CompositeDisposable, which each new request and cancelExploreRequests clear.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.zenvevex.belrotro.explore.models.entity.requests.ExploreTitleRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreUserGuideResponseModel;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.models.repository.ExploreSettingsRepository;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.views.entities.ExploreRequestDataEntity;
import org.zenvevex.belrotro.explore.views.entities.SuggestionViewEntity;
import org.zenvevex.belrotro.explore.views.events.ExploreMainEvent;
import org.zenvevex.belrotro.explore.views.states.ExploreMainState;
import org.zenvevex.belrotro.explore.views.states.ExploreMainStateBuilder;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

public class ExploreViewModel extends ViewModel {

    /**
     * Starts with a default ExploreMainState, so the first builder copy has a current value to
     * start from.
     */
    private final MutableLiveData<ExploreMainState> pStateLiveData = new MutableLiveData<>(new ExploreMainState());
    /**
     * Read-only view of the private state; only this class publishes new values.
     */
    public LiveData<ExploreMainState> stateLiveData = pStateLiveData;
    /**
     * Events are wrapped in SingleEvent and have no initial value, so observers get nothing until
     * the first event is set.
     */
    private final MutableLiveData<SingleEvent<ExploreMainEvent>> pEventLiveData = new MutableLiveData<>();
    public LiveData<SingleEvent<ExploreMainEvent>> eventLiveData = pEventLiveData;

    /**
     * Set by changeExploreActivation to the activation flag, or directly through setCanSwitchTab.
     */
    private boolean canSwitchTab = false;

    private final ExploreSettingsRepository exploreSettingsRepository;
    private final ExploreRepository exploreRepository;
    private final CompositeDisposable compositeDisposable;

    /**
     * Source of the request model built in getExploreTitle; it starts as an empty entity until
     * setExploreRequestDataEntity replaces it.
     */
    private ExploreRequestDataEntity exploreRequestDataEntity;

    public ExploreViewModel(@NonNull ExploreSettingsRepository exploreSettingsRepository,
                            @NonNull ExploreRepository exploreRepository) {
        this.exploreSettingsRepository = exploreSettingsRepository;
        this.exploreRepository = exploreRepository;
        compositeDisposable = new CompositeDisposable();
        exploreRequestDataEntity = new ExploreRequestDataEntity();
    }

    /**
     * Only clears the loading flag; unlike an unsuccessful response, no ErrorHappened event is
     * sent.
     */
    private void handleExploreTitleRequestFailure(Throwable throwable) {
        throwable.printStackTrace();
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setIsTitleLoading(false)
                .build());
    }

    /**
     * When the screen is inactive, the response is dropped whole, and the loading flag set by
     * getExploreTitle is left as it is.
     */
    private void handleExploreTitleResponse(Response<ExploreTitleResponseModel, String> response) {
        if (!stateLiveData.getValue().isActive())
            return;

        response.ifSuccessful(successResponse -> {
            ExploreUserGuideResponseModel userGuideResponseModel = successResponse.getUserGuide();
            // The hint is enabled only when the response carries a user guide; without one it is
            // disabled and the stored text, interval, delay and maximum keep their old values.
            boolean shouldActivateMoveMapHint = userGuideResponseModel != null;
            exploreSettingsRepository.changeMoveMapHintEnable(shouldActivateMoveMapHint);

            if (shouldActivateMoveMapHint) {
                exploreSettingsRepository.changeMoveMapHintText(successResponse.getUserGuide().getText());
                exploreSettingsRepository.changeMoveMapCountInterval(successResponse.getUserGuide().getInterval());
                // The initial delay arrives as a boxed number and is narrowed to int for storage.
                exploreSettingsRepository.changeMoveMapHintInitialDelay(successResponse.getUserGuide().getInitialDelay().intValue());
                exploreSettingsRepository.changeMoveMapMaximumCount(successResponse.getUserGuide().getMaxVisit());
            }

            SuggestionViewEntity areaSuggestion = SuggestionViewEntity.fromResponseModel((successResponse.getSuggestion()));
            // The suggestion is replaced when the new one is null, which clears it, when there is
            // no current state or suggestion, or when they differ; an equal suggestion leaves the
            // existing instance in the state.
            boolean shouldChangeSuggestion = areaSuggestion == null ||
                    stateLiveData.getValue() == null ||
                    stateLiveData.getValue().getAreaSuggestion() == null ||
                    !areaSuggestion.equals(stateLiveData.getValue().getAreaSuggestion());

            ExploreMainStateBuilder stateBuilder = new ExploreMainStateBuilder(stateLiveData.getValue())
                    .setIsTitleLoading(false)
                    .setPolygonId(successResponse.getPolygon() != null && successResponse.getPolygon().getId() != null ?
                            successResponse.getPolygon().getId() : "")
                    .setTitle(successResponse.getTitle());

            if (shouldChangeSuggestion) {
                stateBuilder.setAreaSuggestion(areaSuggestion);
            }

            // State is published before TitleLoadedSuccessfully, so observers of that event
            // already see the new title.
            pStateLiveData.setValue(stateBuilder.build());

            pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.TitleLoadedSuccessfully()));
        });

        // Here the ErrorHappened event goes out before the loading flag is cleared, the reverse of
        // the success order.
        response.ifNotSuccessful(unSuccessMessage -> {
            pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.ErrorHappened(unSuccessMessage)));
            pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                    .setIsTitleLoading(false)
                    .build());
        });
    }

    public boolean canSwitchTab() {
        return canSwitchTab;
    }

    public void cancelExploreRequests() {
        // clear disposes the pending subscriptions but leaves the container usable for later
        // requests; the loading flag in the state is not changed.
        compositeDisposable.clear();
        pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.CancelRequests()));
    }

    public void changeExploreActivation(boolean isActive) {
        // Activation also sets whether switching tabs is allowed.
        setCanSwitchTab(isActive);
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setActive(isActive)
                .build());
    }

    public void changeExploreVisibility(boolean isVisible) {
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setVisible(isVisible)
                .build());
    }

    public void changeMoveMapHintVisibility(boolean isVisible) {
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setMoveMapHintVisible(isVisible)
                .build());
    }

    @NonNull
    public ExploreRequestDataEntity getExploreRequestDataEntity() {
        return exploreRequestDataEntity;
    }

    /**
     * The loading state is set immediately, before StartLoading is delivered, so observers
     * reacting to StartLoading already see isTitleLoading as true in stateLiveData.
     */
    public void getExploreTitle() {
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setIsTitleLoading(true)
                .build());
        pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.StartLoading()));

        // Clearing first cancels any earlier title request, so only the latest request's response
        // reaches handleExploreTitleResponse.
        compositeDisposable.clear();
        compositeDisposable.add(exploreRepository.getExploreTitle(ExploreTitleRequestModel.getNewInstance(exploreRequestDataEntity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleExploreTitleResponse, this::handleExploreTitleRequestFailure));
    }

    /**
     * Puts the state into loading with no title or polygon id, without starting a request.
     */
    public void goToLoadingState() {
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setTitle(null)
                .setPolygonId(null)
                .setIsTitleLoading(true)
                .build());
        pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.StartLoading()));
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // After dispose, the container cannot be reused, since RxJava disposes anything added to a
        // disposed CompositeDisposable straight away.
        if (compositeDisposable.isDisposed())
            return;
        compositeDisposable.dispose();
    }

    /**
     * Unlike goToLoadingState, this also clears the area suggestion and turns loading off.
     */
    public void resetData() {
        pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                .setTitle(null)
                .setAreaSuggestion(null)
                .setIsTitleLoading(false)
                .setPolygonId(null)
                .build());

        pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.ResetData()));
    }

    public void setCanSwitchTab(boolean canSwitch) {
        this.canSwitchTab = canSwitch;
    }

    /**
     * The new data takes effect on the next getExploreTitle call; the event carries it to
     * observers at once.
     */
    public void setExploreRequestDataEntity(@NonNull ExploreRequestDataEntity exploreRequestDataEntity) {
        this.exploreRequestDataEntity = exploreRequestDataEntity;
        pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.ExploreRequestDataReceived(exploreRequestDataEntity)));
    }

    /**
     * When the repository allows the hint, it is shown with the stored text and delay and its
     * shown counter goes up; otherwise the drag-hint animation event is sent instead. The open
     * counter goes up in both cases.
     */
    public void showExploreHintAnimation() {
        if (exploreSettingsRepository.canShowMoveMapHint()) {
            pStateLiveData.setValue(new ExploreMainStateBuilder(stateLiveData.getValue())
                    .setMoveMapHintVisible(true)
                    .setMoveMapHintText(exploreSettingsRepository.getMoveMapHintText())
                    .setMoveMapHintInitialDelay(exploreSettingsRepository.getMoveMapHintInitialDelay())
                    .build());

            exploreSettingsRepository.increaseNewMoveMapHintShownCounter();
        } else {
            pEventLiveData.setValue(new SingleEvent<>(new ExploreMainEvent.ActivateExploreDragHintAnimation()));
        }
        exploreSettingsRepository.increaseExploreOpenCounter();
    }
}
