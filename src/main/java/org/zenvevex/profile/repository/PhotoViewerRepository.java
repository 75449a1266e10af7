package org.zenvevex.profile.repository;

import reactive.ApiSingle;

import org.zenvevex.profile.api.model.request.LikePhotoRequestModel;
import org.zenvevex.profile.api.model.request.PhotoReportRequestModel;
import org.zenvevex.profile.api.model.response.PhotoMetadataResponseModel;

import outcome.ApiOutcome;

import result.ApiResult;

public interface PhotoViewerRepository {

    ApiSingle<ApiResult<PhotoMetadataResponseModel, Throwable>> getPhotoInfo(String photoId);

    /**
     * Error types differ per call: Throwable for info and report, String for like and removal.
     */
    ApiSingle<ApiOutcome<Boolean, String>> sendLike(LikePhotoRequestModel item);

    ApiSingle<ApiResult<String, Throwable>> report(PhotoReportRequestModel photoReportRequestModel);

    ApiSingle<ApiResult<Boolean, String>> removePhoto(String uuid);

}
