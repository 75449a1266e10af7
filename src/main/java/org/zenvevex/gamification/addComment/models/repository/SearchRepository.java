package org.zenvevex.gamification.addComment.models.repository;

import java.util.List;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.gamification.addComment.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentSearchItemResponseModel;

import ri.n_2;

import common.Result;

public interface SearchRepository {

    /**
     * Fetches suggested places for a comment. Failures are ApiError, so connectivity problems can
     * be told apart from other errors.
     */
    n_2<Result<List<CommentSearchItemResponseModel>, ApiError>> fetchRecommendLocations(
            LocationRecommendationRequestModel requestModel
    );
}
