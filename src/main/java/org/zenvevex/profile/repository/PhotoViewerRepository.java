/*
 * Repository contract for a photo viewer: load a photo's details, like it, report it or remove it.
 * Details and report carry a Throwable as their error type; like and remove carry a String.
 */
package org.zenvevex.profile.repository;

import io.reactivex.Single;

import org.zenvevex.profile.api.model.request.LikePhotoRequestModel;
import org.zenvevex.profile.api.model.request.PhotoReportRequestModel;
import org.zenvevex.profile.api.model.response.PhotoMetadataResponseModel;


import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface PhotoViewerRepository {

    Single<Response<PhotoMetadataResponseModel, Throwable>> getPhotoInfo(String photoId);

    Single<Response<Boolean, String>> sendLike(LikePhotoRequestModel item);

    Single<Response<String, Throwable>> report(PhotoReportRequestModel photoReportRequestModel);

    Single<Response<Boolean, String>> removePhoto(String uuid);

}
