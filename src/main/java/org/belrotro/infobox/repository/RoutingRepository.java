package org.belrotro.infobox.repository;

import android.content.Context;

import md.Result;

import n9.ApiSingle;

import org.belrotro.infobox.model.RoutesInfoWithExtra;
import org.belrotro.infobox.model.requests.EtaRequestModel;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.infobox.model.responses.ETAResponseModel;
import org.belrotro.infobox.model.responses.InfoboxRoutingError;

public interface RoutingRepository {

    /**
     * Errors come as InfoboxRoutingError, not Throwable as in CrowdRepository.
     */
    ApiSingle<Result<Boolean, InfoboxRoutingError>> requestRouting(RoutingRequestModel requestModel);

    ApiSingle<Result<ETAResponseModel, InfoboxRoutingError>> requestEta(EtaRequestModel etaRequestModel);

    /**
     * Needs a Context, unlike the other methods here.
     */
    boolean isNavigationRunning(Context context);

    RoutesInfoWithExtra getRoutesInfoWithExtra();

    void dispose();
}
