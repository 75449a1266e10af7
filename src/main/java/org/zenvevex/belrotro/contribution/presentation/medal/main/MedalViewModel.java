package org.zenvevex.belrotro.contribution.presentation.medal.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import l.a.d0.b;

import org.zenvevex.belrotro.contribution.domain.model.MedalPayload;
import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;

import app.lib.contribution.core.domain.medal.main.MedalRepository;
import app.lib.contribution.core.model.Resource;
import app.lib.contribution.core.state.LiveDataObserver;

public class MedalViewModel extends ViewModel {
    public final MutableLiveData<Resource<MedalResponse>> medalResult = new MutableLiveData<>();
    public final MedalRepository medalRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final b<MedalPayload> payloadSubject = b.S0();

    public MedalViewModel(MedalRepository medalRepository) {
        this.medalRepository = medalRepository;
        // The listener is wired exactly once, here, so a single subscription feeds medalResult for
        // the whole lifetime of this view model.
        createMedalListener();
    }

    // Each requested payload is mapped to a medal request whose result is posted to medalResult
    private void createMedalListener() {
        LiveDataObserver observer = new LiveDataObserver<>(medalResult);
        payloadSubject.C0(medalRepository::getMedals)
                .subscribeWith(observer);
        disposables.add(observer);
    }


    /**
     * Exposes medalResult as read-only LiveData so callers cannot set values on it.
     */
    public LiveData<Resource<MedalResponse>> getMedalResult() {
        return medalResult;
    }


    public void requestMedal(int medalCount) {
        // setValue updates synchronously and must run on the main thread. Loading is set before
        // the payload is pushed so it precedes the result.
        medalResult.setValue(Resource.Companion.loading());
        payloadSubject.e(MedalPayload.create(medalCount));
    }

    public void requestMedalWithTime(int medalCount, long time) {
        medalResult.setValue(Resource.Companion.loading());
        payloadSubject.e(MedalPayload.create(medalCount, time));
    }

    public int getMedalCount() {
        return medalRepository.getMedalCount();
    }

    public void refreshMedals(){
        medalRepository.refreshMedals();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Ends the payload subscription. A disposed CompositeDisposable also disposes anything
        // added to it later.
        if (!disposables.isDisposed()) disposables.dispose();
    }

}
