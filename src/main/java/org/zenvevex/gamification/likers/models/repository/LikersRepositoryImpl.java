package org.zenvevex.gamification.likers.models.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.likers.models.entities.error.LikersApiError;
import org.zenvevex.gamification.likers.models.entities.request.FetchCommentLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.request.FetchPhotoLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import org.zenvevex.gamification.likers.models.entities.response.LikersRootResponseModel;

import qj.a_2;

import ri.n_2;

import rj.b_2;

import common.ApiServices;

import result.Failure;
import result.Result;
import result.Success;

/**
 * Runs the Retrofit calls asynchronously and turns each outcome into a Result. Every failure
 * becomes an UnknownError, never NotFoundError, InternetError or MessageError.
 */
public class LikersRepositoryImpl implements LikersRepository {

    @Override
    public n_2<Result<List<LikerResponseModel>, LikersApiError>> fetchCommentLikers(FetchCommentLikersRequestModel fetchCommentLikersRequestModel) {
        b_2 resultSubject = b_2.O0();
        // Enqueued before the return, so the request starts when this method runs, whether or not
        // anything subscribes.
        ApiServices.likersApiService.fetchCommentLikers(
                fetchCommentLikersRequestModel.getCommentUuid(),
                fetchCommentLikersRequestModel.getType(),
                fetchCommentLikersRequestModel.getPage()
        ).enqueue(new Callback<LikersRootResponseModel>() {
            @Override
            public void onFailure(Call<LikersRootResponseModel> call, Throwable throwable) {
                // Transport errors such as a lost connection arrive here, and the cause is kept.
                resultSubject.d(new Failure<>(new LikersApiError.UnknownError(throwable)));
            }

            @Override
            public void onResponse(Call<LikersRootResponseModel> call, Response<LikersRootResponseModel> response) {
                // Any non-2xx status, 404 included, gives an UnknownError with a fixed message.
                // The error body is not read.
                if (!response.isSuccessful()) {
                    resultSubject.d(new Failure<>(new LikersApiError.UnknownError(new Throwable("response was not successful"))));
                    return;
                }
                // Must come before the body check. A 204 response has no body and would otherwise
                // be reported as a failure instead of an empty list.
                if (response.code() == 204) {
                    resultSubject.d(new Success<>(new ArrayList<>()));
                    return;
                }
                if (response.body() == null) {
                    resultSubject.d(new Failure<>(new LikersApiError.UnknownError(new Throwable("response body is null"))));
                    return;
                }
                // The list is passed on unchanged, so it can be null when the body lacks
                // playersWhoLiked.
                resultSubject.d(new Success<>(response.body().getData()));
            }
        });

        return resultSubject.w0(a_2.c());
    }

    /**
     * Same handling as fetchCommentLikers. Only the endpoint and the UUID differ.
     */
    @Override
    public n_2<Result<List<LikerResponseModel>, LikersApiError>> fetchPhotoLikers(FetchPhotoLikersRequestModel fetchPhotoLikersRequestModel) {
        b_2 resultSubject = b_2.O0();
        ApiServices.likersApiService.fetchPhotoLikers(
                fetchPhotoLikersRequestModel.getPhotoUuid(),
                fetchPhotoLikersRequestModel.getType(),
                fetchPhotoLikersRequestModel.getPage()
        ).enqueue(new Callback<LikersRootResponseModel>() {
            @Override
            public void onFailure(Call<LikersRootResponseModel> call, Throwable throwable) {
                resultSubject.d(new Failure<>(new LikersApiError.UnknownError(throwable)));
            }

            @Override
            public void onResponse(Call<LikersRootResponseModel> call, Response<LikersRootResponseModel> response) {
                if (!response.isSuccessful()) {
                    resultSubject.d(new Failure<>(new LikersApiError.UnknownError(new Throwable("response was not successful"))));
                    return;
                }
                // Must stay ahead of the null-body check, for the same reason as in
                // fetchCommentLikers.
                if (response.code() == 204) {
                    resultSubject.d(new Success<>(new ArrayList<>()));
                    return;
                }
                if (response.body() == null) {
                    resultSubject.d(new Failure<>(new LikersApiError.UnknownError(new Throwable("response body is null"))));
                    return;
                }
                resultSubject.d(new Success<>(response.body().getData()));
            }
        });

        return resultSubject.w0(a_2.c());
    }
}
