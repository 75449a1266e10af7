/*
 * Declares a source of location suggestions for comment search, giving a list on success or an
 * ApiError on failure.
 */
package org.zenvevex.gamification.addComment.models.repository;

import java.util.List;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.gamification.addComment.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentSearchItemResponseModel;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface SearchRepository {

    Observable<Response<List<CommentSearchItemResponseModel>, ApiError>> fetchRecommendLocations(
            LocationRecommendationRequestModel requestModel
    );
}
