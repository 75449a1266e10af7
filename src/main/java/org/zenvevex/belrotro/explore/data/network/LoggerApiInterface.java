package org.zenvevex.belrotro.explore.data.network;

import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;

import t.b;
import t.y.a;
import t.y.o_2;

public interface LoggerApiInterface {

    /**
     * The body is Void, and LogRepositoryImpl never reads the response.
     */
    @o_2("explore/item-click/")
    b<Void> logItemClick(@a ItemClickLogRequestModel model);

}
