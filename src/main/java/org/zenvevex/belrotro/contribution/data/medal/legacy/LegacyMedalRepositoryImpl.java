package org.zenvevex.belrotro.contribution.data.medal.legacy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.contribution.data.network.LegacyMedalApiInterface;
import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeResponse;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * Reads old badges from the player badges service and unwraps the response body.
 */
public class LegacyMedalRepositoryImpl implements LegacyMedalRepository {
    private final LegacyMedalApiInterface api = ServiceFactory.create(LegacyMedalApiInterface.class, ServerConfig.getBaseUrl());

    @Override
    public Observable<LegacyBadgeResponse> getBadges() {
        return api.getBadge().map(response -> response.data).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<LegacyBadgeResponse> getBadges(long playerId) {
        return api.getBadge(playerId).map(response -> response.data).subscribeOn(Schedulers.io());
    }
}
