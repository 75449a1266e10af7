/*
 * Contract for routing from the infobox. Route and ETA requests emit a Response whose error side
 * is InfoboxRoutingError rather than Throwable. It also answers whether navigation is running,
 * returns current route info, and offers dispose to release pending work.
 */
package org.belrotro.infobox.repository;

import android.content.Context;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Single;

import org.belrotro.infobox.model.RoutesInfoWithExtra;
import org.belrotro.infobox.model.requests.EtaRequestModel;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.infobox.model.responses.ETAResponseModel;
import org.belrotro.infobox.model.responses.InfoboxRoutingError;

public interface RoutingRepository {

    Single<Response<Boolean, InfoboxRoutingError>> requestRouting(RoutingRequestModel requestModel);

    Single<Response<ETAResponseModel, InfoboxRoutingError>> requestEta(EtaRequestModel etaRequestModel);

    boolean isNavigationRunning(Context context);

    RoutesInfoWithExtra getRoutesInfoWithExtra();

    void dispose();
}
