package org.zenvevex.belrotro.explore.models.repository;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.ItemClickLogRequestModel;

import s.b;
import s.d;
import s.r_2;

/**
 * Sends logs without waiting, so the caller returns before the request finishes.
 */
public class LogRepositoryImpl implements LogRepository{

    @Override
    public void sendItemClickLog(ItemClickLogRequestModel model) {
        Explore.loggerApiInterface.logItemClick(model).

                Q(new d<Void>() {
                    // Any response, including an error status, is ignored.
                    @Override
                    public void onResponse(b<Void> call, r_2<Void> response) {

                    }

                    // Failures are only printed; the click log is dropped with no retry.
                    @Override
                    public void onFailure(b<Void> call, Throwable t) {
                        t.printStackTrace();
                    }

                });
    }
}
