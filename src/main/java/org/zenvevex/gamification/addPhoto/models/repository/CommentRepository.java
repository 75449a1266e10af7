package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import io.reactivex.Observable;

import java.util.List;

import unnamed.DetailData;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface CommentRepository
{

    void dispose();

    /**
     * Takes the request body as a raw string and reports the status as a Result.
     */
    Observable<Response<CommentStatusResponseModel, Throwable>> getCommentStatusOfLocation(String body);

    /**
     * Posts the comment with its rating for the place, naming the uploaded photos that go with it.
     */
    Observable<Response<Object, Throwable>> sendComment(String source, String locationHashId,
                                                        DetailData comment, List<String> imageIds);
}
