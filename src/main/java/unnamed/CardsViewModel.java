package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.belrotro.utils.model.StateData;
import org.zenvevex.belrotro.data.local.cache.PreferencesManager;
import org.zenvevex.belrotro.model.profile.MapPosition;

/**
 * Loads the contribution cards of the profile's contributions tab through the gamification API,
 * runs the requests of the cards' buttons, and keeps the version of the last tip of the day shown.
 */
public class CardsViewModel extends AndroidViewModel {

    public final MutableLiveData<StateData<List<MessageModel>>> stateLiveData = new MutableLiveData<>();
    /**
     * The fragment disposes this when it is destroyed; the next request then starts a new one.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public CardsViewModel(Application application) {
        super(application);
    }

    /**
     * The user's location and the map's centre go with the request; either may be missing. A
     * response code other than 0 is an error carrying the server's first message.
     */
    public void load(MapPosition mapPosition) {
        stateLiveData.setValue(new StateData<List<MessageModel>>().loading());
        Location location = getLastLocation();
        track(AppHost.getSettings().network().serviceLocator().get().create(GamificationApi.class)
                .getContribution(location == null ? null : location.getLatitude(),
                        location == null ? null : location.getLongitude(),
                        mapPosition == null ? null : mapPosition.getLat(),
                        mapPosition == null ? null : mapPosition.getLng())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code != 0) {
                        String message = response.messages == null || response.messages.isEmpty() ? null : response.messages.get(0);
                        stateLiveData.setValue(new StateData<List<MessageModel>>().error(new Error(message)));
                        return;
                    }
                    List<MessageModel> models = response.data == null ? null : response.data.getContributionModels();
                    stateLiveData.setValue(new StateData<List<MessageModel>>().success(models == null ? new ArrayList<>() : models));
                }, throwable -> stateLiveData.setValue(new StateData<List<MessageModel>>().error(new Error(throwable.getMessage())))));
    }

    /**
     * Sends the button's request to its uri with its method and body; any 2xx answer is a
     * success. A button whose uri or method can't make a request fails at once.
     */
    public void perform(ActionButton actionButton, CardActionCallback callback) {
        Request request;
        try {
            request = new Request.Builder()
                    .url(actionButton.uri)
                    .method(actionButton.getMethod(), actionButton.toRequestBody())
                    .build();
        } catch (RuntimeException e) {
            callback.onError(new ActionError(0, e.getMessage()));
            return;
        }
        track(Single.fromCallable(() -> {
                    Response response = AppHost.getSettings().network().serviceLocator().get().callFactory().newCall(request).execute();
                    response.close();
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(new ActionError(response.code(), response.message()));
                    }
                }, throwable -> callback.onError(new ActionError(0, throwable.getMessage()))));
    }

    public int getLastShownVersion() {
        return PreferencesManager.getInstance(getApplication()).getTipOfDayVersion();
    }

    public void markShown(int version) {
        PreferencesManager.getInstance(getApplication()).setTipOfDayVersion(version);
    }

    public final void track(Disposable disposable) {
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The last fix the system kept; null without one or without the location permission.
     */
    public final Location getLastLocation() {
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
