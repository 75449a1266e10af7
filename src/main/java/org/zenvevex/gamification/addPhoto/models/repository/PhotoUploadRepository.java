package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface PhotoUploadRepository
{
    void dispose();

    /**
     * Requests the early appreciation for a title, a comment and an integer timestamp.
     */
    Observable<Response<AppreciateResponseModel, Throwable>> getEarlyAppreciate(String title,
                                                                       String comment,
                                                                       int timestamp);

}
