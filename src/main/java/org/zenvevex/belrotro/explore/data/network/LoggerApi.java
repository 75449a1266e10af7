package org.zenvevex.belrotro.explore.data.network;

import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.logger.ItemClickLogRequestModel;

import s.b;
import s.y.a;
import s.y.o_2;

public interface LoggerApi {
    /**
     * Relative path with a trailing slash. The response type is Void, so callers only look at the
     * response itself.
     */
    @o_2("explore/user-activity/")
    b<Void> log(@a Flow flow);

    @o_2("explore/item-click/")
    b<Void> logItemClick(@a ItemClickLogRequestModel requestModel);
}
