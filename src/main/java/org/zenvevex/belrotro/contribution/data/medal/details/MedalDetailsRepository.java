/*
 * Source of medal detail screens as RxJava Observables, looked up by medal id, with or without a
 * player id.
 */
package org.zenvevex.belrotro.contribution.data.medal.details;

import io.reactivex.Observable;

import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;

public interface MedalDetailsRepository {
    Observable<MedalScreen> getDetails(String id);

    Observable<MedalScreen> getDetails(String id, long playerId);
}
