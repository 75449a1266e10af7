/*
 * Bridges Retrofit's callbacks to RxJava. Each method enqueues one request on the shared
 * Gamification.addCommentApi, creates a fresh PublishSubject for that call, and pushes exactly one
 * Response into it from whichever callback Retrofit invokes. Failures, both HTTP errors and
 * transport errors, arrive as Failure items through onNext rather than onError, and the subject is
 * not completed here. A PublishSubject does not replay, so callers must subscribe to the returned
 * Observable before the response arrives to see the result.
 */
package org.zenvevex.gamification.addComment.models.repository;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.gamification.addComment.models.entities.request.CommentRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.gamification.Gamification;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

public class AddCommentRepositoryImpl implements AddCommentRepository {

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<AppreciateResponseModel, Throwable>> getEarlyAppreciate(String hashId, String type, int count) {
        final PublishSubject<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<AppreciateResponseModel, Throwable>> earlyAppreciateSubject = PublishSubject.create();
        Gamification.addCommentApi.getEarlyAppreciate(hashId, type, count)
                .enqueue(new Callback<AppreciateResponseModel>() {
                    @Override
                    public void onResponse(Call<AppreciateResponseModel> call, Response<AppreciateResponseModel> response) {
                        // Any 2xx status counts as success, and the body is passed through as is,
                        // which can be null. Other statuses become a Failure with a fixed message,
                        // and the error body is not read.
                        if (response.isSuccessful()) {
                            earlyAppreciateSubject.onNext(new Success<>(response.body()));
                        } else {
                            earlyAppreciateSubject.onNext(new Failure<>(new Throwable("Error in fetching early appreciate response")));
                        }
                    }

                    @Override
                    public void onFailure(Call<AppreciateResponseModel> call, Throwable t) {
                        // Transport failures keep the original Throwable.
                        earlyAppreciateSubject.onNext(new Failure<>(t));
                    }
                });
        return earlyAppreciateSubject;
    }

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<MyCommentResponseModel, Throwable>> getMyLastCommentOnPoint(String poiHashId) {
        final PublishSubject<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<MyCommentResponseModel, Throwable>> myLastCommentSubject = PublishSubject.create();
        Gamification.addCommentApi.getMyLastCommentOnPoint(poiHashId)
                .enqueue(new Callback<MyCommentResponseModel>() {
                    @Override
                    public void onResponse(Call<MyCommentResponseModel> call, Response<MyCommentResponseModel> response) {
                        // Trace: 204 gives Success(null), 200 gives Success(body), and 404 gives
                        // Failure. Subscribers must therefore handle null data inside a Success.
                        if (response.isSuccessful()) {
                            // No content: there is no previous comment on this point
                            if (response.code() == 204) {
                                myLastCommentSubject.onNext(new Success<>(null));
                            } else {
                                myLastCommentSubject.onNext(new Success<>(response.body()));
                            }
                        } else {
                            myLastCommentSubject.onNext(new Failure<>(new Throwable("Error in fetching early appreciate response")));
                        }
                    }

                    @Override
                    public void onFailure(Call<MyCommentResponseModel> call, Throwable t) {
                        myLastCommentSubject.onNext(new Failure<>(t));
                    }
                });
        return myLastCommentSubject;
    }

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<AppreciateResponseModel, ApiError>> sendComment(
            String poiHashId, Integer rate,
            String comment,
            boolean isUpdate,
            String ratingId
    ) {
        final PublishSubject<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<AppreciateResponseModel, ApiError>> sendCommentObservable = PublishSubject.create();
        // Strips leading and trailing whitespace before sending, e.g. "  great place " is sent as
        // "great place". The check keeps trim() from being called on inputs that
        // StringUtils.isNotEmpty rejects.
        if (StringUtils.isNotEmpty(comment))
            comment = comment.trim();

        Call<GeneralResponseModel<AppreciateResponseModel>> request;

        // Both endpoints get the same request model, with no photo payloads, and the same
        // ratingId. isUpdate only decides which API method builds the Call.
        if (isUpdate)
            request = Gamification.addCommentApi.updateComment(poiHashId, new CommentRequestModel(comment, rate, null), ratingId);
        else
            request = Gamification.addCommentApi.sendComment(poiHashId, new CommentRequestModel(comment, rate, null), ratingId);

        request.enqueue(new Callback<GeneralResponseModel<AppreciateResponseModel>>() {
            @Override
            public void onResponse(Call<GeneralResponseModel<AppreciateResponseModel>> call, Response<GeneralResponseModel<AppreciateResponseModel>> response) {
                // There are three outcomes. A 2xx with a body still needs its own isSuccessful
                // flag checked. A response with an error body is parsed for a server message.
                // Anything else, such as a 2xx with a null body, becomes UnknownError, since
                // Retrofit gives no error body for successful responses.
                if (response.isSuccessful() && response.body() != null) {
                    // An HTTP success can still carry an application-level failure. Only when the
                    // body reports success is its data field forwarded.
                    if (response.body().isSuccessful()) {
                        sendCommentObservable.onNext(new Success<>(response.body().data));
                    } else {
                        sendCommentObservable.onNext(new Failure<>(new ApiError.UnknownError(new Throwable("Response was not successful"))));
                    }
                } else if (response.errorBody() != null) {
                    // Read the server's message from the error body
                    try {
                        Gson gson = new Gson();
                        // The body is parsed against the raw GeneralResponseModel class, so
                        // generic element types are erased and the list entry below needs the
                        // String cast.
                        GeneralResponseModel<AppreciateResponseModel> responseModel = gson.fromJson(response.errorBody().string(), GeneralResponseModel.class);
                        // Only the first message is surfaced, e.g. a body with two messages yields
                        // a MessageError holding the first. An empty or missing list falls back to
                        // UnknownError.
                        if (responseModel.messages != null && !responseModel.messages.isEmpty()) {
                            sendCommentObservable.onNext(new Failure<>(new ApiError.MessageError((String) responseModel.messages.get(0))));
                        } else {
                            sendCommentObservable.onNext(new Failure<>(new ApiError.UnknownError(new Throwable("Response was not successful"))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendCommentObservable.onNext(new Failure<>(new ApiError.UnknownError(e)));
                    }
                } else {
                    sendCommentObservable.onNext(new Failure<>(new ApiError.UnknownError(new Throwable("Response was not successful"))));
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseModel<AppreciateResponseModel>> call, Throwable t) {
                // Transport errors are not split into connectivity errors here, unlike in
                // SearchRepositoryImpl. Every one becomes UnknownError.
                sendCommentObservable.onNext(new Failure<>(new ApiError.UnknownError(t)));
                t.printStackTrace();
            }
        });
        return sendCommentObservable;
    }
}
