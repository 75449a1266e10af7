package org.zenvevex.belrotro.photoviewer.repositories;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.belrotro.photoviewer.models.PhotoError;
import org.zenvevex.profile.api.model.request.LikePhotoRequestModel;
import org.zenvevex.profile.api.model.request.PhotoReportRequestModel;
import org.zenvevex.profile.api.model.response.PhotoMetadataResponseModel;

import unnamed.ValuePair;

/**
 * Photo viewer requests through PhotoViewer's API client, run on the io scheduler. A request that
 * never reached the server fails with PhotoError.NO_CONNECTION, a refused one with its HTTP code.
 */
public class PhotoRepository implements PhotoViewerRepository {

    @Override
    public Single<Response<PhotoMetadataResponseModel, PhotoError>> getPhotoInfo(String photoId) {
        return Single.fromCallable(() -> {
            retrofit2.Response<PhotoMetadataResponseModel> response = PhotoViewer.apiInterface.getPhotoMetadata(photoId).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return (Response<PhotoMetadataResponseModel, PhotoError>) new Failure<PhotoMetadataResponseModel, PhotoError>(PhotoError.error(response.code()));
            }
            return new Success<PhotoMetadataResponseModel, PhotoError>(response.body());
        }).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new Failure<>(PhotoError.error(
                throwable instanceof IOException ? PhotoError.NO_CONNECTION : 0)));
    }

    @Override
    public Single<Response<String, Throwable>> report(PhotoReportRequestModel reportRequest) {
        return Single.fromCallable(() -> {
            retrofit2.Response<String> response = PhotoViewer.apiInterface.reportPhoto(reportRequest).execute();
            if (!response.isSuccessful()) {
                return (Response<String, Throwable>) new Failure<String, Throwable>(new IOException(response.message()));
            }
            return new Success<String, Throwable>(response.body());
        }).subscribeOn(Schedulers.io()).onErrorReturn(Failure::new);
    }

    /**
     * Answers with whether the server took the like, and the photo's id.
     */
    @Override
    public Single<ValuePair<Boolean, String>> sendLike(LikePhotoRequestModel likeRequest) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ResponseModel> response = PhotoViewer.apiInterface.sendLike(likeRequest).execute();
            boolean taken = response.isSuccessful() && response.body() != null && response.body().code == 0;
            return new ValuePair<>(taken, likeRequest.getUuid());
        }).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new ValuePair<>(false, likeRequest.getUuid()));
    }

    @Override
    public Single<Response<String, Throwable>> sendPhotoShareLog(ReviewShareLogRequestModel sharePhotoRequest) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ResponseModel> response = PhotoViewer.apiInterface.sendPhotoShareLog(sharePhotoRequest).execute();
            if (!response.isSuccessful()) {
                return (Response<String, Throwable>) new Failure<String, Throwable>(new IOException(response.message()));
            }
            return new Success<String, Throwable>(response.message());
        }).subscribeOn(Schedulers.io()).onErrorReturn(Failure::new);
    }

    /**
     * Fails with the HTTP message, or the error's message when the server was not reached.
     */
    @Override
    public Single<Response<Boolean, String>> removePhoto(String id) {
        return Single.fromCallable(() -> {
            retrofit2.Response<String> response = PhotoViewer.apiInterface.removePhoto(id).execute();
            if (!response.isSuccessful()) {
                return (Response<Boolean, String>) new Failure<Boolean, String>(response.message());
            }
            return new Success<Boolean, String>(true);
        }).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new Failure<>(throwable.getMessage()));
    }
}
