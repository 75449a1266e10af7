package org.zenvevex.belrotro.contribution.presentation.medal.detail;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;

import app.lib.contribution.core.domain.medal.detail.MedalDetailsRepository;
import app.lib.contribution.core.state.StateLiveData;
import app.lib.contribution.core.state.StateObserver;

public class MedalDetailsViewModel extends ViewModel {
    public StateLiveData<MedalScreen> screenState = new StateLiveData<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * This single observer receives the results of both load methods, so whichever request
     * finishes last decides what screenState shows.
     */
    public final StateObserver<MedalScreen> screenObserver = new StateObserver<>(screenState);
    public final MedalDetailsRepository medalRepository;

    public MedalDetailsViewModel(MedalDetailsRepository medalRepository) {
        this.medalRepository = medalRepository;
    }

    public void loadMedalDetails(String medalId) {
        // Loading is posted before the request is subscribed, so observers see loading ahead of
        // any result or error.
        screenState.postLoading();
        medalRepository
                .getMedalDetails(medalId)
                .subscribeWith(screenObserver);

        disposables.add(screenObserver);
    }

    public void loadMedalDetailsAt(String medalId, long date) {
        screenState.postLoading();
        medalRepository
                .getMedalDetailsAt(medalId, date)
                .subscribeWith(screenObserver);

        disposables.add(screenObserver);
    }
}
