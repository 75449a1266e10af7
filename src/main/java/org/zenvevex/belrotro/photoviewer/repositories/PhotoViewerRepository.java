package org.zenvevex.belrotro.photoviewer.repositories;

import error.PhotoError;

import metadata.PhotoMetadata;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Single;

import unnamed.ValuePair;

import request.LikeRequest;
import request.ReportRequest;
import request.SharePhotoRequest;

/**
 * Photo actions as Single calls, where sendLike returns a ValuePair instead of a Result.
 */
public interface PhotoViewerRepository {
    Single<Response<PhotoMetadata, PhotoError>> getPhotoInfo(String photoId);

    Single<Response<String, Throwable>> report(ReportRequest reportRequest);

    Single<ValuePair<Boolean, String>> sendLike(LikeRequest likeRequest);

    Single<Response<String, Throwable>> sendPhotoShareLog(SharePhotoRequest sharePhotoRequest);

    Single<Response<Boolean, String>> removePhoto(String id);
}
