/*
 * Turns medal requests into DataState results exposed as LiveData. The constructor wires
 * payloadSubject through switchMap to the repository, so each request method only sets a Loading
 * state and pushes a MedalPayload. If a new payload arrives before the previous request finishes,
 * switchMap drops the older request. The single LiveDataObserver is held in disposables, which
 * onCleared disposes once.
 */
package org.zenvevex.belrotro.contribution.presentation.medal.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.contribution.domain.model.MedalPayload;
import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;

import org.zenvevex.belrotro.contribution.data.medal.main.MedalRepository;
import org.zenvevex.belrotro.contribution.presentation.state.LiveDataObserver;

import unnamed.DataState;

public class MedalViewModel extends ViewModel {
    public final MutableLiveData<DataState<MedalResponse>> medalResult = new MutableLiveData<>();
    public final MedalRepository medalRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final PublishSubject<MedalPayload> payloadSubject = PublishSubject.create();

    public MedalViewModel(MedalRepository medalRepository) {
        this.medalRepository = medalRepository;
        // Must run in the constructor so the subject already has a subscriber; PublishSubject does
        // not replay, so payloads pushed before subscription would be lost.
        createMedalListener();
    }

    // Each requested payload is mapped to a medal request whose result is posted to medalResult
    private void createMedalListener() {
        LiveDataObserver<MedalResponse> observer = new LiveDataObserver<>(medalResult);
        payloadSubject.switchMap(medalRepository::getMedals)
                .subscribeWith(observer);
        disposables.add(observer);
    }


    public LiveData<DataState<MedalResponse>> getMedalResult() {
        return medalResult;
    }


    public void requestMedal(int medalCount) {
        // setValue updates synchronously and must run on the main thread, unlike postValue.
        medalResult.setValue(DataState.Loading.of());
        payloadSubject.onNext(MedalPayload.create(medalCount));
    }

    public void requestMedalWithTime(int medalCount, long playerId) {
        medalResult.setValue(DataState.Loading.of());
        payloadSubject.onNext(MedalPayload.create(medalCount, playerId));
    }

    public int getMedalCount() {
        return medalRepository.getVisitCount();
    }

    public void refreshMedals(){
        medalRepository.updateVisitCount();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (!disposables.isDisposed()) disposables.dispose();
    }

}
