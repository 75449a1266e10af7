package org.zenvevex.profile.repository;

import java.util.List;

import reactive.ApiSingle;

import org.zenvevex.profile.api.model.error.ApiError;
import org.zenvevex.profile.api.model.response.PhotoSectionResponseModel;

import result.ApiResult;

public interface PhotosRepository {

    /**
     * Returns photos grouped into sections; playerId may be null.
     */
    ApiSingle<ApiResult<List<PhotoSectionResponseModel>, ApiError>> getProfilePhotos(
            Long playerId, int pageIndex
    );
}
