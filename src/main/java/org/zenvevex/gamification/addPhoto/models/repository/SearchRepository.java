/*
 * Contract for fetching recommended places for a request. The result comes as a Response holding
 * either the list of items or a LocationSearchHttpError, and dispose() ends pending work.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import java.util.List;

import org.zenvevex.gamification.addPhoto.models.entities.error.LocationSearchHttpError;
import org.zenvevex.gamification.addPhoto.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.SearchItemResponseModel;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface SearchRepository
{
    void dispose();

    Observable<Response<List<SearchItemResponseModel>, LocationSearchHttpError>> fetchRecommendedLocations(
            LocationRecommendationRequestModel request);
}
