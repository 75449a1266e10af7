/*
 * Sends a comment like through the Retrofit comment API and reports the outcome as one Response
 * item on a ReplaySubject, which then completes. A non-2xx reply or a transport failure becomes a
 * Failure holding a Throwable. Any 2xx reply becomes Success(true), whatever its body.
 */
package org.zenvevex.belrotro.explore.models.repository;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

import io.reactivex.Observable;

import io.reactivex.subjects.ReplaySubject;

public class CommentRepositoryImpl implements CommentRepository {

    @Override
    public Observable<Response<Boolean, Throwable>> likeComment(CommentLikeRequestModel likeRequestModel) {
        // A ReplaySubject keeps the emitted item, so a subscriber that attaches after the
        // asynchronous callback has already fired still receives the result and the completion.
        ReplaySubject<Response<Boolean, Throwable>> resultSubject = ReplaySubject.create();
        Call<ResponseBody> call = Explore.commentApiInterface.sendLike(likeRequestModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // The Failure message embeds getPointReviewLogUuid() of the request, so the like
                // that failed can be identified from the Throwable alone.
                if (!response.isSuccessful()) {
                    resultSubject.onNext(
                            new Failure<>(
                                    new Throwable("Like Comment [" + likeRequestModel.getPointReviewLogUuid() + "] Response was not successful!")
                            )
                    );
                    resultSubject.onComplete();
                    return;
                }
                resultSubject.onNext(new Success<>(Boolean.TRUE));
                resultSubject.onComplete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                resultSubject.onNext(new Failure<>(t));
                resultSubject.onComplete();
            }
        });

        return resultSubject;
    }
}
