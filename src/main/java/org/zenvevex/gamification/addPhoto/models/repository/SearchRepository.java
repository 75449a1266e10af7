package org.zenvevex.gamification.addPhoto.models.repository;

import java.util.List;

import org.zenvevex.gamification.addPhoto.models.entities.error.LocationSearchHttpError;
import org.zenvevex.gamification.addPhoto.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.SearchItemResponseModel;

import ri.n_2;

import result.Result;

public interface SearchRepository
{
    void dispose();

    /**
     * Failures carry a LocationSearchHttpError subtype. A 204 reply or an empty body yields an
     * empty list.
     */
    n_2<Result<List<SearchItemResponseModel>, LocationSearchHttpError>> fetchRecommendedLocations(
            LocationRecommendationRequestModel request);
}
