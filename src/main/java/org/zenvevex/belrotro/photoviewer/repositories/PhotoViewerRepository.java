package org.zenvevex.belrotro.photoviewer.repositories;

import error.PhotoError;

import metadata.PhotoMetadata;

import result.Result;

import rx.ApiSingle;

import util.ValuePair;

import request.LikeRequest;
import request.ReportRequest;
import request.SharePhotoRequest;

/**
 * Photo actions as ApiSingle calls, where sendLike returns a ValuePair instead of a Result.
 */
public interface PhotoViewerRepository {
    ApiSingle<Result<PhotoMetadata, PhotoError>> getPhotoInfo(String photoId);

    ApiSingle<Result<String, Throwable>> report(ReportRequest reportRequest);

    ApiSingle<ValuePair<Boolean, String>> sendLike(LikeRequest likeRequest);

    ApiSingle<Result<String, Throwable>> sendPhotoShareLog(SharePhotoRequest sharePhotoRequest);

    ApiSingle<Result<Boolean, String>> removePhoto(String id);
}
