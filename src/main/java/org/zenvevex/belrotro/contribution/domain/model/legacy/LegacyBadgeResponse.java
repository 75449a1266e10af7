/*
 * Wraps a list of legacy badge categories in one final field that the constructor sets and that
 * its only getter returns as is.
 */
package org.zenvevex.belrotro.contribution.domain.model.legacy;

import java.util.List;

public class LegacyBadgeResponse
{
    private final List<LegacyBadgeCategory> playerBadgesList;

    public LegacyBadgeResponse(List<LegacyBadgeCategory> playerBadgesList) {
        this.playerBadgesList = playerBadgesList;
    }

    public List<LegacyBadgeCategory> getPlayerBadgesList() {
        return playerBadgesList;
    }
}
