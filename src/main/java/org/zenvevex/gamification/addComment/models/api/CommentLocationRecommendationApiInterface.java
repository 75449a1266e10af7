package org.zenvevex.gamification.addComment.models.api;

import dv0.d_2;

import hv0.a_2;
import hv0.o_2;

import org.zenvevex.gamification.addComment.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentLocationRecommendsResponseModel;

public interface CommentLocationRecommendationApiInterface {

    /**
     * Takes the whole request as a single a_2 body, with no path or header values.
     */
    @o_2("poi-review/suggestion/")
    d_2<CommentLocationRecommendsResponseModel> getLocationRecommendation(@a_2 LocationRecommendationRequestModel requestModel);
}
