package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import ri.n_2;

import result.Result;

public interface PhotoUploadRepository
{
    void dispose();

    /**
     * Requests the early appreciation for a title, a comment and an integer timestamp.
     */
    n_2<Result<AppreciateResponseModel, Throwable>> getEarlyAppreciate(String title,
                                                                       String comment,
                                                                       int timestamp);

}
