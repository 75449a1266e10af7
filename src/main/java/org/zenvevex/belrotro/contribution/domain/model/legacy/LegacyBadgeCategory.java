/*
 * Holds a titled group of legacy badges in two final fields that the constructor sets once, with
 * one getter for each; the list is stored as passed.
 */
package org.zenvevex.belrotro.contribution.domain.model.legacy;

import java.util.List;

public class LegacyBadgeCategory {
    private final List<LegacyBadge> badgeList;
    private final String title;

    public LegacyBadgeCategory(List<LegacyBadge> badgeList, String title) {
        this.badgeList = badgeList;
        this.title = title;
    }

    public List<LegacyBadge> getBadgeList() {
        return badgeList;
    }

    public String getTitle() {
        return title;
    }
}
