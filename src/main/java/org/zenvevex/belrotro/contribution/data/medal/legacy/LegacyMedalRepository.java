/*
 * Source of legacy badge data as RxJava Observables, with or without a player id.
 */
package org.zenvevex.belrotro.contribution.data.medal.legacy;

import io.reactivex.Observable;

import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeResponse;

public interface LegacyMedalRepository {
    Observable<LegacyBadgeResponse> getBadges();

    Observable<LegacyBadgeResponse> getBadges(long playerId);
}
