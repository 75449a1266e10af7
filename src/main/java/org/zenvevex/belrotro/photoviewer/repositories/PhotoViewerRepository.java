/*
 * Declares the photo viewer's data operations, each as an RxJava Single that emits one result:
 * loading metadata, reporting, liking, logging shares and removing a photo.
 */
package org.zenvevex.belrotro.photoviewer.repositories;

import org.zenvevex.belrotro.photoviewer.models.PhotoError;

import org.zenvevex.profile.api.model.response.PhotoMetadataResponseModel;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Single;

import unnamed.ValuePair;

import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.zenvevex.profile.api.model.request.LikePhotoRequestModel;
import org.zenvevex.profile.api.model.request.PhotoReportRequestModel;

/**
 * Photo actions as Single calls, where sendLike returns a ValuePair instead of a Result.
 */
public interface PhotoViewerRepository {
    /**
     * The error side here is typed as PhotoError, while report and share logging use Throwable and
     * removePhoto uses a String.
     */
    Single<Response<PhotoMetadataResponseModel, PhotoError>> getPhotoInfo(String photoId);

    Single<Response<String, Throwable>> report(PhotoReportRequestModel reportRequest);

    Single<ValuePair<Boolean, String>> sendLike(LikePhotoRequestModel likeRequest);

    Single<Response<String, Throwable>> sendPhotoShareLog(ReviewShareLogRequestModel sharePhotoRequest);

    /**
     * Success is a Boolean and the failure side is a String.
     */
    Single<Response<Boolean, String>> removePhoto(String id);
}
