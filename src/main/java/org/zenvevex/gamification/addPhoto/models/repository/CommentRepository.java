package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface CommentRepository
{

    void dispose();

    /**
     * Takes the request body as a raw string and reports the status as a Result.
     */
    Observable<Response<CommentStatusResponseModel, Throwable>> getCommentStatusOfLocation(String body);
}
