package org.zenvevex.belrotro.kikojast.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.model.LocationResponse;

/** What the friend panels ask of the map screen: show a location, close the panel, refresh. */
public class FriendViewModel extends ViewModel {
    private final MutableLiveData<Friend> updatedFriend = new MutableLiveData<>();
    private final MutableLiveData<LocationResponse> focusLocation = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeDetails = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshRequest = new MutableLiveData<>();

    public MutableLiveData<Friend> getUpdatedFriend() {
        return updatedFriend;
    }

    public MutableLiveData<LocationResponse> getFocusLocation() {
        return focusLocation;
    }

    public MutableLiveData<Boolean> getCloseDetails() {
        return closeDetails;
    }

    public MutableLiveData<Boolean> getRefreshRequest() {
        return refreshRequest;
    }
}
