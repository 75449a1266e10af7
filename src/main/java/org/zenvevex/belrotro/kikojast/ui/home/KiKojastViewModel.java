package org.zenvevex.belrotro.kikojast.ui.home;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import org.zenvevex.belrotro.kikojast.SessionStore;
import org.zenvevex.belrotro.kikojast.data.KiKojastApi;
import org.zenvevex.belrotro.kikojast.data.LocationRepository;
import org.zenvevex.belrotro.kikojast.data.LocationRepositoryImpl;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.kikojast.model.Error;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.model.FriendPayload;
import org.zenvevex.belrotro.kikojast.model.LocationExtra;
import org.zenvevex.belrotro.kikojast.model.LocationPayload;
import org.zenvevex.belrotro.kikojast.model.ResponseModel;
import org.zenvevex.belrotro.kikojast.model.StateData;
import org.zenvevex.belrotro.kikojast.model.UserData;

/**
 * State of the location sharing screen: the user (loaded when made, which also tells whether the
 * user shares their location), friends and requests with their last locations, and adding or
 * accepting a friend by phone number.
 */
public class KiKojastViewModel extends AndroidViewModel {
    private final KiKojastApi api = LocationRepositoryImpl.api();
    private final SessionStore session;
    private final LocationRepository locations;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<LocationExtra> myLocation = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    private final MutableLiveData<StateData<Boolean>> serviceState = new MutableLiveData<>();
    private final MutableLiveData<StateData<List<Friend>>> friendsState = new MutableLiveData<>();
    private final MutableLiveData<StateData<UserData>> userDataState = new MutableLiveData<>();
    private final MutableLiveData<StateData<Friend>> addFriendState = new MutableLiveData<>(new StateData<>());
    private List<Friend> friends = new ArrayList<>();
    private UserData userData;
    private boolean active;
    public Disposable friendsDisposable;

    public KiKojastViewModel(@NonNull Application application) {
        super(application);
        session = SessionStore.getInstance(application);
        locations = new LocationRepositoryImpl(application);
        loadData();
    }

    /** Loads the user; the answer registers them and gives the sharing state (404: no such user). */
    public void loadData() {
        loadingState.setValue(true);
        serviceState.setValue(new StateData<Boolean>().loading());
        call(api.getUser(session.getToken()), user -> {
            loadingState.setValue(false);
            session.setUserId(user.getCode());
            session.setRegistered(true);
            session.setSharing(user.isSharing());
            userDataState.setValue(new StateData<UserData>().success(user));
            serviceState.setValue(new StateData<Boolean>().success(user.isSharing()));
        }, error -> {
            loadingState.setValue(false);
            serviceState.setValue(new StateData<Boolean>().error(error));
        });
    }

    /** Friends with their last locations; a new load replaces one still running. */
    public void loadFriendLocations() {
        if (friendsDisposable != null) friendsDisposable.dispose();
        friendsState.setValue(new StateData<List<Friend>>().loading());
        friendsDisposable = call(api.getFriends(session.getToken()),
                list -> friendsState.setValue(new StateData<List<Friend>>().success(list)),
                error -> friendsState.setValue(new StateData<List<Friend>>().error(error)));
    }

    /** Asks the player with the phone number to share locations; friends reload after. */
    public void addFriend(String phone) {
        onFriendAnswer(api.addFriend(session.getToken(), new FriendPayload(phone, 24)));
    }

    public void acceptFriend(long id) {
        onFriendAnswer(api.acceptFriend(session.getToken(), id));
    }

    private void onFriendAnswer(Single<ResponseModel<Friend>> request) {
        addFriendState.setValue(new StateData<Friend>().loading());
        call(request, friend -> {
            addFriendState.setValue(new StateData<Friend>().success(friend));
            loadFriendLocations();
        }, error -> addFriendState.setValue(new StateData<Friend>().error(error)));
    }

    /** Shares the position at once while the screen is active and the user shares it. */
    public void updateLocation(Location location) {
        if (active && Boolean.TRUE.equals(locations.isSharingEnabled())) {
            LocationPayload payload = new LocationPayload();
            payload.setAccuracy(location.getAccuracy());
            payload.setCoordinate(new Coordinate(location.getLongitude(), location.getLatitude()));
            locations.sendLocation(payload);
        }
    }

    private <T> Disposable call(Single<ResponseModel<T>> request, Consumer<T> onData, Consumer<Error> onError) {
        Disposable disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> onData.accept(answer.data), throwable -> onError.accept(toError(throwable)));
        disposables.add(disposable);
        return disposable;
    }

    /** The HTTP code and the server's message, or code 0 with the failure's message. */
    private static Error toError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException http = (HttpException) throwable;
            String message = http.message();
            try {
                ResponseModel<?> body = new com.google.gson.Gson().fromJson(http.response().errorBody().string(), ResponseModel.class);
                if (body != null && body.messages != null && !body.messages.isEmpty()) message = body.messages.get(0);
            } catch (Exception ignored) {
                // no readable body: the status line's message stays
            }
            return new Error(http.code(), message);
        }
        return new Error(0, throwable.getMessage());
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }

    public MutableLiveData<LocationExtra> getMyLocation() {
        return myLocation;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public boolean isLoading() {
        return Boolean.TRUE.equals(loadingState.getValue());
    }

    public MutableLiveData<StateData<Boolean>> getServiceState() {
        return serviceState;
    }

    public MutableLiveData<StateData<List<Friend>>> getFriendsState() {
        return friendsState;
    }

    public MutableLiveData<StateData<UserData>> getUserDataState() {
        return userDataState;
    }

    public MutableLiveData<StateData<Friend>> getAddFriendState() {
        return addFriendState;
    }

    /** Forgets the last add or accept, so a friends list opened anew shows no old answer. */
    public void resetSearch() {
        addFriendState.setValue(new StateData<>());
    }

    public List<Friend> getFriends() {
        return friends;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRegistered(boolean registered) {
        session.setRegistered(registered);
    }
}
