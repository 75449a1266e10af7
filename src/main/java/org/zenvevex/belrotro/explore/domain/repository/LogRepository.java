package org.zenvevex.belrotro.explore.domain.repository;

import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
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

    /**
     * Hands the screens' activity log to the background upload; nothing comes back.
     *
     * @param flow the log to upload
     */
    void sendLog(Flow flow);
}
