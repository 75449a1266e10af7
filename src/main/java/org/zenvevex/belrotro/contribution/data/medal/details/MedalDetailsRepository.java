package org.zenvevex.belrotro.contribution.data.medal.details;

import n9.f_2;

import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;

/**
 * Two overloads: the same medal id lookup, with or without an explicit playerId.
 */
public interface MedalDetailsRepository {
    f_2<MedalScreen> getDetails(String id);

    f_2<MedalScreen> getDetails(String id, long playerId);
}
