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
import org.zenvevex.profile.api.CommentsApiInterface;
import org.zenvevex.profile.api.model.request.LikeCommentRequestModel;
import org.zenvevex.profile.api.model.response.ProfileCommentResponseModel;
import org.zenvevex.profile.api.model.response.ProfileCommentsResponseModel;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

import unnamed.AppHost;

/**
 * Profile comments from the profile module's comments API, on the io scheduler. A request that
 * never reached the server fails with InternetError, a 404 with NotFoundError, and any other
 * refusal with a MessageError carrying the HTTP message.
 */
public class CommentsDataSource implements CommentsRepository {
    private final CommentsApiInterface commentsApi = AppHost.getSettings().network().serviceLocator().get().create(CommentsApiInterface.class);

    @Override
    public Single<Response<List<ProfileCommentResponseModel>, ApiError>> getProfileComments(Long playerId, int pageIndex) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ProfileCommentsResponseModel> response = commentsApi.getProfileComments(playerId, pageIndex).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return (Response<List<ProfileCommentResponseModel>, ApiError>) new Failure<List<ProfileCommentResponseModel>, ApiError>(refusal(response));
            }
            List<ProfileCommentResponseModel> comments = response.body().getComments();
            return new Success<List<ProfileCommentResponseModel>, ApiError>(comments == null ? new ArrayList<>() : comments);
        }).subscribeOn(Schedulers.io()).onErrorReturn(CommentsDataSource::failure);
    }

    @Override
    public Single<Response<Boolean, ApiError>> likeComment(LikeCommentRequestModel likeRequest) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ResponseModel> response = commentsApi.sendLike(likeRequest).execute();
            if (!response.isSuccessful() || response.body() == null || response.body().code != 0) {
                return (Response<Boolean, ApiError>) new Failure<Boolean, ApiError>(refusal(response));
            }
            return new Success<Boolean, ApiError>(true);
        }).subscribeOn(Schedulers.io()).onErrorReturn(CommentsDataSource::failure);
    }

    private static ApiError refusal(retrofit2.Response<?> response) {
        return response.code() == 404 ? new ApiError.NotFoundError() : new ApiError.MessageError(response.message());
    }

    private static <V> Response<V, ApiError> failure(Throwable throwable) {
        return new Failure<>(throwable instanceof IOException ? new ApiError.InternetError() : new ApiError.UnknownError(throwable));
    }
}
