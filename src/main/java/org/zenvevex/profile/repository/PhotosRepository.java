/*
 * Repository contract that loads one page of a player's profile photos, as a list of sections or
 * an ApiError, wrapped in a Single.
 */
package org.zenvevex.profile.repository;

import java.util.List;

import io.reactivex.Single;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.profile.api.model.response.PhotoSectionResponseModel;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface PhotosRepository {

    Single<Response<List<PhotoSectionResponseModel>, ApiError>> getProfilePhotos(
            Long playerId, int pageIndex
    );
}
