package org.zenvevex.belrotro.explore.models.repository;

import dv0.d_2;
import dv0.f_2;
import dv0.l0_2;

import jl.e0_2;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

import ri.n_2;

import rj.b_2;

public class CommentRepositoryImpl implements CommentRepository {

    @Override
    public n_2<Response<Boolean, Throwable>> likeComment(CommentLikeRequestModel likeRequestModel) {
        // The outcome reaches the caller only through this subject, pushed from one of the two
        // callbacks below.
        b_2<Response<Boolean, Throwable>> resultSubject = b_2.O0();
        d_2<e0_2> call = Explore.commentApiInterface.sendLike(likeRequestModel);
        call.g0(new f_2<e0_2>() {
            @Override
            public void onResponse(d_2<e0_2> call, l0_2<e0_2> response) {
                if (!response.f()) {
                    // The message includes the review log uuid so a failed like can be traced to
                    // its comment.
                    resultSubject.d(
                            new Failure<>(
                                    new Throwable("Like Comment [" + likeRequestModel.getPointReviewLogUuid() + "] Response was not successful!")
                            )
                    );
                    // Without this return the Success below would be pushed as well, right after
                    // the Failure.
                    return;
                }
                resultSubject.d(new Success<>(Boolean.TRUE));
            }

            @Override
            public void onFailure(d_2<e0_2> call, Throwable t) {
                resultSubject.d(new Failure<>(t));
            }
        });

        return resultSubject;
    }
}
