package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import ri.n_2;

import result.Result;

public interface CommentRepository
{

    void dispose();

    /**
     * Takes the request body as a raw string and reports the status as a Result.
     */
    n_2<Result<CommentStatusResponseModel, Throwable>> getCommentStatusOfLocation(String body);
}
