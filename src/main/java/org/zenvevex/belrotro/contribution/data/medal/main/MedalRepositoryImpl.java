package org.zenvevex.belrotro.contribution.data.medal.main;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.contribution.data.network.MedalApiInterface;
import org.zenvevex.belrotro.contribution.domain.model.MedalPayload;
import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

import unnamed.DataState;

/**
 * Loads medal pages from the badges service and keeps the visit count in shared preferences.
 * A failed request comes back as a Failure, so the stream that asked for it stays open.
 */
public class MedalRepositoryImpl implements MedalRepository {
    private static final String PREFS_NAME = "medals";
    private static final String KEY_VISIT_COUNT = "visit_count";

    private final MedalApiInterface api;
    private final SharedPreferences preferences;

    public MedalRepositoryImpl(Context context) {
        this.api = ServiceFactory.create(MedalApiInterface.class, ServerConfig.getBaseUrl());
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Observable<DataState<MedalResponse>> getMedals(MedalPayload payload) {
        // isGuest() is true when another player's id was given.
        Observable<MedalResponse> request = payload.isGuest()
                ? api.getBadge(payload.page, payload.playerId)
                : api.getBadge(payload.page);
        return request
                .subscribeOn(Schedulers.io())
                .<DataState<MedalResponse>>map(response -> DataState.Success.of(response.update()))
                .onErrorReturn(DataState.Failure::of);
    }

    @Override
    public void updateVisitCount() {
        preferences.edit().putInt(KEY_VISIT_COUNT, getVisitCount() + 1).apply();
    }

    @Override
    public int getVisitCount() {
        return preferences.getInt(KEY_VISIT_COUNT, 0);
    }
}
