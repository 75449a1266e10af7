package org.zenvevex.belrotro.explore.domain.repository;

import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;

/**
 * sendItemClickLog returns nothing, so callers get no result and no error back.
 */
public interface LogRepository {
    /**
     * send log request to server
     *
     * @param itemClickLogRequestModel request model
     */
    void sendItemClickLog(ItemClickLogRequestModel itemClickLogRequestModel);
}
