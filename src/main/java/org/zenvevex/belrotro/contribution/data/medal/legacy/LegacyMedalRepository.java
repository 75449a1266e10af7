package org.zenvevex.belrotro.contribution.data.medal.legacy;

import n9.f_2;

import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeResponse;

/**
 * Two overloads: badges fetched with or without an explicit playerId.
 */
public interface LegacyMedalRepository {
    f_2<LegacyBadgeResponse> getBadges();

    f_2<LegacyBadgeResponse> getBadges(long playerId);
}
