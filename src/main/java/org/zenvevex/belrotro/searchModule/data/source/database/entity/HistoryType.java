package org.zenvevex.belrotro.searchModule.data.source.database.entity;

/**
 * Kind of a search history row. Rows written before the historyType column existed are places
 * (the 1 to 2 migration fills 1), and the location-history query selects 1.
 */
public @interface HistoryType {
    int KEYWORD = 0;
    int LOCATION = 1;
}
