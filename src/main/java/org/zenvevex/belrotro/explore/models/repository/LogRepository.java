/*
 * Contract for reporting an item click log; callers get no result back.
 */
package org.zenvevex.belrotro.explore.models.repository;

import org.zenvevex.belrotro.explore.models.entity.requests.ItemClickLogRequestModel;

public interface LogRepository {
    void sendItemClickLog(ItemClickLogRequestModel model);
}
