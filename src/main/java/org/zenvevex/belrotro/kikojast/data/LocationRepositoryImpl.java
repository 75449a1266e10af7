package org.zenvevex.belrotro.kikojast.data;

import android.content.Context;
import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.kikojast.SessionStore;
import org.zenvevex.belrotro.kikojast.model.LocationPayload;

/** Sends the device's position to the sharing server, as the signed-in user, every 30 s at most. */
public class LocationRepositoryImpl implements LocationRepository {
    private final SessionStore session;

    public LocationRepositoryImpl(Context context) {
        session = SessionStore.getInstance(context);
    }

    public static KiKojastApi api() {
        return ServiceFactory.create(KiKojastApi.class, ServerConfig.getBaseUrl());
    }

    @Override
    public Boolean isSharingEnabled() {
        return session.isRegistered() ? session.isSharing() : null;
    }

    @Override
    public int getSendInterval() {
        return 30;
    }

    @Override
    public void sendLocation(LocationPayload payload) {
        api().sendLocation(session.getToken(), payload).subscribeOn(Schedulers.io())
                .subscribe(answer -> { }, error -> Log.w("KiKojast", "location not sent", error));
    }
}
