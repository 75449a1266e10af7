/*
 * Holds the medal detail screen state for a view. Each load method marks screenState as loading,
 * subscribes the shared screenObserver to a repository request and registers that observer in
 * disposables. screenObserver is built on screenState, so both load methods feed the same observer
 * and the same state.
 */
package org.zenvevex.belrotro.contribution.presentation.medal.detail;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;

import org.zenvevex.belrotro.contribution.data.medal.details.MedalDetailsRepository;
import org.zenvevex.belrotro.contribution.presentation.state.StateLiveData;
import org.zenvevex.belrotro.contribution.presentation.state.StateObserver;

public class MedalDetailsViewModel extends ViewModel {
    public StateLiveData<MedalScreen> screenState = new StateLiveData<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public final StateObserver<MedalScreen> screenObserver = new StateObserver<>(screenState);
    public final MedalDetailsRepository medalRepository;

    public MedalDetailsViewModel(MedalDetailsRepository medalRepository) {
        this.medalRepository = medalRepository;
    }

    @Override
    protected void onCleared() {
        // clear disposes the registered observer but leaves the composite usable, unlike dispose.
        disposables.clear();
        super.onCleared();
    }

    public void loadMedalDetails(String medalId) {
        screenState.postLoading();
        medalRepository
                .getDetails(medalId)
                .subscribeWith(screenObserver);

        disposables.add(screenObserver);
    }

    public void loadMedalDetailsAt(String medalId, long playerId) {
        screenState.postLoading();
        medalRepository
                .getDetails(medalId, playerId)
                .subscribeWith(screenObserver);

        disposables.add(screenObserver);
    }
}
