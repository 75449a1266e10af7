package org.zenvevex.belrotro.ui.contribute.pvc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import org.belrotro.utils.GeneralConfig;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.data.remote.api.PvcService;
import org.zenvevex.belrotro.model.Error;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.ui.contribute.pvc.model.AnswerPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.MapBound;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;

import com.rallevia.core.MapPos;

import unnamed.LastLocationProvider;

/**
 * The PVC screen's questions around a point and the answers to them, through PvcService; and
 * whether its introduction still shows (until it is confirmed once).
 */
public class PvcViewModel extends AndroidViewModel {

    private static final String INTRODUCTION_SEEN = "pvc_introduction_seen";

    /** Any value asks the screen to load questions for the map's current bounds. */
    public final MutableLiveData<Object> refreshTrigger = new MutableLiveData<>();
    public final MutableLiveData<StateData<List<Question>>> questionsState = new MutableLiveData<>();
    public final MutableLiveData<StateData<ResponseModel<Void>>> submitState = new MutableLiveData<>();

    private final PvcService service = ServiceFactory.create(PvcService.class, ServerConfig.getBaseUrl());
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SharedPreferences preferences;

    public PvcViewModel(@NonNull Application application) {
        super(application);
        preferences = application.getSharedPreferences("pvc", Context.MODE_PRIVATE);
    }

    public boolean isIntroductionShown() {
        return !preferences.getBoolean(INTRODUCTION_SEEN, false);
    }

    /** The introduction's confirm: it is not shown again, and loading may start. */
    public void retry() {
        preferences.edit().putBoolean(INTRODUCTION_SEEN, true).apply();
    }

    public void loadQuestions(Coordinate coordinate, float zoom, MapBound mapBound) {
        PvcPayload payload = new PvcPayload(coordinate, zoom, mapBound);
        Location user = new LastLocationProvider(getApplication()).getLastLocation();
        if (user != null) {
            MapPos pos = GeneralConfig.getBaseProjection()
                    .fromWgs84(new MapPos(user.getLongitude(), user.getLatitude()));
            payload.setUserLocation(new Coordinate(pos.getX(), pos.getY()));
        }
        questionsState.setValue(new StateData<List<Question>>().loading());
        disposables.add(service.getNearbyPoints(payload)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> questionsState.setValue(new StateData<List<Question>>().success(
                                response.data == null || response.data.getQuestions() == null
                                        ? new ArrayList<>() : response.data.getQuestions())),
                        error -> questionsState.setValue(new StateData<List<Question>>().error(toError(error)))));
    }

    public void submitAnswer(String questionId, int optionId, long elapsed) {
        disposables.add(service.sendAnswer(new AnswerPayload(questionId, optionId, elapsed))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> submitState.setValue(new StateData<ResponseModel<Void>>().success(response)),
                        error -> submitState.setValue(new StateData<ResponseModel<Void>>().error(toError(error)))));
    }

    /** An HTTP error keeps its code (the screen tells 401, 403, 400 apart); others are code 0. */
    private static Error toError(Throwable error) {
        return error instanceof HttpException ? new Error(((HttpException) error).code(), null) : new Error(0, null);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
