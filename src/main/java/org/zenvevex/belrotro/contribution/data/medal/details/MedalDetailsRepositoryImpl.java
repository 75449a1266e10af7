package org.zenvevex.belrotro.contribution.data.medal.details;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.contribution.data.network.MedalDetailsApiInterface;
import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * Reads the medals of one category from the badge details service.
 */
public class MedalDetailsRepositoryImpl implements MedalDetailsRepository {
    private final MedalDetailsApiInterface api = ServiceFactory.create(MedalDetailsApiInterface.class, ServerConfig.getBaseUrl());

    @Override
    public Observable<MedalScreen> getDetails(String id) {
        return api.getDetails(id).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<MedalScreen> getDetails(String id, long playerId) {
        return api.getDetails(id, playerId).subscribeOn(Schedulers.io());
    }
}
