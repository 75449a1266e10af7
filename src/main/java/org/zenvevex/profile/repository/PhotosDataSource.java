package org.zenvevex.profile.repository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.profile.api.PhotosApiInterface;
import org.zenvevex.profile.api.model.response.PhotoSectionResponseModel;
import org.zenvevex.profile.api.model.response.ProfilePhotosResponseModel;

import unnamed.AppHost;

/**
 * Profile photo sections from the profile module's photos API, on the io scheduler. A request
 * that never reached the server fails with InternetError, a 404 with NotFoundError, and any other
 * refusal with a MessageError carrying the HTTP message.
 */
public class PhotosDataSource implements PhotosRepository {
    private final PhotosApiInterface photosApi = AppHost.getSettings().network().serviceLocator().get().create(PhotosApiInterface.class);

    @Override
    public Single<Response<List<PhotoSectionResponseModel>, ApiError>> getProfilePhotos(Long playerId, int pageIndex) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ProfilePhotosResponseModel> response = photosApi.getProfilePhotos(playerId, pageIndex).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return (Response<List<PhotoSectionResponseModel>, ApiError>) new Failure<List<PhotoSectionResponseModel>, ApiError>(refusal(response));
            }
            List<PhotoSectionResponseModel> sections = response.body().getPhotos();
            return new Success<List<PhotoSectionResponseModel>, ApiError>(sections == null ? new ArrayList<>() : sections);
        }).subscribeOn(Schedulers.io()).onErrorReturn(PhotosDataSource::failure);
    }

    private static ApiError refusal(retrofit2.Response<?> response) {
        return response.code() == 404 ? new ApiError.NotFoundError() : new ApiError.MessageError(response.message());
    }

    private static <V> Response<V, ApiError> failure(Throwable throwable) {
        return new Failure<>(throwable instanceof IOException ? new ApiError.InternetError() : new ApiError.UnknownError(throwable));
    }
}
