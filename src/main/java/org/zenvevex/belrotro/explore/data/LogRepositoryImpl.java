package org.zenvevex.belrotro.explore.data;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

import t.b;
import t.d;
import t.r_2;

public class LogRepositoryImpl implements LogRepository {

    @Override
    public void sendItemClickLog(ItemClickLogRequestModel requestModel) {

        // The call is fire-and-forget and nothing is returned to the caller. The response is
        // ignored and a failure is only printed.
        b<Void> call = Explore.loggerApiInterface.logItemClick(requestModel);
        call.o0(new d<Void>() {
            @Override
            public void onResponse(b<Void> call, r_2<Void> response) {
            }

            @Override
            public void onFailure(b<Void> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }
}
